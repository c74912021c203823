/*
 * Shows the saved history list from the key-value store and lets the user delete entries or reopen
 * them. initView wires three navigation buttons and a vertical list, then calls loadHistory.
 * loadHistory parses the stored JSON into HistoryModel items through a Gson type token and hands
 * them to HistoryAdapter with delete and click callbacks. A deletion updates the adapter, the
 * in-memory list and the stored JSON together, so all three stay in step.
 */
package com.syvinix.sm.activity

import app.talmenia.ui.HistoryAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.syvinix.sm.model.HistoryModel
import com.belvovia.common.ui.base.BaseActivity
import databinding.ActivityWordResultBinding
import com.google.gson.reflect.TypeToken
import utils.KVFunUtils
import java.lang.reflect.Type

class WordResultActivity : BaseActivity() {
    // The binding's static inflate method is looked up by its compiled name
    private val binding: ActivityWordResultBinding by lazy {
        (ActivityWordResultBinding::class.java
            .getMethod("\u314ft", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityWordResultBinding).also {
            setContentView(it.root)
        }
    }

    var adapter: HistoryAdapter? = null

    companion object {
        fun start() {
            ActivityUtils.startActivity(
                android.content.Intent(Utils.getApp(), WordResultActivity::class.java)
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        val ivGoHome = binding.ivGoHome
        // Each button disables itself before navigating and re-enables after 1000 ms, so a double
        // tap within a second starts only one activity.
        ivGoHome.setOnClickListener {
            ivGoHome.isClickable = false
            finish()
            MainActivity.start()
            ivGoHome.postDelayed({ ivGoHome.isClickable = true }, 1000)
        }
        val tvDelete = binding.tvDelete
        tvDelete.setOnClickListener {
            tvDelete.isClickable = false
            finish()
            MainActivity.start()
            tvDelete.postDelayed({ tvDelete.isClickable = true }, 1000)
        }
        val tvToCamera = binding.tvToCamera
        tvToCamera.setOnClickListener {
            tvToCamera.isClickable = false
            finish()
            CameraActivity.start()
            tvToCamera.postDelayed({ tvToCamera.isClickable = true }, 1000)
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        loadHistory()
    }

    /**
     * 加载历史：读取KV、渲染列表、点击交互
     */
    fun loadHistory() {
        // An empty stored string skips parsing, leaving the list with no adapter; the JSON is read
        // a second time for the actual parse.
        if (KVFunUtils.getHistoryJson().isNotEmpty()) {
            val type: Type = HistoryTypeToken().type
            val historyList = Gson().fromJson<ArrayList<HistoryModel>>(
                KVFunUtils.getHistoryJson(),
                type
            )
            // A stored empty array also leaves the list without an adapter.
            if (historyList.isNotEmpty()) {
                adapter = HistoryAdapter(
                    historyList,
                    object : HistoryAdapter.OnDeleteListener {
                        override fun delete(index: Int) {
                            // 单条删除
                            val removeItem = historyList[index]
                            adapter?.remove(removeItem)
                            historyList.remove(removeItem)
                            val updatedJson = GsonUtils.toJson(historyList)
                            KVFunUtils.setHistoryJson(updatedJson)
                        }
                    },
                    object : HistoryAdapter.OnItemClickListener {
                        override fun onItemSelected(item: HistoryModel) {
                            // Stores the entry's code as the recognition mode, the same setting
                            // HomeFragment writes before opening the camera.
                            KVFunUtils.setRecognitionMode(item.code)
                            openUrl(item.url!!)
                        }
                    }
                )

                binding.recyclerView.adapter = adapter
            }
        }
    }

    private fun openUrl(url: String) {
        // Wrapping the VIEW intent in a chooser titled "Open with" makes the user pick a handler
        // each time.
        android.content.Intent.createChooser(
            android.content.Intent(
                android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)
            ), "Open with"
        ).let {
            startActivity(it)
        }
    }

    /**
     * The subclass keeps the generic ArrayList<HistoryModel> type, so Gson builds typed
     * HistoryModel items.
     */
    class HistoryTypeToken : TypeToken<ArrayList<HistoryModel>>()
}
