// Stand-in for the ad library's banner callbacks (see AdBannerManager).
package b7

interface AdBannerListener {
    fun onAdShow()

    fun onAdClose()

    fun onShowFail()
}
