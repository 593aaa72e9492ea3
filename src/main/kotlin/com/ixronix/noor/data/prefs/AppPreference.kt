package com.ixronix.noor.data.prefs

import com.ixronix.noor.appdata.preferences.PrefKey
import com.ixronix.noor.base.BaseApplication
import com.ixronix.noor.appdata.preferences.AppPreference as Preferences

/** The Kotlin screens' view of the app's preferences (appdata.preferences.AppPreference). */
object AppPreference {

    /** The app language the settings keep ("bn" or "en"), or null before one is chosen. */
    fun getLanguage(): String? =
        Preferences.getInstance(BaseApplication.appContext).getString(PrefKey.APP_PREF_SETTING_LANGUAGE_CHANGE)
}
