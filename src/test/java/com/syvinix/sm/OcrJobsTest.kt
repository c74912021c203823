package com.syvinix.sm

import android.graphics.BitmapFactory
import android.util.Base64
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.syvinix.sm.model.TalmeNiaModel
import com.belvovia.app_real.model.ApiCommonModel
import com.belvovia.app_real.model.RequestIDCardScanModel
import com.syvinix.sm.activity.GarteTiaActivity
import com.syvinix.sm.activity.TextResultActivity
import com.syvinix.sm.activity.WordResultActivity
import app.ocr.FuncApi
import d8.loadInitialData
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import utils.KVFunUtils

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app is started
class OcrJobsTest {

    @Before
    fun token() {
        freshApp()
        StandIn.start()
        loadInitialData()
        assertTrue(idleUntil { SPUtils.getInstance().getString("access_token").contains("@") })
    }

    /**
     * Starts the processing screen as CameraActivity does and returns it once its result is out.
     */
    private fun process(mode: Int, image: String, done: () -> Boolean): GarteTiaActivity {
        KVFunUtils.setRecognitionMode(mode)
        GarteTiaActivity.start(ApiCommonModel(arrayListOf(imageFile(image)), "", ""), 3, false)
        val activity = Robolectric.buildActivity(GarteTiaActivity::class.java, nextStarted()).setup().get()
        assertTrue(idleUntil(done))
        return activity
    }

    private fun textResult(mode: Int, image: String): String {
        var started: android.content.Intent? = null
        process(mode, image) { nextStarted()?.also { started = it } != null }
        assertEquals(TextResultActivity::class.java.name, started!!.component!!.className)
        return started!!.getStringExtra("content")!!
    }

    @Test
    fun textModeShowsRecognizedLines() {
        assertEquals("Hello World\nScan 2024\n", textResult(1, "text.png"))
    }

    @Test
    fun addressModeShowsParsedAddress() {
        assertEquals("广东省深圳市南山区粤海街道科技园路1号13800138000", textResult(0, "address.png"))
    }

    @Test
    fun translateModeShowsServiceResult() {
        assertTrue(textResult(2, "text.png").contains("Hello World"))
    }

    @Test
    fun documentModeSavesWordHistory() {
        // At three entries the last is dropped and the new one goes first.
        val old = (1..3).map { TalmeNiaModel("p$it", "t", "d", "time", 1, "[]", "u$it") }
        KVFunUtils.setHistoryJson(GsonUtils.toJson(old))
        var started: android.content.Intent? = null
        process(3, "text.png") { nextStarted()?.also { started = it } != null }
        assertEquals(WordResultActivity::class.java.name, started!!.component!!.className)
        val history = JSONArray(KVFunUtils.getHistoryJson())
        assertEquals(3, history.length())
        assertTrue(history.getJSONObject(0).getString("url").endsWith(".docx"))
        assertEquals(3, history.getJSONObject(0).getInt("code"))
        assertEquals(listOf("u1", "u2"), (1..2).map { history.getJSONObject(it).getString("url") })
    }

    @Test
    fun imageWithoutTextToastsAndCloses() {
        val activity = process(1, "blank.png") { ShadowToast.getLatestToast() != null }
        assertEquals("生成失败,请调整拍摄角度~", toastText())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun idCardAndCropEnhanceHandBackTheImage() {
        val path = imageFile("text.png")
        var idCard: String? = null
        var enhanced: String? = null
        FuncApi.recognizeIdCard(RequestIDCardScanModel(path), { idCard = it }, { throw AssertionError(it) })
        FuncApi.cropEnhanceImage(path, success = { enhanced = it }, error = { throw AssertionError(it) })
        for (image in listOf(idCard, enhanced)) {
            val bytes = Base64.decode(image, Base64.DEFAULT)
            assertNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
    }
}
