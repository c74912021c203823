/*
 * Displays a recognition result passed in the launching intent. The text extra goes into a text
 * view, and the file named by the image_path extra is loaded into an image view with Coil. The
 * title depends on the mode that initView reads from KVFunUtils. The binding inflates the layout
 * and sets it as the content view on first access, so whichever setup method touches it first does
 * that. Back closes the screen, camera opens CameraActivity and closes this one, and copy puts the
 * stored text on the clipboard.
 */
package com.syvinix.sm.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.syvinix.sm.R
import com.belvovia.common.ui.base.BaseActivity
import utils.KVFunUtils
import databinding.ActivityNatureCurrencyBinding
import coil.load
import java.io.File
import util.StatusBar

/**
 * 货币/二维码识别结果
 */
class Currency : BaseActivity() {
    // 通过反射调用绑定类的静态加载方法
    val binding by lazy {
        (ActivityNatureCurrencyBinding::class.java.getMethod("\u314ft", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityNatureCurrencyBinding).also { setContentView(it.root) }
    }

    /**
     * Filled in initData and read by onCopyClicked, which copies whatever this holds at click
     * time.
     */
    private var text: String = ""
    private var imagePath: String = ""

    private fun onBackClicked(view: View) = finish()

    private fun onCameraClicked(view: View) {
        // Finishing right after the launch takes this screen off the back stack, so leaving the
        // camera does not return here.
        CameraActivity.start()
        finish()
    }

    private fun onCopyClicked(view: View?) {
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
            setPrimaryClip(ClipData.newPlainText("text", this@Currency.text))
        }
        ToastUtils.showShort("复制成功")
    }

    override fun initData() {
        // If the extra is missing, toString() on null yields the text "null" rather than an empty
        // string.
        imagePath = intent.getStringExtra("image_path").toString()
        text = intent.getStringExtra("text").toString()

        binding.textView.text = text
        binding.image.load(File(imagePath))
    }

    override fun initView() {
        // Only mode 3 picks the currency title; any other value, such as 1, falls through to the
        // QR-code title.
        binding.titleBar.title =
            if (KVFunUtils.getRecognitionMode() == 3) "货币识别" else "二维码识别"
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setHeadBackgroundMode(1)
        binding.titleBar.ivBack?.setImageResource(R.drawable.ic_black_back)


        StatusBar.immerse(this)
        StatusBar.setLightMode(this, false)

        binding.btnBack.setOnClickListener { onBackClicked(it) }
        binding.btnCamera.setOnClickListener { onCameraClicked(it) }
        binding.btnCopy.setOnClickListener { onCopyClicked(it) }
    }
}
