/*
 * Opened through start, which passes the document choice as the int extra "type"; initView reads
 * it once, sets the title and loads the matching asset text.
 */
package com.belvovia.common.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.belvovia.common.ui.base.BaseActivity
import com.belvovia.common.ui.widget.TitleBar
import com.syvinix.sm.R

/**
 * Shows the privacy policy (type 1) or the user agreement (type 0) from the app's assets.
 */
class PrivacyActivity : BaseActivity() {
    companion object {
        fun start(type: Int, activity: Activity) {
            activity.startActivity(Intent(activity, PrivacyActivity::class.java).putExtra("type", type))
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_privacy)
        // Only 1 means the privacy policy; a missing extra defaults to 1, and 0 or any other value
        // picks the user agreement.
        val privacy = intent.getIntExtra("type", 1) == 1
        findViewById<TitleBar>(R.id.titleBar).title = if (privacy) "隐私政策" else "用户协议"
        val file = if (privacy) "privacy_policy.txt" else "user_agreement.txt"
        // use closes the reader after the whole file is read.
        findViewById<TextView>(R.id.tvDocument).text =
            assets.open(file).bufferedReader().use { it.readText() }
    }
}
