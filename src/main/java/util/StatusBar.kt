/*
 * Thin wrappers over BarUtils: one makes the status bar transparent and the other picks dark or
 * light icons, both on the given activity's window.
 */
package util

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

object StatusBar {
    /**
     * Lets the content draw under a transparent status bar.
     */
    fun immerse(activity: Activity) {
        BarUtils.transparentStatusBar(activity)
    }

    /**
     * true gives dark status bar icons for a light background, false light icons.
     */
    fun setLightMode(activity: Activity, isLightMode: Boolean) {
        BarUtils.setStatusBarLightMode(activity, isLightMode)
    }
}
