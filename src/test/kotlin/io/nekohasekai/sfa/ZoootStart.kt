/*
 * The rule chain starts the local backend and writes its address to Settings before the compose
 * rule launches MainActivity, then closes the backend after the test. The single test waits until
 * the UI is idle. It then gathers every Text semantics value on screen and paints the window's
 * decor view into a bitmap saved as PNG.
 */
package io.nekohasekai.sfa

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import backend.ZoootBackendStandIn
import io.nekohasekai.sfa.compose.MainActivity
import io.nekohasekai.sfa.database.Settings
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: MainActivity under Robolectric against the backend stand-in, started here.
 * Prints the first screen's texts and draws it to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZoootStart {
    private val standIn = ZoootBackendStandIn()
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            Settings.backendAddress = standIn.start()
        }

        override fun after() = standIn.close()
    }).around(composeRule)

    @Test
    fun start() {
        composeRule.waitForIdle()
        // Every node that defines a Text property is included. One node may hold several strings,
        // so flatMap joins them in tree order.
        val texts = composeRule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
            .fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("Zooot VPN, first screen: " + texts.joinToString(" | "))

        val view = composeRule.activity.window.decorView
        // The bitmap is sized to the laid-out decor view. draw paints real pixels into it under
        // the NATIVE graphics mode set on the class.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The relative path resolves against the test run's working directory; mkdirs creates
        // target/screenshots when it is missing.
        val file = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        // The quality value of 100 has no effect for PNG, which is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
