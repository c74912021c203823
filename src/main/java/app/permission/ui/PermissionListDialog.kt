/*
 * Gives PermissionX its settings-redirect dialog, reusing PermissionDialog's layout and window
 * setup. initView keeps the confirm and cancel buttons from the inflated view. PermissionX reads
 * them through getPositiveButton and getNegativeButton and attaches its own handling. It reads the
 * list through getPermissionsToRequest. Only the content text is displayed; the permission list is
 * held but not shown.
 */
package app.permission.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.bytedance.tools.R

import com.permissionx.guolindev.dialog.RationaleDialogFragment

/**
 * Shares its layout with PermissionDialog but sets no click listeners; the overrides hand the
 * cancel button, confirm button and permission list to the superclass. A dialog restored after
 * its screen is recreated has lost the superclass's button listeners, so it closes at once.
 */
class PermissionListDialog(val content: String = "", private val permissions: List<String> = emptyList()) :
    RationaleDialogFragment() {
    /**
     * These stay null until onCreateView runs, and the getters use !!, so calling them earlier
     * throws a NullPointerException.
     */
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null

    override fun getNegativeButton(): View {
        return cancelButton!!
    }

    override fun getPositiveButton(): View {
        return confirmButton!!
    }

    /**
     * Returns the constructor list unchanged; the empty default means no permissions are
     * requested.
     */
    override fun getPermissionsToRequest(): List<String> {
        return permissions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation because requestFeature fails once the window content is set.
        setDialogConfig()
        val view = inflater.inflate(R.layout.dialog_permission, container, false)
        initView(view)
        return view
    }


    override fun onStart() {
        super.onStart()
        val dialog = this.dialog ?: return
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val window = dialog.window
        // For example, a 720-pixel-wide screen gives 612 pixels; with no activity the width is 0.
        window!!.setLayout((dm.widthPixels * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun setDialogConfig() {
        val dialogWindow = dialog?.window
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.CENTER
        dialog?.window!!.attributes = lp


        /**
         * 隐藏掉系统默认标题
         */
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // Outside taps cannot dismiss the dialog, so the user has to use one of the two buttons
        // that PermissionX handles.
        dialog?.setCanceledOnTouchOutside(false)

        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 自定义UI对应View赋值
     */
    private fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_content).text = content
        // The fields are typed TextView, so the layout's btn_positive and btn_negative must be
        // TextViews or this assignment fails with a cast error.
        confirmButton = view.findViewById(R.id.btn_positive)
        cancelButton = view.findViewById(R.id.btn_negative)
    }
}
