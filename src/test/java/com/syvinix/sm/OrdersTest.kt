package com.syvinix.sm

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.order.viewmodel.BoughtRecordViewModel
import com.blankj.utilcode.util.SPUtils
import com.belvovia.common.model.OrderModel
import java.net.HttpURLConnection
import java.net.URL
import obravik.OrderAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OrdersTest {

    @Before
    fun setUp() {
        freshApp()
        StandIn.start()
        backend("DELETE", "")
    }

    /**
     * The test's own call to the stand-in backend, the only way orders come to exist.
     */
    private fun backend(method: String, json: String) {
        val connection = URL("https://localhost/stand-in/orders").openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (json.isNotEmpty()) {
            connection.doOutput = true
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        assertEquals(200, connection.responseCode)
    }

    private fun load(): List<OrderModel>? {
        val viewModel = BoughtRecordViewModel()
        viewModel.loadOrders()
        assertTrue(idleUntil { viewModel.orders.value != null })
        return viewModel.orders.value!!.data
    }

    @Test
    fun loadOrdersPostsTheSignedInUsersOrders() {
        SPUtils.getInstance().put("user_info", """{"userId":"u1","token":"t1"}""")
        assertEquals(emptyList<OrderModel>(), load())

        backend("POST", """{"userId":"u1","orders":[{"payOrderId":"P1","payChannel":"alipay","realTotalFee":1999,"payedTime":"2026-12-01","refundStatus":"W"}]}""")
        backend("POST", """{"userId":"u2","orders":[{"payOrderId":"P2","payChannel":"weixin","realTotalFee":100}]}""")
        assertEquals(listOf(OrderModel("P1", "alipay", 1999, "2026-12-01", "W")), load())
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun rowsShowChannelAmountRefundAndCopyTheOrderId() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = OrderAdapter(
            listOf(
                OrderModel("P1", "alipay", 1999, "2026-12-01 10:00", "W"),
                OrderModel("P2", "weixin", 100, "2026-12-02 11:00", "S"),
                OrderModel("P3", "card", 5, "2026-12-03 12:00", "N")
            )
        )
        activity.setContentView(list)
        assertTrue(idleUntil { list.childCount == 3 })
        fun row(index: Int, id: Int): View = list.getChildAt(index).findViewById(id)
        fun text(index: Int, id: Int) = (row(index, id) as TextView).text.toString()

        assertEquals("订单号：P1", text(0, R.id.tvOrderId))
        assertEquals("支付宝支付", text(0, R.id.tvPayChannel))
        assertNotNull((row(0, R.id.tvPayChannel) as TextView).compoundDrawablesRelative[0])
        assertEquals("19.99", text(0, R.id.tvAmount))
        assertEquals("2026-12-01 10:00", text(0, R.id.tvTime))
        assertEquals("微信支付", text(1, R.id.tvPayChannel))
        assertEquals("1.0", text(1, R.id.tvAmount))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), (0..2).map { row(it, R.id.ivRefund).visibility })

        row(1, R.id.btnCopy).performClick()
        ShadowLooper.idleMainLooper()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("P2", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("已经复制到剪切板", toastText())
    }
}
