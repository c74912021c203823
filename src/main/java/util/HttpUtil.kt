/*
 * Sends POST requests through one shared OkHttpClient, appending the access token to the URL and
 * returning the response body as text.
 */
package util

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object HttpUtil {
    private val client = OkHttpClient()

    /**
     * Posts params as a form body.
     */
    fun post(url: String, accessToken: String, params: String): String {
        return post(url, accessToken, "application/x-www-form-urlencoded", params)
    }

    /**
     * Posts params with the token as the access_token query parameter and returns the body, whatever
     * the status code.
     */
    fun post(url: String, accessToken: String, contentType: String, params: String): String {
        // For example "/ocr" becomes "/ocr?access_token=T", and "/ocr?lang=en" becomes
        // "/ocr?lang=en&access_token=T".
        val separator = if (url.contains("?")) "&" else "?"
        val request = Request.Builder()
            .url("$url${separator}access_token=$accessToken")
            .post(params.toRequestBody(contentType.toMediaType()))
            .build()
        // execute blocks the calling thread, and Android rejects it on the main thread; use closes
        // the response, and a missing body gives "".
        return client.newCall(request).execute().use { it.body?.string() ?: "" }
    }
}
