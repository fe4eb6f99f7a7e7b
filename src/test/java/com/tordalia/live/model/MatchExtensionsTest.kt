/*
 * Pins the JVM time zone to check how MatchApiData formats its time, and checks its live flag
 * against two statuses.
 */
package com.tordalia.live.model

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class MatchExtensionsTest {
    private fun match(time: String) = MatchApiData(
        id = "1", slug = "s", leagueName = "L", homeTeamName = "A", homeTeamLogo = "",
        awayTeamName = "B", awayTeamLogo = "", matchTime = time, matchStatus = "LIVE",
    )

    @Test
    fun displayTimeIsLocalAndTwelveHour() {
        val saved = TimeZone.getDefault()
        // At UTC+6:30, 17:35Z becomes 00:05 the next day, so "12:05 AM". 05:30Z gives "12:00 PM"
        // and 06:37Z gives "1:07 PM". "soon" does not parse and is expected back unchanged.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Yangon")) // UTC+6:30
        try {
            val shown = listOf("2026-12-15T17:35:00Z", "2026-12-16T05:30:00Z", "2026-12-16T06:37:00Z", "soon")
                .map { match(it).getDisplayTime() }
            assertEquals(listOf("12:05 AM", "12:00 PM", "1:07 PM", "soon"), shown)
        } finally {
            // The default zone is JVM-wide and would leak into later tests.
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun liveIgnoresCase() {
        // The fixture's status is upper-case "LIVE". Changing it to lower-case "finished" must
        // read as not live.
        assertEquals(true, match("t").isLive())
        assertEquals(false, match("t").copy(matchStatus = "finished").isLive())
    }
}
