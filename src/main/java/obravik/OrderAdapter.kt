/*
 * Shows bought orders in a RecyclerView through BaseQuickAdapter. onCreateViewHolder inflates an
 * ItemBoughtOrderBinding for each holder, and onBindViewHolder fills it from an OrderModel
 * whenever a row appears. Binding writes the order id, channel label and icon, amount, time and
 * refund badge. It also sets a copy button that puts the order id on the clipboard and shows a
 * toast. Holders are reused, so most item-dependent fields are rewritten on every bind.
 */
package obravik

import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.belvovia.app_real.R
import com.belvovia.common.model.OrderModel
import orderbinding.ItemBoughtOrderBinding
import utils.ToastUtil

class OrderAdapter(
    list: List<OrderModel>
) : BaseQuickAdapter<OrderModel, OrderAdapter.OrderViewHolder>(list) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): OrderViewHolder {
        return OrderViewHolder(
            ItemBoughtOrderBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    /**
     * Nothing returns early on a null item: each field falls back through ?. on its own.
     */
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int, item: OrderModel?) {
        // Kotlin's toString() on null gives "null", so a missing item or id shows that text.
        holder.binding.tvOrderId.text = "订单号：${item?.payOrderId.toString()}"
        val payChannelTV = holder.binding.tvPayChannel
        // Only these two channel codes set the label and icon; any other value changes neither.
        when (item?.payChannel) {
            "alipay" -> {
                payChannelTV.text = "支付宝支付"
                payChannelTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(payChannelTV.context, R.mipmap.ic_real_pay_ali),
                    null,
                    null,
                    null
                )
            }
            "weixin" -> {
                payChannelTV.text = "微信支付"
                payChannelTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(payChannelTV.context, R.mipmap.ic_real_pay_wechat),
                    null,
                    null,
                    null
                )
            }
        }
        // The fee is stored in hundredths and multiplied by 1.0 so the division is floating point.
        // For example, 1999 shows as "19.99" rather than 19, and 100 shows as "1.0".
        holder.binding.tvAmount.text = item?.let { it.realTotalFee * 1.0 / 100 }.toString()
        // payedTime is shown exactly as its toString gives it, with no formatting.
        holder.binding.tvTime.text = item?.payedTime.toString()
        // The listener is replaced on each bind, so it always copies the item currently in this
        // holder.
        holder.binding.btnCopy.setOnClickListener {
            onCopyOrderId(item, it)
        }
        val refundStatus = item?.refundStatus
        val ivRefundStatus = holder.binding.ivRefund

        // Visibility is set on every bind because holders are recycled. "W" and "S" show their
        // images, and anything else hides the view.
        when (refundStatus) {
            "W" -> {
                ivRefundStatus.visibility = View.VISIBLE
                ivRefundStatus.load(R.mipmap.ic_real_refund_dealing)
            }
            "S" -> {
                ivRefundStatus.visibility = View.VISIBLE
                ivRefundStatus.load(R.mipmap.ic_refund_tips)
            }
            else -> {
                ivRefundStatus.visibility = View.GONE
            }
        }
    }

    /**
     * Gets the clipboard service from the adapter's context and overwrites whatever the clipboard
     * held; the toast appears whether or not the id was null.
     */
    private fun onCopyOrderId(item: OrderModel?, view: View) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null item copies the text "null".
        clipboardManager.setText(item?.payOrderId.toString())
        ToastUtil.show("已经复制到剪切板")
    }

    /**
     * The binding is kept so onBindViewHolder reaches the views without findViewById; its root
     * becomes the holder's itemView.
     */
    class OrderViewHolder(var binding: ItemBoughtOrderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
