/*
 * Holds one match record decoded from JSON by kotlinx.serialization, with snake_case keys mapped
 * onto camelCase properties.
 */
package com.tordalia.live.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When their keys are absent, winner becomes null, serversList empty and sortOrder 999; every
 * other property is required, so decoding fails without it.
 */
@Serializable
data class MatchApiData(
    val id: String,
    val slug: String,
    val winner: String? = null,

    @SerialName("league_name")
    val leagueName: String,

    @SerialName("home_team_name")
    val homeTeamName: String,

    @SerialName("home_team_logo")
    val homeTeamLogo: String,

    @SerialName("away_team_name")
    val awayTeamName: String,

    @SerialName("away_team_logo")
    val awayTeamLogo: String,

    @SerialName("match_time")
    val matchTime: String,

    @SerialName("match_status")
    val matchStatus: String,

    @SerialName("servers_list")
    val serversList: List<ServerInfo> = emptyList(),

    @SerialName("sort_order")
    val sortOrder: Int = 999
)
