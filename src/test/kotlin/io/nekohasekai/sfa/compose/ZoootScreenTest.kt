/*
 * Compose UI tests that drive MainActivity through its visible texts and fields: entering a key,
 * registering, dismissing an update prompt, importing an opened config file and receiving a
 * connection link. The outer rule of the RuleChain sets Settings.backendAddress before composeRule
 * launches the activity, so the activity starts against the test backend. awaitText and type find
 * nodes by visible text, so the tests depend on the exact labels and messages.
 */
package io.nekohasekai.sfa.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The screen as a user works it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ZoootScreenTest {
    /**
     * This is not a rule by itself. It runs only inside the chain below, which places it after the
     * address is set.
     */
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            Settings.backendAddress = TestBackend.baseUrl
        }
    }).around(composeRule)

    /**
     * Polls the semantics tree for up to 20 seconds. Substring matching lets a fragment match a
     * longer message.
     */
    private fun awaitText(text: String) = composeRule.waitUntil(20_000) {
        composeRule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Targets the editable field whose text matches the label, so it relies on the field showing
     * that label.
     */
    private fun type(label: String, text: String) =
        composeRule.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    @Test
    fun emptyKeyShowsItsErrorAndAPaidKeyReachesTheServer() {
        composeRule.onNodeWithText("Продолжить").performClick()
        awaitText("Ошибка: введите ключ доступа")

        val activity = composeRule.activity
        // The key is fetched on the test thread with runBlocking before it is typed.
        val key = runBlocking { TestBackend.paidAccount(activity).second }
        type("Ключ доступа", key)
        composeRule.onNodeWithText("Продолжить").performClick()

        awaitText("DE  Frankfurt  shadowsocks  198.51.100.11")
        composeRule.onNodeWithText("Подключить").assertExists()
    }

    @Test
    fun registerOpensTheCabinetWithThePlans() {
        composeRule.onNodeWithText("Регистрация").performClick()
        type("Email", "new@mail.example")
        type("Пароль (можно без пароля)", "secret1")
        type("Повторите пароль", "secret1")
        composeRule.onNodeWithText("Создать аккаунт").performClick()

        awaitText("Аккаунт создан. Выберите тариф")
        composeRule.onNodeWithText("Месяц", substring = true).assertExists()
        composeRule.onNodeWithText("Оплатить").assertExists()
    }

    @Test
    fun laterOnTheUpdateDialogStoresTheDismissedVersion() {
        // Publishes release 714 so the recreated activity has a newer version to offer. The
        // finally block puts 713 back for the other tests.
        TestBackend.standIn.publishRelease(714, "1.15", false)
        try {
            composeRule.activityRule.scenario.recreate()
            awaitText("Доступна версия 1.15")
            awaitText("Позже")
            composeRule.onNodeWithText("Позже").performClick()
            composeRule.waitForIdle()
        } finally {
            TestBackend.standIn.publishRelease(713, "1.14", false)
        }
        val prefs = composeRule.activity.getSharedPreferences("zooot_public_update", Context.MODE_PRIVATE)
        // The default is 0, so the test fails if pressing Later did not store the version.
        assertEquals(714, prefs.getInt("dismissed_version_code", 0))
    }

    @Test
    fun openedConfigFileIsImportedAsTheSelectedProfile() {
        val activity = composeRule.activity
        val file = File(activity.filesDir, "Home.json")
        file.writeText("""{"inbounds":[{"type":"tun","address":["172.19.0.1/30"]}],"outbounds":[{"type":"direct"}]}""")
        // The import runs on the IO dispatcher in the activity's scope, and the test then confirms
        // it in the dialog.
        activity.lifecycleScope.launch(Dispatchers.IO) { handleIntentImport(activity, Uri.fromFile(file)) }
        awaitText("Импорт профиля")
        composeRule.onNodeWithText("Импортировать").performClick()

        awaitText("Профиль «Home» импортирован")
        val profile = ProfileManager.get(Settings.selectedProfile)!!
        assertEquals("Home", profile.name)
        // The profile file holds the imported text unchanged.
        assertEquals(file.readText(), File(profile.typed.path).readText())
    }

    @Test
    fun connectionLinkIntentFillsTheKey() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("zoootconf://LINKKEY"))
        // Built outside composeRule, so the link intent is the one the activity starts with.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        assertEquals("LINKKEY", activity.key.value)
        assertEquals("key", activity.screen.value)
        assertEquals("Ключ получен. Нажмите «Продолжить»", activity.statusText.value)
    }
}
