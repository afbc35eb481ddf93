package io.nekohasekai.sfa

import android.app.Application as AndroidApplication

class Application : AndroidApplication() {
    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        /** Settings and profiles are stored through it. */
        lateinit var application: Application
    }
}
