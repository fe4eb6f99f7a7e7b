package com.tordalia.live

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as a user runs it: MainActivity, with the fixtures API served by a local server.
 */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val server = TestServer()

    @Before
    fun pointAtServer() {
        System.setProperty("tordalia.api.url", server.url)
        serve()
    }

    @After
    fun stopServer() = server.close()

    /** The fixtures API's answer: two leagues, the first with a live match with two servers. */
    private fun serve(
        status: Int = 200,
        fixtures: String = """
            ${match("m1", "League A", "Home1", "Away1", "live", """[{"name": "Server 1", "stream_url": "${server.url}s1.m3u8", "referer": "https://ref.example/"}, {"name": "Server 2", "stream_url": "${server.url}s2.m3u8"}]""")},
            ${match("m2", "League B", "Home2", "Away2", "upcoming", "[]")},
            ${match("m3", "League A", "Home3", "Away3", "upcoming", "[]")}
        """,
        versionCode: String = "1",
        forceUpdateVersion: String = "0",
        popup: Boolean = false,
    ) {
        val banners = listOfNotNull(
            """{"image": "${server.url}banner.png", "type": "banner", "action_url": "https://banner.example/"}""",
            """{"image": "${server.url}popup.png", "type": "popup", "action_url": "https://popup.example/"}""".takeIf { popup },
        )
        server.answers["/fixtures"] = status to """{"fixtures": [$fixtures], "banners": $banners,
            "setting": {"version_code": "$versionCode", "version_name": "9.0", "title": "New version",
            "description": "Please update", "apk_url": "https://apk.example/app.apk",
            "force_update_version": "$forceUpdateVersion"}}"""
    }

    private fun match(id: String, league: String, home: String, away: String, status: String, servers: String) =
        """{"id": "$id", "slug": "$id", "league_name": "$league", "home_team_name": "$home",
            "home_team_logo": "${server.url}home.png", "away_team_name": "$away", "away_team_logo": "${server.url}away.png",
            "match_time": "2026-12-16T13:05:00Z", "match_status": "$status", "servers_list": $servers}"""

    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun enterCode(code: String) {
        rule.onNodeWithText("Access code").performTextInput(code)
        rule.onNodeWithText("Continue").performClick()
    }

    private fun openList() {
        enterCode("7777")
        waitFor("TOUT")
    }

    private fun nextStartedActivity(): Intent =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Every text on the screen, in the order it is laid out. */
    private fun SemanticsNodeInteractionCollection.texts() = fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    @Test
    fun startsOnTheSplashScreen() {
        rule.onNodeWithContentDescription("App Logo").assertExists()
        rule.onNodeWithText("Continue").assertExists()
    }

    @Test
    fun accessCodeIsFourCharactersAndAWrongOneShowsTheError() {
        rule.onNodeWithText("Access code").performTextInput("1234")
        rule.onNodeWithText("Access code").performTextInput("5")
        rule.onNodeWithText("1234").assertExists()
        rule.onNodeWithText("Continue").performClick()
        rule.onNodeWithText("ကုတ်မှားယွင်းနေပါတယ်").assertExists()
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun rightCodeShowsTheMatchesGroupedByLeague() {
        openList()
        val texts = rule.onAllNodes(hasText("", substring = true)).texts()
        val order = listOf("League A", "Home1", "Home3", "League B", "Home2").map(texts::indexOf)
        assertEquals(order.sorted(), order)
        assertTrue(order.first() >= 0)
        rule.onNodeWithText("LIVE", substring = true).assertExists()
    }

    @Test
    fun failedFetchShowsTheErrorAndRetryBringsTheCodeEntryBack() {
        serve(status = 500)
        enterCode("7777")
        waitFor("Something went wrong!")
        rule.onNodeWithText("Retry").performClick()
        rule.onNodeWithText("Something went wrong!").assertDoesNotExist()
        serve()
        rule.onNodeWithText("Continue").performClick()
        waitFor("TOUT")
    }

    @Test
    fun optionalUpdateCanBeDismissedToTheList() {
        serve(versionCode = "2", forceUpdateVersion = "0")
        enterCode("7777")
        waitFor("New version")
        rule.onNodeWithText("Later").performClick()
        waitFor("TOUT")
    }

    @Test
    fun forcedUpdateOffersOnlyTheUpdate() {
        serve(versionCode = "2", forceUpdateVersion = "1")
        enterCode("7777")
        waitFor("New version")
        rule.onNodeWithText("Later").assertDoesNotExist()
        rule.onNodeWithText("Update").performClick()
        val intent = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://apk.example/app.apk", intent.dataString)
    }

    @Test
    fun noMatchesShowTheEmptyState() {
        serve(fixtures = "")
        enterCode("7777")
        waitFor("No matches today")
    }

    @Test
    fun failedRefreshShowsRetryAndRetryFetchesAgain() {
        openList()
        serve(status = 500)
        rule.onNodeWithContentDescription("Refresh").performClick()
        waitFor("Something went wrong!")
        serve()
        rule.onNodeWithText("Retry").performClick()
        waitFor("Home1")
        assertEquals(3, server.requests.count { it.first == "/fixtures" })
    }

    @Test
    fun popupOpenStartsItsLink() {
        serve(popup = true)
        enterCode("7777")
        waitFor("Open")
        rule.onNodeWithText("Open").performClick()
        val intent = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://popup.example/", intent.dataString)
        rule.onNodeWithText("Open").assertDoesNotExist()
    }

    @Test
    fun settingsShowTheVersionAndShareTheApkLink() {
        openList()
        // The share action comes first, then the info action; both are labelled "Settings".
        rule.onAllNodesWithContentDescription("Settings")[1].performClick()
        waitFor("Version 1.0")
        rule.onNodeWithText("Share App").performClick()
        val chooser = nextStartedActivity()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" : https://apk.example/app.apk"))
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("TOUT")
    }

    @Test
    fun matchDetailPlaysTheTappedServerWithItsReferer() {
        openList()
        rule.onNodeWithText("Home1", substring = true).performClick()
        waitFor("Server 2")
        rule.onNodeWithText("Server 1").performClick()
        rule.waitUntil(10_000) { server.requests.any { it.first == "/s1.m3u8" } }
        assertEquals("https://ref.example/", server.requests.first { it.first == "/s1.m3u8" }.second)
    }
}
