/*
 * Describes one stream server decoded from JSON; when the referer field is missing, it decodes as
 * null.
 */
package com.tordalia.live.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServerInfo(
    val name: String,
    @SerialName("stream_url") val streamUrl: String,
    val referer: String? = null
)
