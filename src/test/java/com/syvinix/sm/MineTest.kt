package com.syvinix.sm

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syvinix.sm.activity.AboutActivity
import com.syvinix.sm.activity.IndividuationActivity
import com.syvinix.sm.activity.MainActivity
import com.belvovia.common.activity.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineTest {

    @Before
    fun setUp() {
        freshApp()
    }

    /**
     * Taps a Mine tab item and opens the screen it starts.
     */
    private fun <T : android.app.Activity> openFromMine(item: Int, type: Class<T>): T {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.mineFragment
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(item).performClick()
        val intent: Intent = nextStarted()!!
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun aboutShowsNameAndVersion() {
        val about = openFromMine(R.id.aboutItem, AboutActivity::class.java)
        assertEquals("${about.getString(R.string.app_name)}\n版本 1.0", text(about, R.id.tvAbout))
    }

    @Test
    fun individuationSwitchFollowsAndFlipsStoredFlag() {
        val first = openFromMine(R.id.individuationItem, IndividuationActivity::class.java)
        val switch = first.findViewById<ImageView>(R.id.ivIndividuation)
        assertTrue(idleUntil { shows(switch, R.mipmap.img_switch_off) })
        switch.performClick()
        assertTrue(idleUntil { shows(switch, R.mipmap.img_switch_on) })

        val again = Robolectric.buildActivity(IndividuationActivity::class.java).setup().get()
        assertTrue(idleUntil { shows(again.findViewById(R.id.ivIndividuation), R.mipmap.img_switch_on) })
    }

    private fun shows(view: ImageView, image: Int): Boolean {
        val shown = (view.drawable as? BitmapDrawable)?.bitmap ?: return false
        val expected = BitmapFactory.decodeResource(view.resources, image)
        return shown.getPixel(shown.width / 2, shown.height / 2) == expected.getPixel(expected.width / 2, expected.height / 2)
    }

    @Test
    fun privacyPolicyAndUserAgreementShowTheirDocuments() {
        val privacy = openFromMine(R.id.privacyPolicyItem, PrivacyActivity::class.java)
        assertEquals(1, privacy.intent.getIntExtra("type", -1))
        assertTrue(text(privacy, R.id.tvDocument).startsWith("隐私政策"))
        val agreement = openFromMine(R.id.userAgreementItem, PrivacyActivity::class.java)
        assertEquals(0, agreement.intent.getIntExtra("type", -1))
        assertTrue(text(agreement, R.id.tvDocument).startsWith("用户协议"))
    }
}
