package com.tordalia.live

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tordalia.live.model.FixturesResponse

/**
 * The access code entry; once the code is right it fetches the fixtures, asks for an update when
 * the server's version is newer, and hands the response on.
 */
@Composable
fun SplashScreen(
    onSplashComplete: (FixturesResponse) -> Unit,
    viewModel: SplashViewModel = viewModel(),
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val pin by viewModel.pin.collectAsStateWithLifecycle()
    val pinError by viewModel.pinError.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_logo),
            contentDescription = "App Logo",
            modifier = Modifier.size(120.dp),
        )
        Spacer(modifier = Modifier.height(24.dp))
        OutlinedTextField(
            value = pin,
            onValueChange = viewModel::onPinChanged,
            label = { Text("Access code") },
            isError = pinError != null,
            supportingText = pinError?.let { error -> { Text(error) } },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Button(onClick = { viewModel.onContinueClick(installedVersionCode(context)) }) {
            Text("Continue")
        }
        Spacer(modifier = Modifier.height(24.dp))
        when (val state = uiState) {
            is SplashUiState.Loading -> CircularProgressIndicator()
            is SplashUiState.Error -> {
                Text(state.message, color = MaterialTheme.colorScheme.error)
                TextButton(onClick = viewModel::clearError) { Text("Retry") }
            }
            is SplashUiState.UpdateRequired -> UpdateDialog(
                state = state,
                onUpdate = { openUrl(context, state.setting.apkUrl) },
                onDismiss = viewModel::onDismissUpdate,
            )
            // Keyed on the state, so the response is handed on once.
            is SplashUiState.NavigateToMain -> LaunchedEffect(state) { onSplashComplete(state.response) }
            is SplashUiState.Idle -> Unit
        }
    }
}

/**
 * A forced update offers no way past it: no dismiss button, and neither Back nor a tap outside
 * closes it.
 */
@Composable
private fun UpdateDialog(state: SplashUiState.UpdateRequired, onUpdate: () -> Unit, onDismiss: () -> Unit) {
    val optional = !state.isForceUpdate
    AlertDialog(
        onDismissRequest = { if (optional) onDismiss() },
        title = { Text(state.setting.title) },
        text = { Text(state.setting.description) },
        confirmButton = { TextButton(onClick = onUpdate) { Text("Update") } },
        dismissButton = if (optional) {
            { TextButton(onClick = onDismiss) { Text("Later") } }
        } else null,
        properties = DialogProperties(dismissOnBackPress = optional, dismissOnClickOutside = optional),
    )
}

private fun installedVersionCode(context: Context): Int =
    PackageInfoCompat.getLongVersionCode(
        context.packageManager.getPackageInfo(context.packageName, 0)
    ).toInt()
