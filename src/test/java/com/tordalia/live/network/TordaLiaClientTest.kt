/*
 * Runs TordaLiaClient against a TestServer whose address goes into the tordalia.api.url property
 * before each test. One test expects a body with extra keys to decode, and expects absent fields
 * to take their defaults. The other expects a 503 answer to surface as an IOException.
 */
package com.tordalia.live.network

import com.tordalia.live.TestServer
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric, so that the coroutines library meets the android classes inside its sandbox
// and not the bare ones on the class path.
@RunWith(RobolectricTestRunner::class)
class TordaLiaClientTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own server, port
     * and answers.
     */
    private val server = TestServer()

    @Before
    fun pointAtServer() {
        System.setProperty("tordalia.api.url", server.url)
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun decodesTheFixturesAndIgnoresUnknownKeys() = runBlocking {
        server.answers["/fixtures"] = 200 to """{"fixtures": [{"id": "1", "slug": "a-b", "league_name": "L",
            "home_team_name": "A", "home_team_logo": "a.png", "away_team_name": "B", "away_team_logo": "b.png",
            "match_time": "2026-12-16T13:05:00Z", "match_status": "live", "extra": 1}], "unknown": true}"""
        val response = TordaLiaClient.getFixtures()
        assertEquals("A", response.fixtures.single().homeTeamName)
        // No sort order is in the JSON, so 999 is the model's fallback. setting is absent too, so
        // it must stay null.
        assertEquals(999, response.fixtures.single().sortOrder)
        assertNull(response.setting)
    }

    @Test(expected = IOException::class)
    fun answerThatIsNot2xxThrows(): Unit = runBlocking {
        server.answers["/fixtures"] = 503 to """{"fixtures": []}"""
        TordaLiaClient.getFixtures()
    }
}
