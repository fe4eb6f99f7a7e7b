/*
 * Serializable route object for settings; being an object, it carries no arguments.
 */
package com.tordalia.live

import kotlinx.serialization.Serializable

@Serializable object SettingsRoute
