/*
 * Shows a short toast through ToastUtils with the given text.
 */
package utils

import com.blankj.utilcode.util.ToastUtils

object ToastUtil {
    /**
     * Safe from any thread: ToastUtils shows the toast on the main thread.
     */
    fun show(message: String) {
        ToastUtils.showShort(message)
    }
}
