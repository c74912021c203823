/*
 * Checks that MainActivity opens on the home cards and that selecting the mine tab shows its menu
 * items and hides the cards, by collecting text from visible views.
 */
package com.syvinix.sm

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syvinix.sm.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun startsOnHomeAndSwitchesToMine() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val home = visibleTexts(activity.window.decorView)
        for (card in listOf("英文翻译", "文字识别", "地址提取", "文档扫描")) {
            assertTrue("$card in $home", home.contains(card))
        }

        // Setting selectedItemId runs the navigation listener as a tap would, which switches
        // fragments.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.mineFragment
        ShadowLooper.idleMainLooper()
        val mine = visibleTexts(activity.window.decorView)
        for (item in listOf("关于我们", "个性化推荐", "隐私政策", "用户协议")) {
            assertTrue("$item in $mine", mine.contains(item))
        }
        assertEquals(false, mine.contains("英文翻译"))
    }

    companion object {
        /**
         * Walks the tree depth first in child order. isShown is false when the view or any
         * ancestor is hidden, so a hidden subtree adds nothing, and Buttons count as TextViews.
         */
        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
