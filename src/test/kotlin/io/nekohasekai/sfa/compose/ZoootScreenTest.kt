package io.nekohasekai.sfa.compose

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.nekohasekai.sfa.database.Settings
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZoootScreenTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            Settings.backendAddress = "http://127.0.0.1:1"
        }
    }).around(composeRule)

    @Test
    fun emptyKeyShowsItsError() {
        composeRule.onNodeWithText("Продолжить").performClick()
        composeRule.waitUntil(5_000) {
            composeRule.onAllNodes(androidx.compose.ui.test.hasText("Ошибка: введите ключ доступа")).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
