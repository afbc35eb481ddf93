/*
 * Asks Android for VPN consent on the main thread and stores which command to resume once the
 * permission result comes back through prepareLauncher.
 */
package io.nekohasekai.sfa.compose

import android.net.VpnService
import io.nekohasekai.sfa.constant.Alert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Returns true when the caller must not start the service right away:
// either the VPN permission dialog was launched or preparing failed.
internal suspend fun MainActivity.prepareZoootVpn(pendingCommand: MainActivity.ZoootPendingVpnCommand): Boolean =
    withContext(Dispatchers.Main) {
        val intent = try {
            // VpnService.prepare returns null when consent is already granted; otherwise it
            // returns the system dialog intent.
            VpnService.prepare(this@prepareZoootVpn)
        } catch (exception: Exception) {
            pendingZoootVpnCommand = null
            onServiceAlert(Alert.RequestVPNPermission, exception.message)
            return@withContext true
        }
        try {
            if (intent != null) {
                // Stored before launching so it is already set when the permission result arrives.
                pendingZoootVpnCommand = pendingCommand
                prepareLauncher.launch(intent)
                true
            } else {
                // Nothing waits on a dialog, so any earlier pending command is cleared.
                pendingZoootVpnCommand = null
                false
            }
        } catch (exception: Exception) {
            pendingZoootVpnCommand = null
            onServiceAlert(Alert.RequestVPNPermission, exception.message)
            true
        }
    }
