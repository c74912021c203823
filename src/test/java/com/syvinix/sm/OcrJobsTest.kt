package com.syvinix.sm

import android.graphics.BitmapFactory
import android.util.Base64
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import androidx.lifecycle.ViewModelProvider
import com.belvovia.app_real.model.ImageTransformResultModel
import com.belvovia.app_real.model.ApiCommonModel
import com.belvovia.app_real.model.RequestIDCardScanModel
import com.syvinix.sm.activity.GarteTiaActivity
import com.syvinix.sm.activity.TextResultActivity
import com.syvinix.sm.activity.WordResultActivity
import app.ocr.FuncApi
import d8.loadInitialData
import gartetia.GarteTiaViewModel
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
        var started: android.content.Intent? = null
        val activity = process(3, "text.png") { nextStarted()?.also { started = it } != null }
        assertEquals(WordResultActivity::class.java.name, started!!.component!!.className)
        val history = JSONArray(KVFunUtils.getHistoryJson())
        assertTrue(history.getJSONObject(0).getString("url").endsWith(".docx"))
        assertEquals(3, history.getJSONObject(0).getInt("code"))
        // A result with only a spreadsheet link saves that link; the history keeps the newest three.
        ViewModelProvider(activity)[GarteTiaViewModel::class.java].imageToWordResult.value = GsonUtils.fromJson(
            """{"percent":100,"result_data":{"word":"","excel":"x.xlsx"}}""", ImageTransformResultModel::class.java
        )
        (1..2).forEach { activity.saveHistory("p$it", "d", "u$it") }
        val urls = JSONArray(KVFunUtils.getHistoryJson()).let { h -> (0 until h.length()).map { h.getJSONObject(it).getString("url") } }
        assertEquals(listOf("u2", "u1", "x.xlsx"), urls)
    }

    @Test
    fun failuresToastAndClose() {
        val activity = process(1, "blank.png") { ShadowToast.getLatestToast() != null }
        assertEquals("生成失败,请调整拍摄角度~", toastText())
        assertTrue(activity.isFinishing)
        // A stored token without its "@" fails the document job through its error path.
        ShadowToast.reset()
        SPUtils.getInstance().put("access_token", "token")
        assertTrue(process(3, "text.png") { ShadowToast.getLatestToast() != null }.isFinishing)
        assertEquals("生成失败", toastText())
    }

    @Test
    fun idCardAndCropEnhanceHandBackTheImage() {
        val path = imageFile("text.png")
        var idCard: String? = null
        var enhanced: String? = null
        FuncApi.recognizeIdCard(RequestIDCardScanModel(path), { idCard = it }, { throw AssertionError(it) })
        FuncApi.cropEnhanceImage(path, success = { enhanced = it }, error = { throw AssertionError(it) })
        var failed: String? = null // no cropped card asked for, none comes back
        FuncApi.recognizeIdCard(RequestIDCardScanModel(path, config = mapOf()), { throw AssertionError(it) }, { failed = it })
        assertNotNull(failed)
        for (image in listOf(idCard, enhanced)) {
            val bytes = Base64.decode(image, Base64.DEFAULT)
            assertNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
    }
}
