/*
 * Renders one server of a lazy list, picked by index, as a button that reports that server when
 * clicked.
 */
package com.tordalia.live

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.tordalia.live.model.ServerInfo

@Composable
internal fun LazyItemScope.MatchDetailServerItem(
    index: Int,
    items: List<ServerInfo>,
    onServerClick: (ServerInfo) -> Unit
) {
    val server = items[index]
    // The remember is keyed on both the callback and the server, so the click lambda is reused
    // across recompositions and rebuilt only when either changes.
    val onClick = remember(onServerClick, server) { { onServerClick(server) } }
    ServerLinkButton(
        server = server,
        onClick = onClick
    )
}
