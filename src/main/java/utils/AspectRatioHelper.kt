/*
 * Chooses the CameraX preview ratio closest to the screen's shape, measured as long side over
 * short side so orientation does not matter.
 */
package utils

import android.app.Activity
import androidx.camera.core.AspectRatio
import kotlin.math.abs

object AspectRatioHelper {
    /**
     * The CameraX ratio, 4:3 or 16:9, nearest to the display's.
     */
    fun aspectRatio(activity: Activity): Int {
        val metrics = activity.resources.displayMetrics
        val long = maxOf(metrics.widthPixels, metrics.heightPixels).toDouble()
        val short = minOf(metrics.widthPixels, metrics.heightPixels).toDouble()
        val ratio = long / short
        // A 1080x2400 display gives 2.22, which is 0.89 from 4:3 and 0.44 from 16:9, so 16:9 wins;
        // a tie goes to 4:3.
        return if (abs(ratio - 4.0 / 3.0) <= abs(ratio - 16.0 / 9.0)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }
}
