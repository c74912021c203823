/*
 * Shows a processed document image from the file named by the image_path extra and lets the user
 * save it. initView builds a Result for this activity and wires the buttons. The save button
 * decodes the file to a bitmap and hands it to ImageProcessor.saveBitmap. Its first callback asks
 * the Result to copy the same file into the album, and a toast reports the outcome. Back closes
 * the screen, and camera opens CameraActivity and then closes this one.
 */
package com.syvinix.sm.activity

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lhl.result.Result
import com.lhl.result.SaveAlbumListener
import com.syvinix.sm.R
import com.belvovia.common.ui.base.BaseActivity
import databinding.ActivityNatureDocRepairBinding
import coil.load
import utils.ImageProcessor
import util.StatusBar
import java.io.File

/**
 * 文档去水印结果
 */
class DocRepair : BaseActivity() {
    // 通过反射调用绑定类的静态加载方法
    val binding by lazy {
        (ActivityNatureDocRepairBinding::class.java.getMethod("\u314ft", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityNatureDocRepairBinding).also { setContentView(it.root) }
    }

    private var imagePath: String = ""
    /**
     * Null until initView builds it, so the ?. call in onSaveClicked relies on initView having
     * run.
     */
    private var result: Result? = null

    private fun onBackClicked(view: View) = finish()

    private fun onCameraClicked(view: View) {
        // Finishing right after the launch takes this screen off the back stack, so leaving the
        // camera does not return here.
        CameraActivity.start()
        finish()
    }

    private fun onSaveClicked(view: View?) {
        ImageProcessor.saveBitmap(BitmapFactory.decodeFile(imagePath), {
            // The album copy is made from the file at imagePath, not from the bitmap decoded
            // above.
            result?.save2Album(File(imagePath), object : SaveAlbumListener {
                override fun onError() {
                    ToastUtils.showShort("保存失败")
                }

                override fun onSuccess() {
                    ToastUtils.showShort("保存成功")
                }
            })
        }, {
            // This callback only shows the failure toast; no album copy is attempted.
            ToastUtils.showShort("保存失败")
        })
    }

    override fun initData() {
        imagePath = intent.getStringExtra("image_path").toString()

        binding.image.load(File(imagePath))
    }

    override fun initView() {

        // Built before the click listeners are attached, so every save click finds it already set.
        this.result = Result.Build(this).build()

        binding.titleBar.title = "文档去水印"
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setHeadBackgroundMode(1)
        binding.titleBar.ivBack?.setImageResource(R.drawable.ic_black_back)


        StatusBar.immerse(this)
        StatusBar.setLightMode(this, false)

        binding.btnBack.setOnClickListener { onBackClicked(it) }
        binding.btnCamera.setOnClickListener { onCameraClicked(it) }
        binding.btnSave.setOnClickListener { onSaveClicked(it) }
    }
}
