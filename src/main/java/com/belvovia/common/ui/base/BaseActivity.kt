/*
 * Subclasses override empty hooks instead of onCreate. All three run after super.onCreate, so
 * setContentView belongs in initView and data set in initData is ready for it.
 */
package com.belvovia.common.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import util.ErrorLogger

/**
 * Every screen's base: onCreate runs initData, initView and startBackgroundTask in that order.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        startBackgroundTask()
    }

    open fun initData() {
    }

    open fun initView() {
    }

    open fun startBackgroundTask() {
    }

    /**
     * Called when the banner could not be shown; the screen goes on without it.
     */
    open fun onBannerFailed() {
        // Logs the concrete subclass name so a failure can be traced to its screen.
        ErrorLogger.logInfo("banner failed: ${javaClass.simpleName}")
    }
}
