/*
 * Retrofit service with one suspend POST call; the caller builds the RequestBody and unwraps the
 * order list from the BaseResponse.
 */
package api

import com.belvovia.common.api.base.BaseResponse
import com.belvovia.common.model.OrderModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderApi {
    /**
     * The orders the user of the JSON body ({"userId": ..}) has paid for.
     */
    @POST("api/order/bought")
    suspend fun getBoughtOrders(@Body body: RequestBody): BaseResponse<List<OrderModel>>
}
