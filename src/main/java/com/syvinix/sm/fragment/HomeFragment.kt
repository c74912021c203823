/*
 * Home screen whose four cards each open the camera in a different recognition mode.
 * bindClickListeners routes every card to onClick, which maps the card to a mode number, logs an
 * analytics event and saves a title under "result_title_fake" in SharedPreferences. openCameraMode
 * writes the mode before starting CameraActivity, so the mode is already stored when that screen
 * starts.
 */
package com.syvinix.sm.fragment

import analytics.AnalyticsTracker
import android.view.View
import base.BaseFragment
import com.syvinix.sm.R
import com.syvinix.sm.activity.CameraActivity
import databinding.FragmentHomeBinding
import com.blankj.utilcode.util.SPUtils
import utils.KVFunUtils
import by.kirich1409.viewbindingdelegate.viewBinding

class HomeFragment : BaseFragment(R.layout.fragment_home), View.OnClickListener {

    private val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)

    override fun bindClickListeners() {
        binding.translateCard.setOnClickListener(this)
        binding.textRecognitionCard.setOnClickListener(this)
        binding.addressCard.setOnClickListener(this)
        binding.documentScanCard.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Mode numbers are: address 0, text recognition 1, translate 2, document scan 3. The same
        // Chinese label is sent as the event and stored as the title, after the camera start has
        // already been requested.
        when (v.id) {
            R.id.translateCard -> {
                openCameraMode(2)
                AnalyticsTracker.trackEvent("英文翻译")
                SPUtils.getInstance().put("result_title_fake", "英文翻译")
            }
            R.id.textRecognitionCard -> {
                openCameraMode(1)
                AnalyticsTracker.trackEvent("文字识别")
                SPUtils.getInstance().put("result_title_fake", "文字识别")
            }
            R.id.addressCard -> {
                openCameraMode(0)
                AnalyticsTracker.trackEvent("地址提取")
                SPUtils.getInstance().put("result_title_fake", "地址提取")
            }
            R.id.documentScanCard -> {
                openCameraMode(3)
                AnalyticsTracker.trackEvent("文档扫描")
                SPUtils.getInstance().put("result_title_fake", "文档扫描")
            }
        }
    }

    private fun openCameraMode(mode: Int) {
        KVFunUtils.setRecognitionMode(mode)
        CameraActivity.start()
    }

    override fun initData() {
    }
}
