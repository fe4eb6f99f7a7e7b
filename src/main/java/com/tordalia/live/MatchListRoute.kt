/*
 * Carries the splash results to the match list. Its list and nullable setting properties rely on
 * matchListTypeMap to be encoded into the route.
 */
package com.tordalia.live

import com.tordalia.live.model.Banner
import com.tordalia.live.model.MatchApiData
import com.tordalia.live.model.Setting
import kotlinx.serialization.Serializable

@Serializable
data class MatchListRoute(
    val fixtures: List<MatchApiData>,
    val banners: List<Banner>,
    val setting: Setting?
)
