package io.nekohasekai.sfa.bg

import io.nekohasekai.sfa.constant.Alert
import io.nekohasekai.sfa.constant.Status

/** Connects a screen to the service's status and alerts; the service runs in the same process. */
class ServiceConnection(private val callback: Callback) {
    interface Callback {
        fun onServiceStatusChanged(status: Status)

        fun onServiceAlert(type: Alert, message: String?)
    }

    fun connect() {
        BoxService.callback = callback
        callback.onServiceStatusChanged(BoxService.status)
    }

    fun disconnect() {
        if (BoxService.callback === callback) BoxService.callback = null
    }

    fun reconnect() {
        disconnect()
        connect()
    }
}
