/*
 * Small helpers. hide sets a view to GONE, so it takes no space, and show makes it visible. There
 * are also a click-listener shortcut, a status-bar color taken from a color resource, and the app
 * language set through LanguageSelectUtility.
 */
package com.ixronix.noor.utils

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.ixronix.noor.activitys.featureactivity.setting.LanguageSelectUtility

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.handleClickEvent(listener: View.OnClickListener) {
    setOnClickListener(listener)
}

fun setStatusColor(activity: Activity, colorRes: Int) {
    activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
}

fun setApplicationLanguage(activity: Activity, language: String) {
    LanguageSelectUtility.setAppLanguage(activity, language)
}
