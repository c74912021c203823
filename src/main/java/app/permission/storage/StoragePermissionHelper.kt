/*
 * Runs a caller's action only once both external-storage read and write permissions are held.
 * ensureStoragePermission runs the action at once if both are already granted. Otherwise it posts
 * a PermissionDialog to the UI thread, and that dialog's confirm button starts the PermissionX
 * request. If the request needs the user to go to settings, PermissionX is handed a
 * PermissionListDialog of the denied permissions. The action runs only if the request ends with
 * every permission granted; cancelling drops it without notice.
 */
package app.permission.storage

import android.Manifest

import androidx.fragment.app.FragmentActivity

import util.ErrorLogger
import app.permission.ui.PermissionDialog
import app.permission.ui.PermissionListDialog

import com.bytedance.tools.R

import com.permissionx.guolindev.PermissionX

import com.permissionx.guolindev.request.ForwardScope

object StoragePermissionHelper {

    private fun showPermissionDialog(
        activity: FragmentActivity,
        granted: () -> Unit
    ) {
        // Any failure in the fragment transaction is only logged, so the action never runs and the
        // caller gets no signal.
        try {
            val beginTransaction = activity.supportFragmentManager.beginTransaction()
            PermissionDialog(
                activity.getString(R.string.permission_store),
                object : PermissionDialog.Callback {
                    override fun onConfirm() {
                        // PermissionDialog calls this after dismissing itself, so the system
                        // permission prompt follows the explanation.
                        requestPermissions(activity, granted)
                    }

                    override fun cancel() {
                    }
                }
            ).also {
                beginTransaction.add(it, "PermissionDialog")
            }
            // commitAllowingStateLoss avoids an exception when the activity has already saved its
            // state.
            beginTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            ErrorLogger.log(e.message)
        }
    }

    private fun showDeniedDialog(
        activity: FragmentActivity,
        scope: ForwardScope,
        deny: List<String>
    ) {
        // PermissionX shows this dialog; its positive button leads the user to the app settings
        // for the listed permissions.
        scope.showForwardToSettingsDialog(
            PermissionListDialog(
                activity.getString(R.string.permission_store_self),
                deny
            )
        )
    }

    /**
     * Only allGranted is checked, so a partial result such as read granted and write denied counts
     * as failure and the action is dropped.
     */
    private fun invokeIfGranted(
        granted: () -> Unit,
        allGranted: Boolean,
        @Suppress("UNUSED_PARAMETER", "Unused") grant: List<String>,
        @Suppress(
            "UNUSED_PARAMETER",
            "Unused"
        ) deny: List<String>
    ) {
        if (allGranted) {
            granted.invoke()
        }
    }

    fun ensureStoragePermission(
        activity: FragmentActivity,
        granted: () -> Unit
    ) {
        // If either permission is missing, both are requested again.
        if (PermissionX.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            PermissionX.isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            granted.invoke()
        } else {
            // Lets callers on a background thread use this; the fragment transaction has to run on
            // the main thread.
            activity.runOnUiThread {
                showPermissionDialog(activity, granted)
            }
        }
    }

    private fun requestPermissions(
        activity: FragmentActivity,
        granted: () -> Unit
    ) {
        val permission = arrayListOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        PermissionX.init(activity)
            .permissions(permission)
            .onForwardToSettings { scope, deny ->
                showDeniedDialog(activity, scope, deny)
            }.request { allGranted, grant, deny ->
                invokeIfGranted(granted, allGranted, grant, deny)
            }
    }
}
