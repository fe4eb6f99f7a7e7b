/*
 * Models the splash screen's states: idle, loading, an error, moving on with fetched fixtures, or
 * an update prompt flagged as forced or not.
 */
package com.tordalia.live

import com.tordalia.live.model.FixturesResponse
import com.tordalia.live.model.Setting

sealed class SplashUiState {
    object Idle : SplashUiState()
    object Loading : SplashUiState()
    data class NavigateToMain(val response: FixturesResponse) : SplashUiState()
    data class UpdateRequired(val setting: Setting, val isForceUpdate: Boolean) : SplashUiState()
    data class Error(val message: String) : SplashUiState()
}
