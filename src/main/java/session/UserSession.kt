/*
 * Reads the signed-in user's id and token from JSON kept in SPUtils, parsing it again on every
 * call so no cached copy can go stale.
 */
package session

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.belvovia.common.model.UserInfoModel

/**
 * The signed-in user stored under "user_info"; empty strings while nobody is signed in.
 */
object UserSession {
    private fun userInfo(): UserInfoModel? =
        GsonUtils.fromJson(SPUtils.getInstance().getString("user_info"), UserInfoModel::class.java)

    fun getUserId(): String = userInfo()?.userId ?: ""

    fun getToken(): String = userInfo()?.token ?: ""
}
