/*
 * Builds one Retrofit instance on first use, with Gson converting bodies, and creates API
 * interfaces from it; the base URL is read from resources only at that moment.
 */
package network

import com.blankj.utilcode.util.Utils
import com.syvinix.sm.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * The backend's address is the orders_base_url setting.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(Utils.getApp().getString(R.string.orders_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
