package com.ixronix.noor.utils

import com.ixronix.noor.data.prefs.AppPreference

/** Numbers as the app language writes them: Bangla digits unless the language is English. */
object NumberFormatter {

    fun getNumberByLocale(number: String): String {
        if (AppPreference.getLanguage().equals("en", true)) return number
        return number.map { if (it in '0'..'9') '০' + (it - '0') else it }.joinToString("")
    }

    /** Milliseconds as minutes and seconds, "mm:ss". */
    fun getMMSSFormattedString(millis: Long): String {
        val seconds = millis / 1000
        return getNumberByLocale(String.format("%02d:%02d", seconds / 60, seconds % 60))
    }
}
