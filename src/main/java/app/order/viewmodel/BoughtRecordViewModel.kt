/*
 * Fetches the bought-order list for the user saved in shared preferences and exposes the server's
 * response through orders.
 */
package app.order.viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.belvovia.common.api.base.BaseResponse
import com.belvovia.common.model.OrderModel
import com.belvovia.common.model.UserInfoModel
import api.OrderApi
import network.RetrofitClient
import util.RequestBodyFactory
import com.blankj.utilcode.util.SPUtils

class BoughtRecordViewModel : BaseViewModel() {

    /**
     * Holds the whole response wrapper, not only the list, because it is the target handed to
     * request.
     */
    val orders = MutableLiveData<BaseResponse<List<OrderModel>>>()

    fun loadOrders(){
        request({
            // Parses the stored user JSON on each call, so every load uses whichever user is saved
            // at that moment.
            val userInfo = GsonUtils.fromJson(SPUtils.getInstance().getString("user_info"), UserInfoModel::class.java)
            val requestData = hashMapOf<String, Any?>()
                .apply {
                    put("userId", userInfo.userId)
                }
            // The body is the JSON of the map, a single userId field.
            val requestModel = RequestBodyFactory.create(GsonUtils.toJson(requestData))
            RetrofitClient.create(OrderApi::class.java).getBoughtOrders(requestModel)
        }, orders, false)
    }
}
