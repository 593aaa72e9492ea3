package com.ixronix.noor.helpers

import android.content.Context
import com.ixronix.noor.appdata.preferences.AppPreference
import com.ixronix.noor.networkmodule.apiparams.ApiParams
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The quiz screens' helper: the logged-in user and the quiz API's requests. */
class QuizHelper(private val context: Context) {

    /** The logged-in number, or null. */
    fun userPhone(): String? = AppPreference.getInstance(context).getString("userPhone")

    fun isLoginUser(): Boolean = !userPhone().isNullOrEmpty()

    companion object {
        /** Sends a GET (no form) or a form POST to the quiz API and returns its JSON reply; blocks. */
        fun request(path: String, form: Map<String, String>? = null): JSONObject {
            val body = form?.entries?.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
            val connection = URL(ApiParams.QUIZ_API_HOST + path).openConnection() as HttpURLConnection
            try {
                if (body != null) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            } finally {
                connection.disconnect()
            }
        }
    }
}
