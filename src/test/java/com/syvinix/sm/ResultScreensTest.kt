package com.syvinix.sm

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import java.io.File
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.syvinix.sm.activity.CameraActivity
import com.syvinix.sm.activity.Currency
import com.syvinix.sm.activity.DocRepair
import com.syvinix.sm.activity.Formula
import com.syvinix.sm.activity.MainActivity
import com.syvinix.sm.activity.TextResultActivity
import com.syvinix.sm.activity.WordResultActivity
import com.syvinix.sm.model.HistoryModel
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import utils.KVFunUtils

@RunWith(RobolectricTestRunner::class)
class ResultScreensTest {

    @Before
    fun setUp() {
        freshApp()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()
            .also { idleUntil { true } }

    private fun click(activity: Activity, id: Int, view: View = activity.window.decorView) {
        view.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun clipboard(): String =
        (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .primaryClip!!.getItemAt(0).text.toString()

    private fun assertStarts(type: Class<*>, activity: Activity, button: Int) {
        click(activity, button)
        assertEquals(type.name, nextStarted()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun textResultShowsCopiesEnlargesAndLeaves() {
        SPUtils.getInstance().put("result_title_fake", "文字识别")
        TextResultActivity.start(imageFile("text.png"), "Hello World")
        val activity = open(TextResultActivity::class.java, nextStarted()!!)
        assertEquals("Hello World", text(activity, R.id.tvContent))
        assertEquals("文字识别", text(activity, R.id.tvTitle))
        assertTrue(idleUntil { activity.findViewById<ImageView>(R.id.eivHandwriting).drawable != null })
        assertTrue(ShadowLog.getLogsForTag("ErrorLogger").any { it.msg.contains("banner failed") })

        click(activity, R.id.tvSave)
        assertEquals("Hello World", clipboard())
        assertEquals("已经复制到剪切板", toastText())

        val big = activity.findViewById<View>(R.id.ivBigPicture)
        click(activity, R.id.tvLookBigPhoto)
        assertEquals(View.VISIBLE, big.visibility)
        click(activity, R.id.ivBigPicture)
        assertEquals(View.GONE, big.visibility)

        assertStarts(MainActivity::class.java, activity, R.id.ivGoHome)
        assertStarts(CameraActivity::class.java, open(TextResultActivity::class.java), R.id.tvToCamera)
    }

    @Test
    fun wordHistoryListsDeletesAndOpensDocuments() {
        val entries = listOf(
            HistoryModel(imageFile("text.png"), "文档扫描", "图片转Word", "2026-12-14 · 10:00", 3, "[]", "https://a/1.docx"),
            HistoryModel(imageFile("blank.png"), "文档扫描", "图片转Word", "2026-12-14 · 11:00", 3, "[]", "https://a/2.docx")
        )
        KVFunUtils.setHistoryJson(GsonUtils.toJson(entries))
        val activity = open(WordResultActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.childCount)
        assertEquals("2026-12-14 · 11:00", list.getChildAt(1).findViewById<TextView>(R.id.tvTime).text)

        click(activity, R.id.btnDelete, list.getChildAt(0))
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("https://a/2.docx", JSONArray(KVFunUtils.getHistoryJson()).getJSONObject(0).getString("url"))

        KVFunUtils.setRecognitionMode(1)
        ShadowLooper.idleMainLooper()
        list.getChildAt(0).performClick()
        assertEquals(3, KVFunUtils.getRecognitionMode())
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://a/2.docx", view.dataString)

        assertStarts(MainActivity::class.java, activity, R.id.ivGoHome)
        assertStarts(CameraActivity::class.java, open(WordResultActivity::class.java), R.id.tvToCamera)
    }

    @Test
    fun currencyShowsTitleForModeAndCopies() {
        KVFunUtils.setRecognitionMode(3)
        val intent = Intent().putExtra("text", "100 元").putExtra("image_path", imageFile("text.png"))
        val activity = open(Currency::class.java, intent)
        assertEquals("100 元", text(activity, R.id.textView))
        assertEquals("货币识别", text(activity, R.id.titleBarTitle))
        click(activity, R.id.btnCopy)
        assertEquals("100 元", clipboard())
        assertEquals("复制成功", toastText())
        assertStarts(CameraActivity::class.java, activity, R.id.btnCamera)

        KVFunUtils.setRecognitionMode(1)
        val qr = open(Currency::class.java, intent)
        assertEquals("二维码识别", text(qr, R.id.titleBarTitle))
        click(qr, R.id.btnBack)
        assertTrue(qr.isFinishing)
    }

    @Test
    fun formulaShowsAndCopies() {
        val activity = open(Formula::class.java, Intent().putExtra("text", "E=mc²"))
        assertEquals("E=mc²", text(activity, R.id.textView))
        assertEquals("公式识别", text(activity, R.id.titleBarTitle))
        click(activity, R.id.btnCopy)
        assertEquals("E=mc²", clipboard())
        assertEquals("复制成功", toastText())
        click(activity, R.id.btnBack)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun docRepairSavesToAlbum() {
        val activity = open(DocRepair::class.java, Intent().putExtra("image_path", imageFile("text.png")))
        click(activity, R.id.btnSave)
        assertEquals("保存成功", toastText())
        val album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        assertTrue(File(album, "text.png").exists())

        val missing = open(DocRepair::class.java, Intent().putExtra("image_path", "/nowhere.png"))
        click(missing, R.id.btnSave)
        assertEquals("保存失败", toastText())
        assertStarts(CameraActivity::class.java, missing, R.id.btnCamera)
    }
}
