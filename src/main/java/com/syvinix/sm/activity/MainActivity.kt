/*
 * Hosts the main screen: initData starts the initial data load, and initView makes the status bar
 * immersive with light mode off, then ties the bottom navigation bar to the navigation host's
 * controller. The binding is built lazily, so its first read in setupBottomNavigation also sets
 * the content view, and that happens before the host fragment is looked up in that layout.
 */
package com.syvinix.sm.activity

import android.view.LayoutInflater
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ActivityUtils
import com.syvinix.sm.R
import com.belvovia.common.ui.base.BaseActivity
import d8.loadInitialData
import k6.ActivityMainBinding
import util.StatusBar

class MainActivity : BaseActivity() {
    /**
     * Assigned only in setupBottomNavigation; reading it before that throws because it is
     * lateinit.
     */
    private lateinit var navHostFragment: NavHostFragment

    // 通过反射调用绑定类的 inflate 方法，并把根视图设为内容视图
    private val binding by lazy {
        val inflated = ActivityMainBinding::class.java
            .getMethod("\u314ft", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMainBinding
        setContentView(inflated.root)
        inflated
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
    }

    override fun initData() {
        loadInitialData()
    }

    override fun initView() {
        StatusBar.immerse(this)
        StatusBar.setLightMode(this, false)

        setupBottomNavigation()
    }

    private fun setupBottomNavigation() {
        // A null tint list keeps each icon's own colours, and a null item background removes the
        // default item background.
        binding.bottomNavigationView.itemIconTintList = null
        binding.bottomNavigationView.itemBackground = null

        // 获取 NavHostFragment
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main_container) as NavHostFragment

        // 将 Bottom Nav 与 NavController 綁定
        binding.bottomNavigationView.setupWithNavController(navHostFragment.navController)

        // 設置圖標大小
        binding.bottomNavigationView.itemIconSize = this.resources.getDimensionPixelSize(R.dimen.dp_48)
    }

}
