/*
 * Models the match list screen's states: loading, an error message, no data, or success holding
 * match lists keyed by a string, with optional banners and setting.
 */
package com.tordalia.live

import com.tordalia.live.model.Banner
import com.tordalia.live.model.MatchApiData
import com.tordalia.live.model.Setting

sealed class MatchListUiState {
    object Loading : MatchListUiState()
    data class Success(
        val groupedMatches: Map<String, List<MatchApiData>>,
        val banners: List<Banner> = emptyList(),
        val setting: Setting? = null,
    ) : MatchListUiState()
    data class Error(val message: String) : MatchListUiState()
    object Empty : MatchListUiState()
}
