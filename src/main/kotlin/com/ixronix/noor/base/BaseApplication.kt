package com.ixronix.noor.base

import android.app.Application
import android.content.Context

/** The app's Application (appfile.AnalyticsApplication extends it): keeps the application context for the quiz screens. */
open class BaseApplication : Application() {

    companion object {
        lateinit var appContext: Context
            private set
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }
}
