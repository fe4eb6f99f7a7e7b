package com.tordalia.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tordalia.live.model.Banner
import com.tordalia.live.model.MatchApiData
import com.tordalia.live.model.Setting
import com.tordalia.live.network.TordaLiaClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MatchListViewModel : ViewModel() {

    private val _uiState = MutableStateFlow<MatchListUiState>(MatchListUiState.Loading)
    val uiState: StateFlow<MatchListUiState> = _uiState.asStateFlow()

    /**
     * Stores the given fixture data in the UI state, grouped by league,
     * or marks the state as empty when there are no matches.
     */
    fun setMatches(matches: List<MatchApiData>, banners: List<Banner> = emptyList(), setting: Setting? = null) {
        // An empty list gives Empty, not Success, so Success here always holds at least one
        // league.
        if (matches.isEmpty()) {
            _uiState.value = MatchListUiState.Empty
            return
        }
        // Group matches by leagueName
        val grouped = matches.groupBy { it.leagueName }
        // groupBy keeps leagues in first-appearance order and matches in input order.
        _uiState.value = MatchListUiState.Success(grouped, banners, setting)
    }

    /**
     * Feeds the view model with the data that the splash screen fetched and the route carries.
     */
    fun onMatchListRouteProvided(route: MatchListRoute) {
        setMatches(route.fixtures, route.banners, route.setting)
    }

    fun fetchFixtures() {
        viewModelScope.launch {
            // Set on every call, so a refresh replaces any Success state until the fetch ends.
            _uiState.value = MatchListUiState.Loading
            try {
                val response = TordaLiaClient.getFixtures()
                setMatches(response.fixtures, response.banners, response.setting)
            } catch (e: Exception) {
                // Any failure becomes the same message, and its cause is dropped.
                _uiState.value = MatchListUiState.Error("Something went wrong!")
            }
        }
    }

    fun refresh() {
        fetchFixtures()
    }

    fun getMatchById(id: String): MatchApiData? {
        val state = _uiState.value
        if (state is MatchListUiState.Success) {
            // Returns the first match with that id; outside Success it is always null.
            return state.groupedMatches.values.flatten().find { it.id == id }
        }
        return null
    }
}
