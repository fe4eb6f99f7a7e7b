/*
 * Serializable navigation argument holding a stream address and an optional referer.
 */
package com.tordalia.live

import kotlinx.serialization.Serializable

@Serializable
data class VideoPlayerRoute(
    val streamUrl: String,
    val referer: String? = null
)
