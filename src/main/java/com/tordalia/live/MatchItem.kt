package com.tordalia.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.tordalia.live.model.MatchApiData
import com.tordalia.live.model.getDisplayTime
import com.tordalia.live.model.isLive

@Composable
fun MatchItem(match: MatchApiData, onClick: (MatchApiData) -> Unit) {
    Card(onClick = { onClick(match) }, modifier = Modifier.fillMaxWidth()) {
        MatchTeams(match, Modifier.padding(12.dp))
    }
}

/**
 * Home team, kick-off in local time with the LIVE mark under it while the match is on, away team.
 * The match detail shows the same row.
 */
@Composable
internal fun MatchTeams(match: MatchApiData, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Team(match.homeTeamName, match.homeTeamLogo, Modifier.weight(1f))
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(match.getDisplayTime(), fontWeight = FontWeight.Bold)
            if (match.isLive()) {
                Text(
                    text = "LIVE",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .background(Color(0xFFD32F2F), RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                )
            }
        }
        Team(match.awayTeamName, match.awayTeamLogo, Modifier.weight(1f))
    }
}

@Composable
private fun Team(name: String, logo: String, modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // No description: the name under the logo already says whose it is.
        AsyncImage(model = logo, contentDescription = null, modifier = Modifier.size(40.dp))
        Text(name, textAlign = TextAlign.Center, maxLines = 2)
    }
}
