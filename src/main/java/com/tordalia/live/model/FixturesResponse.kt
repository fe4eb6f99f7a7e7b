/*
 * Serializable fixtures payload; missing banners become an empty list, missing setting null.
 */
package com.tordalia.live.model

import kotlinx.serialization.Serializable

@Serializable
data class FixturesResponse(
    val fixtures: List<MatchApiData>,
    val banners: List<Banner> = emptyList(),
    val setting: Setting? = null
)
