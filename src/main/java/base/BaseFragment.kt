/*
 * Subclasses get two hooks, called in order after super.onViewCreated: initData first, then
 * bindClickListeners, so listeners may use whatever initData prepared. Both run again whenever the
 * view is recreated.
 */
package base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Inflates its layout, then runs initData and bindClickListeners once the view exists.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        bindClickListeners()
    }

    abstract fun initData()

    abstract fun bindClickListeners()
}
