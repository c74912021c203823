// Stand-in for the analytics service, which can't be had here: events and pages go to the log.
package analytics

import android.util.Log

object AnalyticsTracker {
    private const val TAG = "AnalyticsTracker"

    fun trackEvent(name: String) {
        Log.i(TAG, "event: $name")
    }

    fun trackPage(name: String) {
        Log.i(TAG, "page: $name")
    }
}
