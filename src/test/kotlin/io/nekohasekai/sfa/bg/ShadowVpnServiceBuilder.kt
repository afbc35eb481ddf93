package io.nekohasekai.sfa.bg

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.io.File

/** The device's part in tests: hands out a TUN descriptor and records the apps left out of it. */
@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder

    @Implementation
    protected fun addDisallowedApplication(packageName: String): VpnService.Builder {
        disallowed += packageName
        return builder
    }

    @Implementation
    protected fun establish(): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)

    companion object {
        val disallowed = mutableListOf<String>()
    }
}
