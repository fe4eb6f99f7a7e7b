/*
 * The route carries only the match id; the match itself is fetched from the shared view model.
 */
package com.tordalia.live

import kotlinx.serialization.Serializable

@Serializable
data class MatchDetailRoute(val matchId: String)
