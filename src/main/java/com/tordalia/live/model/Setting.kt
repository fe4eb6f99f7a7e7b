/*
 * Holds app version and update details decoded from JSON; no field has a default, so a payload
 * missing any key fails to decode.
 */
package com.tordalia.live.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Setting(
    @SerialName("version_code") val versionCode: String,
    @SerialName("version_name") val versionName: String,
    val title: String,
    val description: String,
    @SerialName("apk_url") val apkUrl: String,
    @SerialName("force_update_version") val forceUpdateVersion: String
)
