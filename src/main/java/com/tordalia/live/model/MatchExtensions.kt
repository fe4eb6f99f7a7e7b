package com.tordalia.live.model

import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun MatchApiData.getDisplayTime(): String {
    return try {
        // 1. Parse the match time string as a UTC Instant
        val instant = Instant.parse(matchTime)

        // 2. Convert that UTC Instant to the phone's Local Time
        val localDateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())

        // 3. Format it to a clean 12-hour time (e.g., "5:15 PM")
        val hour = localDateTime.hour
        val amPm = if (hour >= 12) "PM" else "AM"
        // Hour 0 becomes 12 and 13–23 become 1–11, so 00:05 shows "12:05 AM" and 12:30 stays
        // "12:30 PM".
        val h12 = when {
            hour > 12 -> hour - 12
            hour == 0 -> 12
            else -> hour
        }

        // padStart(2, '0') ensures a minute like "5" shows up as "05"
        val minute = localDateTime.minute.toString().padStart(2, '0')

        "$h12:$minute $amPm"
    } catch (e: Exception) {
        // Fall back to the raw string if it can't be parsed
        matchTime
    }
}

/**
 * Case-insensitive, so "LIVE" also counts; every other status is not live.
 */
fun MatchApiData.isLive(): Boolean {
    return matchStatus.equals("live", ignoreCase = true)
}
