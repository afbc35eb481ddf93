/*
 * Runs the selected profile's config on the core behind a TUN interface. Any start command begins
 * it, and a revoke, a destroy or a BoxService call ends it. startVpn, reload and stopVpn are
 * synchronized and share core, tun and the two byte bases: runCore opens the TUN and then starts
 * the core, and closeCore adds the core's totals to the bases before closing it, so the totals
 * carry across reloads. While running, a main-thread task stores the combined totals every five
 * seconds, and each state change is reported through BoxService to the connected screen.
 */
package io.nekohasekai.sfa.bg

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.core.app.ServiceCompat
import io.nekohasekai.sfa.compose.MainActivity
import io.nekohasekai.sfa.constant.Alert
import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import org.json.JSONArray
import org.json.JSONObject
import singbox.SingBoxCore
import java.io.File
import java.net.InetAddress

/** Runs the selected profile's config on the core behind a TUN interface. */
class VPNService : VpnService() {
    /**
     * The running core, or null when stopped; startVpn returns early while it is set and reload
     * returns early while it is null.
     */
    private var core: SingBoxCore? = null
    private var tun: ParcelFileDescriptor? = null
    /**
     * Bytes of cores already closed since this start; storeTotals adds the live core's count to
     * them. E.g. a reload after 300 uplink bytes leaves uplinkBase at 300, and a new core at 50
     * makes the stored total 350.
     */
    private var uplinkBase = 0L
    private var downlinkBase = 0L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posts itself again after each run, so it repeats until stopVpn removes it.
     */
    private val storeTotalsTask = object : Runnable {
        override fun run() {
            storeTotals()
            handler.postDelayed(this, TOTALS_INTERVAL_MS)
        }
    }

    /**
     * A start command while a core runs is ignored by startVpn; START_NOT_STICKY means the system
     * does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startVpn()
        return START_NOT_STICKY
    }

    override fun onRevoke() {
        stopVpn()
    }

    override fun onDestroy() {
        stopVpn()
        super.onDestroy()
    }

    @Synchronized
    private fun startVpn() {
        if (core != null) return
        BoxService.service = this
        BoxService.report(Status.Starting)
        // On any failure the partial start is undone in order: close whatever core or tun was
        // opened, clear the registration, alert the screen, stop, then report Stopped.
        try {
            startForegroundNotification()
            // The bases are reset only here and not in reload, so totals count from this start and
            // carry across reloads.
            uplinkBase = 0
            downlinkBase = 0
            runCore()
        } catch (e: Exception) {
            closeCore()
            BoxService.service = null
            BoxService.alert(Alert.StartService, e.message)
            stopSelf()
            BoxService.report(Status.Stopped)
            return
        }
        // The totals task is posted only after a successful start.
        handler.postDelayed(storeTotalsTask, TOTALS_INTERVAL_MS)
        BoxService.report(Status.Started)
    }

    @Synchronized
    internal fun reload() {
        if (core == null) return
        // Totals are stored first, while the old core still reports its counts; closeCore then
        // adds them to the bases.
        storeTotals()
        closeCore()
        try {
            runCore()
        } catch (e: Exception) {
            BoxService.alert(Alert.StartService, e.message)
            stopVpn()
        }
    }

    @Synchronized
    internal fun stopVpn() {
        // Only the instance registered in BoxService goes on, so a second call, such as onDestroy
        // after stopVpn, does nothing.
        if (BoxService.service !== this) return
        BoxService.report(Status.Stopping)
        handler.removeCallbacks(storeTotalsTask)
        storeTotals()
        closeCore()
        BoxService.service = null
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        stopSelf()
        BoxService.report(Status.Stopped)
    }

    private fun runCore() {
        // The error message thrown here reaches the screen through the callers' alerts.
        val profile = ProfileManager.get(Settings.selectedProfile) ?: error("Профиль VPN не выбран")
        val content = File(profile.typed.path).readText()
        val newCore = SingBoxCore(content)
        // The same config text feeds the core and the TUN settings.
        tun = buildTun(JSONObject(content)) ?: error("Система не дала создать VPN-интерфейс")
        newCore.start()
        core = newCore
    }

    private fun buildTun(config: JSONObject): ParcelFileDescriptor? {
        val inbounds = config.optJSONArray("inbounds") ?: JSONArray()
        val inbound = (0 until inbounds.length()).map { inbounds.getJSONObject(it) }
            .firstOrNull { it.optString("type") == "tun" } ?: error("В конфигурации нет tun inbound")
        val builder = Builder().setSession("Zooot VPN").setMtu(inbound.optInt("mtu", 9000))
        val addresses = inbound.optJSONArray("address") ?: JSONArray()
        for (i in 0 until addresses.length()) {
            val address = addresses.getString(i)
            builder.addAddress(InetAddress.getByName(address.substringBefore('/')), address.substringAfter('/').toInt())
        }
        // Routes all IPv4 traffic into the interface.
        builder.addRoute(InetAddress.getByName("0.0.0.0"), 0)
        // The apps switch in ZoootScreen writes its flag to this preferences file as well.
        val zooot = getSharedPreferences("zooot", Context.MODE_PRIVATE)
        if (zooot.getBoolean("apps_without_vpn_enabled", false)) {
            val packages = JSONArray(zooot.getString("apps_without_vpn_packages", null) ?: "[]")
            for (i in 0 until packages.length()) {
                try {
                    builder.addDisallowedApplication(packages.getString(i))
                } catch (_: PackageManager.NameNotFoundException) {
                    // Apps that are not installed have no traffic to leave out.
                }
            }
        }
        // establish returns null when the app is not prepared for VPN, which runCore turns into an
        // error.
        return builder.establish()
    }

    /**
     * Parts that are already null are skipped, so this also runs after a partial start.
     */
    private fun closeCore() {
        core?.let {
            uplinkBase += it.uplinkTotal
            downlinkBase += it.downlinkTotal
            it.close()
        }
        core = null
        tun?.close()
        tun = null
    }

    /** The core's totals since the service started, read by the traffic heartbeats. */
    private fun storeTotals() {
        // With no core the stored values are the bases alone.
        val current = core
        getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putLong("vpn_core_uplink_total", uplinkBase + (current?.uplinkTotal ?: 0))
            .putLong("vpn_core_downlink_total", downlinkBase + (current?.downlinkTotal ?: 0))
            .apply()
    }

    internal val runningCore: SingBoxCore? get() = core

    private fun startForegroundNotification() {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)!!
            // From Android O on, a notification needs its channel to exist first.
            manager.createNotificationChannel(
                NotificationChannel("service", "VPN", NotificationManager.IMPORTANCE_LOW),
            )
            Notification.Builder(this, "service")
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }
        val notification = builder.setSmallIcon(android.R.drawable.ic_lock_lock)
            .setContentTitle("Zooot VPN")
            .setContentText("VPN подключён")
            .build()
        // Keeps the service in the foreground until stopVpn removes the notification.
        startForeground(1, notification)
    }

    private companion object {
        const val TOTALS_INTERVAL_MS = 5_000L
    }
}
