/*
 * Shows recognized formula text passed in the text extra and lets the user copy it to the
 * clipboard. The binding inflates the layout and sets it as the content view on first access.
 * initData fills the text field and the text view, and initView sets the fixed title, the status
 * bar and the click listeners. Back closes the screen, and camera opens CameraActivity and then
 * closes this one.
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
import databinding.ActivityNatureFormulaBinding
import util.StatusBar

/**
 * 公式识别结果
 */
class Formula : BaseActivity() {
    // 通过反射调用绑定类的静态加载方法
    val binding by lazy {
        (ActivityNatureFormulaBinding::class.java.getMethod("\u314ft", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityNatureFormulaBinding).also {
            setContentView(it.root)
        }
    }

    /**
     * Set from the intent in initData and read by onCopyClicked at click time.
     */
    private var text: String = ""

    private fun onBackClicked(view: View) = finish()

    private fun onCameraClicked(view: View) {
        CameraActivity.start()
        // Finishing right after the launch takes this screen off the back stack, so leaving the
        // camera does not return here.
        finish()
    }

    private fun onCopyClicked(view: View?) {
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
            setPrimaryClip(ClipData.newPlainText("text", this@Formula.text))
        }
        ToastUtils.showShort("复制成功")
    }

    override fun initData() {
        // If the extra is absent, toString() on null gives the string "null", which is then shown
        // and copied.
        text = intent.getStringExtra("text").toString()

        binding.textView.text = text
    }

    override fun initView() {

        binding.titleBar.title = "公式识别"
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
