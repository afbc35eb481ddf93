package io.nekohasekai.sfa.bg

import io.nekohasekai.sfa.constant.Alert
import io.nekohasekai.sfa.constant.Status

/** The running VPN service and what it reports, for the screens of this process. */
object BoxService {
    @Volatile
    internal var service: VPNService? = null

    @Volatile
    var status: Status = Status.Stopped
        private set

    @Volatile
    internal var callback: ServiceConnection.Callback? = null

    val isRunning: Boolean get() = service != null && status == Status.Started

    fun stop() {
        service?.stopVpn()
    }

    /** The running service reads the selected profile's config again. */
    fun reload() {
        service?.reload()
    }

    internal fun report(status: Status) {
        this.status = status
        callback?.onServiceStatusChanged(status)
    }

    internal fun alert(type: Alert, message: String?) {
        callback?.onServiceAlert(type, message)
    }
}
