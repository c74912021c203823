/*
 * Shows text content next to the image stored at a file path. start packs the path and text into
 * the intent, and initView reads them back. It fills the text view, loads the file into both the
 * small and the full-size image views, and wires buttons to go home, return to the camera, copy
 * the text and toggle the full-size image. A banner ad is created at the end of initView, and its
 * manager is paused, resumed and destroyed with the activity lifecycle.
 */
package com.syvinix.sm.activity

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.belvovia.ad_lib.manager.AdBannerManager
import com.belvovia.common.ui.base.BaseActivity
import com.blankj.utilcode.util.SPUtils
import util.ErrorLogger
import utils.ToastUtil
import coil.load
import java.io.File
import k6.ActivityTextResultBinding

class TextResultActivity : BaseActivity() {

    /**
     * Public and nullable; the lifecycle callbacks skip it while it is still null.
     */
    var adBannerManager: AdBannerManager? = null

    // 通过反射调用绑定类的 inflate 方法，并把根视图设为内容视图
    val binding by lazy {
        val inflated = ActivityTextResultBinding::class.java
            .getMethod("\u314ft", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityTextResultBinding
        setContentView(inflated.root)
        inflated
    }

    companion object {
        fun start(filePath: String, content: String?) {
            val intent = Intent(Utils.getApp(), TextResultActivity::class.java)
            intent.putExtra("extra_file_path", filePath)
            // A null content is stored as an empty string, so the reader never gets null for this
            // key; the path is passed as given.
            intent.putExtra("content", content ?: "")
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Missing extras fall back to empty strings rather than null.
        val filePath = intent.getStringExtra("extra_file_path") ?: ""
        val content = intent.getStringExtra("content") ?: ""

        binding.tvContent.text = content
        // The title comes from shared preferences under result_title_fake, falling back to the
        // fixed label when the key is absent.
        binding.tvTitle.text = SPUtils.getInstance().getString("result_title_fake", "拍照翻译")

        // 返回首页
        binding.ivGoHome.setOnClickListener {
            // Each click handler here disables its view and re-enables it 1000 ms later, so
            // repeated taps within that second are ignored.
            it.isClickable = false
            finish()
            MainActivity.start()
            it.postDelayed({ it.isClickable = true }, 1000)
        }

        // 返回到相机页面
        binding.tvToCamera.setOnClickListener {
            it.isClickable = false
            // finish is called before CameraActivity starts, so this screen is not kept on the
            // back stack.
            finish()
            CameraActivity.start()
            it.postDelayed({ it.isClickable = true }, 1000)
        }

        // 复制内容到剪切板
        binding.tvSave.setOnClickListener {
            it.isClickable = false
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the text currently shown in the view, not the intent extra.
            clipboard.text = binding.tvContent.text.toString()
            ToastUtil.show("已经复制到剪切板")

            it.postDelayed({ it.isClickable = true }, 1000)
        }

        binding.eivHandwriting.load(File(filePath))
        binding.ivBigPicture.load(File(filePath))

        // 查看大图
        binding.tvLookBigPhoto.setOnClickListener {
            it.isClickable = false
            // Tapping the preview label shows the full-size image, and tapping that image hides it
            // again, so the two handlers form a toggle.
            binding.ivBigPicture.visibility = View.VISIBLE
            it.postDelayed({ it.isClickable = true }, 1000)
        }
        binding.ivBigPicture.setOnClickListener {
            it.isClickable = false
            binding.ivBigPicture.visibility = View.GONE
            it.postDelayed({ it.isClickable = true }, 1000)
        }
        // 按下或移动时让父布局不拦截文本区域的触摸事件
        binding.tvContent.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false lets the text view still handle the event itself after the parent is
            // told not to intercept.
            false
        }

        loadBannerAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe call because the banner is only created in initView.
        adBannerManager?.destroy()
    }

    override fun onPause() {
        super.onPause()
        adBannerManager?.pause()
    }

    override fun onResume() {
        super.onResume()
        adBannerManager?.resume()
    }

    private fun loadBannerAd() {
        // The listener only logs close and show failures; a show failure also calls
        // onBannerFailed.
        adBannerManager = AdBannerManager(this, object : b7.AdBannerListener {
            override fun onAdShow() {

            }

            override fun onAdClose() {
                ErrorLogger.log("onAdClose")
            }

            override fun onShowFail() {
                ErrorLogger.log("onShowFail")
                onBannerFailed()
            }
        })
        // The manager is assigned before load, so the lifecycle callbacks can reach it from then
        // on.
        adBannerManager?.load(d7.BannerSize.width(), d7.BannerSize.height())
    }

}
