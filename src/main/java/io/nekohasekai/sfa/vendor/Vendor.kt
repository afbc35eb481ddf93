package io.nekohasekai.sfa.vendor

import io.nekohasekai.sfa.update.UpdateInfo

object Vendor {
    /** This build has no store channel, so the vendor check finds no update. */
    suspend fun checkUpdateAsync(): UpdateInfo? = null
}
