/*
 * Holds the fixed pieces of the match list screen as composable lambdas kept in one object: an app
 * bar title, share, info and refresh icons, a list header, three text labels and a preview. Each
 * is a val with an initializer, so every access returns the same lambda instance. The receiver
 * type shows where a piece fits: LazyItemScope for an item of a lazy list, RowScope for row
 * content, and no receiver for plain slots.
 */
package com.tordalia.live

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object MatchListScreenContent {
  /**
   * Puts logo and title side by side, centred vertically; a 16 dp corner radius on the 32 dp image
   * is half its size, so the logo is clipped to a circle.
   */
  internal val appBarTitle: @Composable (() -> Unit) = @Composable {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
      Image(
        painter = painterResource(id = R.drawable.ic_logo),
        contentDescription = "App Logo",
        modifier = Modifier.size(32.dp).clip(shape = RoundedCornerShape(16.dp))
      )
      Spacer(modifier = Modifier.width(width = 8.dp))
      Text(text = "BALL PWAL", fontWeight = FontWeight.Bold, fontSize = 20.sp)
    }
  }

  internal val shareIcon: @Composable (() -> Unit) = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.ic_share),
      contentDescription = "Settings"
    )
  }

  internal val settingsIcon: @Composable (() -> Unit) = @Composable {
    Icon(imageVector = Icons.Outlined.Info, contentDescription = "Settings")
  }

  /**
   * The 16 dp above and 8 dp below separate this header from the list items around it.
   */
  internal val listHeader: @Composable (LazyItemScope.() -> Unit) = @Composable {
    Text(
      text = "TOUT",
      modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold
    )
  }

  /**
   * The RowScope receiver lets these labels be passed to any slot whose content lambda expects a
   * RowScope receiver.
   */
  internal val closeLabel: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "Close")
  }

  internal val openLabel: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "Open")
  }

  internal val retryLabel: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "Retry")
  }

  internal val refreshIcon: @Composable (() -> Unit) = @Composable {
    Icon(imageVector = Icons.Default.Refresh, contentDescription = "Refresh")
  }

  /**
   * Renders the full screen with callbacks that do nothing, so clicks and refreshes have no effect
   * here.
   */
  internal val preview: @Composable (() -> Unit) = @Composable {
    MatchListScreen(onMatchClick = {}, onRefresh = {})
  }
}
