// Stand-in for the ad library's banner manager: no ad service can be had here, so no ad is shown
// and every load reports a failed show, as a real one does when no ad fills.
package com.belvovia.ad_lib.manager

import android.app.Activity
import b7.AdBannerListener

class AdBannerManager(private val activity: Activity, private val listener: AdBannerListener) {
    private var destroyed = false

    fun load(width: Int, height: Int) {
        activity.runOnUiThread {
            if (!destroyed) listener.onShowFail()
        }
    }

    fun pause() {
    }

    fun resume() {
    }

    fun destroy() {
        destroyed = true
    }
}
