/*
 * Requests a client-credentials token from the OCR service and saves it through SPUtils together
 * with its fetch time. The network call runs on a new plain thread, so the function returns at
 * once and the stored value appears later or not at all.
 */
package d8

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.syvinix.sm.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import util.ErrorLogger

/**
 * Fetches the OCR service's access token off the main thread and stores it under "access_token" as
 * "<time fetched>@<token>", the form FuncApi splits.
 */
fun loadInitialData() {
    // The settings are read on the caller's (main) thread, where Utils may first be set up.
    val app = Utils.getApp()
    val url = "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials" +
        "&client_id=${app.getString(R.string.ocr_api_key)}" +
        "&client_secret=${app.getString(R.string.ocr_secret_key)}"
    Thread {
        try {
            val request = Request.Builder().url(url).post(FormBody.Builder().build()).build()
            val body = OkHttpClient().newCall(request).execute().use { it.body?.string() ?: "" }
            // An empty or non-JSON body, or one without access_token, throws and is logged;
            // nothing is stored, so an earlier token stays.
            val token = JSONObject(body).getString("access_token")
            SPUtils.getInstance().put("access_token", "${System.currentTimeMillis()}@$token")
        } catch (e: Exception) {
            ErrorLogger.logError("loadInitialData: ${e.message}")
        }
    }.start()
}
