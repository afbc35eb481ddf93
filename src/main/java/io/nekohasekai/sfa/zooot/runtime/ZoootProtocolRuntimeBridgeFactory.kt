package io.nekohasekai.sfa.zooot.runtime

import android.content.Context

object ZoootProtocolRuntimeBridgeFactory {
    fun create(context: Context): ZoootProtocolRuntimeBridge {
        // Passes the application context so the bridge is not tied to an Activity lifetime.
        return Api23ZoootProtocolRuntimeBridge(context.requireApplicationContext())
    }
}
