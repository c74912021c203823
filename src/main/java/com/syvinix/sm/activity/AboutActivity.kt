/*
 * Screen showing the app name and installed version; start launches it through ActivityUtils, and
 * initView builds the two-line text.
 */
package com.syvinix.sm.activity

import android.widget.TextView
import com.belvovia.common.ui.base.BaseActivity
import com.belvovia.common.ui.widget.TitleBar
import com.blankj.utilcode.util.ActivityUtils
import com.syvinix.sm.R

/**
 * 关于我们：app name and version.
 */
class AboutActivity : BaseActivity() {
    companion object {
        fun start() {
            ActivityUtils.startActivity(AboutActivity::class.java)
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_about)
        findViewById<TitleBar>(R.id.titleBar).title = "关于我们"
        // A null versionName becomes an empty string, leaving only the label.
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        findViewById<TextView>(R.id.tvAbout).text = "${getString(R.string.app_name)}\n版本 $version"
    }
}
