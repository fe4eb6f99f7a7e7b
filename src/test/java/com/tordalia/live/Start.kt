/*
 * Drives the real app screen for a person to read, with no assertions. The steps run in a fixed
 * order on the one activity owned by the rule: a first dump, then the optional code entry, then
 * the optional taps. Each tap therefore acts on the screen left by the step before it.
 */
package com.tordalia.live

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start, kept out of the test run: launches MainActivity under Robolectric, the host here, and
 * prints what the screen shows. The API address comes from -Dtordalia.api.url; -Dtordalia.code
 * types an access code and presses Continue, and -Dtordalia.taps="Text;Other text" taps each text
 * in turn, printing the screen after every step:
 * mvn -q test -Dtest=Start -Dtordalia.api.url=http://localhost:8080/ -Dtordalia.code=7777
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        show("MainActivity")
        System.getProperty("tordalia.code")?.let { code ->
            rule.onNodeWithText("Access code").performTextInput(code)
            rule.onNodeWithText("Continue").performClick()
            show("after the code $code")
        }
        // A missing property skips the loop. Texts are tapped in the order given, so "A;B" taps A
        // and then taps B on the screen that follows.
        System.getProperty("tordalia.taps")?.split(";")?.forEach { text ->
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // A substring can match several nodes, so the first match is taken rather than
            // requiring a single one.
            rule.onAllNodesWithText(text, substring = true).onFirst().performClick()
            show("after tapping $text")
        }
    }

    /** Waits until nothing is loading, then prints every window's semantics tree. */
    private fun show(title: String) {
        val loading = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
        // Only indeterminate spinners are waited on. One that still spins after 10 seconds fails
        // the run before anything is printed.
        rule.waitUntil(10_000) { rule.onAllNodes(loading).fetchSemanticsNodes().isEmpty() }
        // isRoot matches the root of every window, so dialogs and popups are printed too.
        // Int.MAX_VALUE prints each root's whole subtree.
        println("===== $title\n" + rule.onAllNodes(isRoot()).printToString(maxDepth = Int.MAX_VALUE))
    }
}
