/*
 * Launches MainActivity under Robolectric with native graphics, waits for an access token to be
 * stored, prints what the screen shows and saves it as a PNG.
 */
package com.syvinix.sm

import android.graphics.Bitmap
import android.graphics.Canvas
import com.blankj.utilcode.util.SPUtils
import com.syvinix.sm.activity.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command (not part of the test run): starts the launcher activity under
 * Robolectric with the stand-in server, prints the texts on its screen and writes
 * target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // StandIn is started only when it is not already listening, so a second run in the same
        // process reuses it.
        if (!StandIn.isListening()) StandIn.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, running posted main-thread work between 50 ms sleeps, until
        // access_token is non-empty; on timeout it continues and prints false.
        while (SPUtils.getInstance().getString("access_token").isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
        println("access token stored: ${SPUtils.getInstance().getString("access_token").isNotEmpty()}")
        println("screen texts: ${HomeTest.visibleTexts(activity.window.decorView)}")

        val root = activity.window.decorView
        // createBitmap needs a measured, laid-out decor view with non-zero size; the output path
        // is relative to the working directory.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/home.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
