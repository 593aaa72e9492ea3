package com.ixronix.noor.base

import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** Base of the Kotlin quiz screens. */
open class BaseActivity : AppCompatActivity() {

    /** Dark status bar icons, for the screens with a light status bar. */
    fun setStatusbarTextDark() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
