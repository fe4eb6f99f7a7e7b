/*
 * Serializable banner record whose JSON action_url key fills actionUrl.
 */
package com.tordalia.live.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Banner(
    val image: String,
    val type: String,
    @SerialName("action_url") val actionUrl: String
)
