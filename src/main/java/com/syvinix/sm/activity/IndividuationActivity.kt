/*
 * Shows an on/off switch image for a boolean preference stored with SPUtils under the key
 * "individuation". initView loads the image that matches the stored value through Coil and then
 * attaches the click handler. Each click flips the stored value and loads the image for the new
 * value. The view keeps no copy of the flag, so SPUtils holds the only state.
 */
package com.syvinix.sm.activity

import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.syvinix.sm.R
import com.belvovia.common.ui.base.BaseActivity
import databinding.ActivityIndividuationBinding
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.SPUtils
import util.StatusBar

/**
 * 个性化开关
 */
class IndividuationActivity : BaseActivity() {
    /**
     * start() launches this screen through ActivityUtils with no extras, which matches initData
     * reading nothing.
     */
    companion object {
        fun start() {
            ActivityUtils.startActivity(IndividuationActivity::class.java)
        }
    }

    // 通过反射调用绑定类的静态加载方法
    val binding by lazy {
        (ActivityIndividuationBinding::class.java.getMethod("\u314ft", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityIndividuationBinding).also {
            setContentView(it.root)
        }
    }

    /**
     * No extras are read here; all state comes from SPUtils in initView.
     */
    override fun initData() {
    }

    private fun onToggleClicked(view: View?) {
        // Called without a default, getBoolean returns false when the key has never been written,
        // so the first click stores true.
        val current = SPUtils.getInstance().getBoolean("individuation")
        SPUtils.getInstance().put("individuation", !current)
        // Branches on the old value. A stored false becomes true and the on image loads; a stored
        // true becomes false and the off image loads.
        if (!current) {
            // Coil loads the drawable into ivIndividuation asynchronously, after the preference
            // has already been written.
            Coil.imageLoader(binding.ivIndividuation.context)
                .enqueue(
                    ImageRequest.Builder(binding.ivIndividuation.context)
                        .data(R.mipmap.img_switch_on).target(binding.ivIndividuation).build()
                )
        } else {
            Coil.imageLoader(binding.ivIndividuation.context)
                .enqueue(
                    ImageRequest.Builder(binding.ivIndividuation.context)
                        .data(R.mipmap.img_switch_off).target(binding.ivIndividuation).build()
                )
        }
    }

    override fun initView() {
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setup()
        binding.titleBar.ivBack?.setImageResource(R.drawable.ic_black_back)

        StatusBar.immerse(this)
        StatusBar.setLightMode(this, false)


        // The initial image is chosen from the stored value before any click can change it.
        if (SPUtils.getInstance().getBoolean("individuation")) {
            Coil.imageLoader(binding.ivIndividuation.context)
                .enqueue(
                    ImageRequest.Builder(binding.ivIndividuation.context)
                        .data(R.mipmap.img_switch_on).target(binding.ivIndividuation).build()
                )
        } else {
            Coil.imageLoader(binding.ivIndividuation.context)
                .enqueue(
                    ImageRequest.Builder(binding.ivIndividuation.context)
                        .data(R.mipmap.img_switch_off).target(binding.ivIndividuation).build()
                )
        }

        // The function reference fits the listener because onToggleClicked takes a nullable View
        // and returns Unit.
        binding.ivIndividuation.setOnClickListener(::onToggleClicked)
    }
}
