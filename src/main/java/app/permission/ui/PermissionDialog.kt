/*
 * Shows a centred, untitled message dialog with confirm and cancel buttons and reports the choice
 * through Callback. onCreateView first configures the dialog window, then inflates
 * dialog_permission and binds the text and click handlers. onStart then sizes the window to 85% of
 * the screen width. Tapping outside the dialog does not close it.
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

import androidx.fragment.app.DialogFragment

import com.bytedance.tools.R

/**
 * The callback is called after the dialog is dismissed, from either button. A dialog restored
 * after its screen is recreated has lost its callback, so it closes at once.
 */
class PermissionDialog(private val content: String = "", val callback: Callback? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before the view is attached, because requestFeature throws once the window's
        // content has been set.
        setDialogConfig()
        val view = inflater.inflate(R.layout.dialog_permission, container, false)
        initView(view)
        return view
    }


    override fun onStart() {
        super.onStart()
        // An embedded fragment has no dialog, so the resize is skipped.
        val dialog = this.dialog ?: return
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val window = dialog.window
        // A 1080-pixel-wide screen gives 918 pixels. Without an activity, dm keeps its zero width
        // and the window gets width 0.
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
        dialog?.setCanceledOnTouchOutside(false)

        // A transparent window background lets the layout's own background show without the
        // default frame.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 自定义UI对应View赋值
     */
    private fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_content).text = content
        view.findViewById<View>(R.id.btn_positive).setOnClickListener(::onConfirmClick)
        view.findViewById<View>(R.id.btn_negative).setOnClickListener(::onCancelClick)
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        callback?.onConfirm()
    }

    private fun onCancelClick(view: View) {
        dismiss()
        callback?.cancel()
    }

    /**
     * StoragePermissionHelper implements this inline and leaves cancel empty.
     */
    interface Callback {
        fun onConfirm()

        fun cancel()
    }
}
