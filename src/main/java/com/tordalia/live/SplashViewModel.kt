/*
 * Gates the splash screen behind a PIN of up to four characters. On a match it fetches fixtures
 * and uses their settings to choose between an update prompt and the main screen. Read-only flows
 * expose state, with uiState moving from Idle to Loading, then to UpdateRequired, NavigateToMain
 * or Error. The fetched response is kept so onDismissUpdate can still navigate after the prompt;
 * before any fetch it does nothing.
 */
package com.tordalia.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordalia.live.model.FixturesResponse
import com.tordalia.live.model.Setting
import com.tordalia.live.network.TordaLiaClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {

    private val _uiState = MutableStateFlow<SplashUiState>(SplashUiState.Idle)
    val uiState: StateFlow<SplashUiState> = _uiState.asStateFlow()

    private val _pin = MutableStateFlow("")
    val pin: StateFlow<String> = _pin.asStateFlow()

    private val _pinError = MutableStateFlow<String?>(null)
    val pinError: StateFlow<String?> = _pinError.asStateFlow()

    // Last fetched data, kept so navigation can continue after the update dialog is dismissed
    private var lastFetchedResponse: FixturesResponse? = null

    fun onPinChanged(newPin: String) {
        // Input longer than four characters is dropped, leaving the previous PIN and error
        // untouched.
        if (newPin.length <= 4) {
            _pin.value = newPin
            _pinError.value = null
        }
    }

    fun onContinueClick(currentVersionCode: Int) {
        // Only an exact match starts the fetch; anything else sets the error text and leaves
        // uiState unchanged.
        if (_pin.value == "7777") {
            checkVersionAndFetch(currentVersionCode)
        } else {
            _pinError.value = "ကုတ်မှားယွင်းနေပါတယ်"
        }
    }

    private fun checkVersionAndFetch(currentVersionCode: Int) {
        viewModelScope.launch {
            _uiState.value = SplashUiState.Loading
            try {
                val response = TordaLiaClient.getFixtures()
                lastFetchedResponse = response

                val setting: Setting? = response.setting
                if (setting != null) {
                    // Blank or non-numeric versions fall back to 0, so they never trigger an
                    // update.
                    val minVer = setting.versionCode.toIntOrNull() ?: 0
                    val forceVer = setting.forceUpdateVersion.toIntOrNull() ?: 0

                    // Example: minVer 12 and forceVer 10; local 10 is forced, local 11 is
                    // optional, local 12 navigates on.
                    if (minVer > currentVersionCode) {
                        // Force update if current local version is at or below the force/legacy
                        // boundary.
                        val forceUpdate = currentVersionCode <= forceVer
                        _uiState.value = SplashUiState.UpdateRequired(setting, forceUpdate)
                        return@launch
                    }
                }

                // No update required
                _uiState.value = SplashUiState.NavigateToMain(response)
            } catch (e: Exception) {
                // Any exception from the fetch lands here; clearError returns to Idle so Continue
                // can retry.
                _uiState.value = SplashUiState.Error("Something went wrong!")
            }
        }
    }

    fun clearError() {
        _uiState.value = SplashUiState.Idle
    }

    fun onDismissUpdate() {
        val response = lastFetchedResponse
        if (response != null) {
            _uiState.value = SplashUiState.NavigateToMain(response)
        }
    }
}
