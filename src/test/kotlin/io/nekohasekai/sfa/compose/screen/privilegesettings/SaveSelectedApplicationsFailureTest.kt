/*
 * Checks saveSelectedApplicationsFailure, which maps a set of chosen uids to package names from
 * the cached package list and stores them in Settings.privilegeSettingsList and
 * PrivilegedHelper.packages, returning null on success. A uid with no cached package, 99999 here,
 * is dropped.
 */
package io.nekohasekai.sfa.compose.screen.privilegesettings

import androidx.compose.runtime.mutableStateOf
import io.nekohasekai.sfa.compose.shared.PackageCache
import io.nekohasekai.sfa.database.Settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import privileged.PrivilegedHelper

@RunWith(RobolectricTestRunner::class)
class SaveSelectedApplicationsFailureTest {
    @Test
    fun storesAndHandsOverChosenPackages() = runBlocking {
        val packages = mutableStateOf(listOf(PackageCache("a.one", 10001), PackageCache("b.two", 10002), PackageCache("c.three", 10003)))

        assertNull(saveSelectedApplicationsFailure(setOf(10003, 10001, 99999), packages))
        assertEquals(setOf("a.one", "c.three"), Settings.privilegeSettingsList)
        assertEquals(setOf("a.one", "c.three"), PrivilegedHelper.packages)

        // A second save replaces the earlier selection rather than adding to it.
        assertNull(saveSelectedApplicationsFailure(setOf(10002), packages))
        assertEquals(setOf("b.two"), Settings.privilegeSettingsList)
        assertEquals(setOf("b.two"), PrivilegedHelper.packages)
    }
}
