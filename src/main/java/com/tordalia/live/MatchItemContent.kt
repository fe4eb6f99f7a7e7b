/*
 * Draws one match row, chosen by index from the list, followed by 12dp of spacing; a click hands
 * that row's match to the callback.
 */
package com.tordalia.live

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tordalia.live.model.MatchApiData

internal class MatchItemContent(
    private val items: List<MatchApiData>,
    private val onMatchClick: (MatchApiData) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside the items list throws here.
        val match = items[index]
        MatchItem(match = match, onClick = onMatchClick)
        Spacer(modifier = Modifier.height(12.dp))
    }
}
