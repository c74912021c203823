// Stand-in for the ad library's banner size: the screen's width at the usual 320:50 banner shape.
package d7

import com.blankj.utilcode.util.ScreenUtils

object BannerSize {
    fun width(): Int = ScreenUtils.getScreenWidth()

    fun height(): Int = width() * 50 / 320
}
