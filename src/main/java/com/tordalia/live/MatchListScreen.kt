package com.tordalia.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.tordalia.live.model.Banner
import com.tordalia.live.model.MatchApiData
import com.tordalia.live.model.Setting

// The fixed parts of the screen, each created once.
private val lambdas = MatchListScreenContent

/**
 * Today's matches grouped by league, with the banner above them and the popup shown once when the
 * screen opens.
 */
@Composable
fun MatchListScreen(
    onMatchClick: (MatchApiData) -> Unit,
    viewModel: MatchListViewModel = viewModel(),
    onRefresh: () -> Unit = viewModel::refresh,
    banner: Banner? = null,
    popup: Banner? = null,
    setting: Setting? = null,
    onSettingsClick: () -> Unit = {},
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Saved with the destination, so coming back from a match doesn't show the popup again.
    var showPopup by rememberSaveable(popup) { mutableStateOf(popup != null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = lambdas.appBarTitle,
                actions = {
                    IconButton(
                        onClick = { shareText(context, shareAppMessage(setting)) },
                        content = lambdas.shareIcon,
                    )
                    IconButton(onClick = onSettingsClick, content = lambdas.settingsIcon)
                    IconButton(onClick = onRefresh, content = lambdas.refreshIcon)
                },
            )
        },
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            banner?.let { BannerImage(it) }
            when (val state = uiState) {
                is MatchListUiState.Loading -> Box(Modifier.fillMaxSize(), Alignment.Center) {
                    CircularProgressIndicator()
                }
                is MatchListUiState.Empty -> Box(Modifier.fillMaxSize(), Alignment.Center) {
                    Text("No matches today")
                }
                is MatchListUiState.Error -> Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(state.message)
                    Button(onClick = onRefresh, content = lambdas.retryLabel)
                }
                is MatchListUiState.Success -> LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp)) {
                    item(content = lambdas.listHeader)
                    state.groupedMatches.forEach { (league, matches) ->
                        item {
                            Text(league, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp))
                        }
                        val content = MatchItemContent(matches, onMatchClick)
                        items(
                            count = matches.size,
                            key = ItemKeyLambda({ (it as MatchApiData).id }, matches),
                            contentType = ItemContentTypeLambda(NullContentType, matches),
                            itemContent = { index -> content(this, index) },
                        )
                    }
                }
            }
        }
    }

    if (showPopup && popup != null) {
        AlertDialog(
            onDismissRequest = { showPopup = false },
            text = { AsyncImage(model = popup.image, contentDescription = "Popup", modifier = Modifier.fillMaxWidth()) },
            confirmButton = {
                TextButton(
                    onClick = {
                        openUrl(context, popup.actionUrl)
                        showPopup = false
                    },
                    content = lambdas.openLabel,
                )
            },
            dismissButton = {
                TextButton(onClick = { showPopup = false }, content = lambdas.closeLabel)
            },
        )
    }
}

/**
 * The banner's image at full width; a tap opens its link. The match detail shows it too.
 */
@Composable
fun BannerImage(banner: Banner) {
    val context = LocalContext.current
    AsyncImage(
        model = banner.image,
        contentDescription = "Banner",
        contentScale = ContentScale.FillWidth,
        modifier = Modifier.fillMaxWidth().clickable { openUrl(context, banner.actionUrl) },
    )
}

@Preview(showBackground = true)
@Composable
fun MatchListScreenPreview() {
    lambdas.preview()
}
