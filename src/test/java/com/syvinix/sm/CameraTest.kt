/*
 * Robolectric tests for CameraActivity and its photo picker. They cover the title and spinner for
 * each mode, the permission dialogs behind the shutter, lens and photo buttons, their closing on
 * recreation, and handing a picked image to GarteTiaActivity. Grants go through the shadow
 * application, and answers are fed by calling onRequestPermissionsResult directly.
 */
package com.syvinix.sm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.permission.ui.PermissionListDialog
import com.belvovia.app_real.model.ApiCommonModel
import com.belvovia.common.ui.widget.TitleBar
import com.syvinix.sm.activity.CameraActivity
import com.syvinix.sm.activity.GarteTiaActivity
import com.syvinix.sm.activity.SelectImageActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import utils.KVFunUtils

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    private val cameraPermissions = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @Before
    fun setUp() {
        freshApp()
    }

    /**
     * The mode is stored before the activity is built so the screen reads it during setup; with no
     * granted arguments, every permission stays missing.
     */
    private fun camera(mode: Int, vararg granted: String): CameraActivity {
        KVFunUtils.setRecognitionMode(mode)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*granted)
        return Robolectric.buildActivity(CameraActivity::class.java).setup().get().also { idleUntil { true } }
    }

    /**
     * Idling after the click lets posted work, such as showing a dialog fragment, finish before
     * the test asserts.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The most recently added DialogFragment, or null when none is attached.
     */
    private fun dialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    private fun clickDialog(activity: FragmentActivity, id: Int) {
        dialog(activity)!!.requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun dialogText(activity: FragmentActivity): String =
        dialog(activity)!!.requireView().findViewById<TextView>(com.bytedance.tools.R.id.tv_content).text.toString()

    @Test
    fun titlePerModeSpinnerAndBack() {
        // Indexed by mode, so mode 0 must show 地址提取 and only mode 2 shows the spinner.
        val titles = listOf("地址提取", "文字识别", "英文翻译", "文档扫描")
        for (mode in 0..3) {
            val activity = camera(mode)
            assertEquals(titles[mode], activity.findViewById<TitleBar>(R.id.topTitleBar).title)
            assertEquals(mode == 2, activity.findViewById<View>(R.id.titleBarSpinner).isShown)
        }
        val activity = camera(1)
        click(activity, R.id.titleBarBack)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shutterWithoutPermissionsAsksAndCancelCloses() {
        val activity = camera(1)
        // With nothing granted, the shutter opens the camera-and-storage prompt, and declining it
        // ends the activity.
        click(activity, R.id.ivCameraBtn)
        assertEquals(activity.getString(R.string.permission_store_camera), dialogText(activity))
        clickDialog(activity, com.bytedance.tools.R.id.btn_negative)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun permissionsDeniedForGoodLeadToSettingsDialog() {
        val activity = camera(1)
        click(activity, R.id.ivReversalBtn)
        clickDialog(activity, com.bytedance.tools.R.id.btn_positive)
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        // Answers every permission with -1, Android's PERMISSION_DENIED, which brings up
        // PermissionListDialog with the settings text.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 }
        )
        ShadowLooper.idleMainLooper()
        assertTrue(dialog(activity) is PermissionListDialog)
        assertEquals(activity.getString(R.string.permission_store_camera_self), dialogText(activity))
    }

    @Test
    fun permissionDialogsCloseWhenTheScreenIsRecreated() {
        KVFunUtils.setRecognitionMode(1)
        val screen = Robolectric.buildActivity(CameraActivity::class.java).setup()
        click(screen.get(), R.id.ivCameraBtn)
        // Recreating drops the first prompt, and later the list dialog, so neither survives a
        // configuration change.
        screen.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(null, dialog(screen.get()))
        click(screen.get(), R.id.ivCameraBtn)
        clickDialog(screen.get(), com.bytedance.tools.R.id.btn_positive)
        val request = shadowOf(screen.get()).lastRequestedPermission
        screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(3) { -1 })
        ShadowLooper.idleMainLooper()
        assertTrue(dialog(screen.get()) is PermissionListDialog)
        screen.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(null, dialog(screen.get()))
    }

    @Test
    fun grantedConfirmRebindsAndLensSwitchAndShutterReachCamera() {
        val activity = camera(1)
        click(activity, R.id.ivCameraBtn)
        // Granting while the prompt is open means the positive button finds the permissions
        // present and goes on without requesting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*cameraPermissions)
        clickDialog(activity, com.bytedance.tools.R.id.btn_positive)
        assertFalse(activity.isFinishing)

        // No camera device here: binding fails quietly, and the capture ends in onError's toast.
        click(activity, R.id.ivReversalBtn)
        // frontCamera is private, so reflection reads it; true after one lens click means it
        // starts false.
        val front = CameraActivity::class.java.getDeclaredField("frontCamera").apply { isAccessible = true }
        assertEquals(true, front.get(activity))
        // Advances the looper clock by 1.1 seconds so work delayed by the lens switch has run
        // before the shutter is pressed.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS)
        click(activity, R.id.ivCameraBtn)
        assertTrue(idleUntil { toastText() != null })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun photoPicksImageAndHandsItToProcessing() {
        // Mode 3 with only CAMERA granted, so the photo button shows the storage prompt.
        val activity = camera(3, Manifest.permission.CAMERA)
        click(activity, R.id.ivPhoto)
        assertEquals(activity.getString(R.string.permission_store), dialogText(activity))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*cameraPermissions)
        clickDialog(activity, com.bytedance.tools.R.id.btn_positive)
        // Confirming with everything granted starts SelectImageActivity rather than a permission
        // request.
        val select = nextStarted()!!
        assertEquals(SelectImageActivity::class.java.name, select.component!!.className)

        // The picker screen copies the chosen image and returns its path.
        val picker = Robolectric.buildActivity(SelectImageActivity::class.java, select).setup().get()
        // The picker asks the system for any content; the test answers with a file URI as if a
        // gallery had returned it.
        val pick = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(imageFile("text.png")))))
        val path = shadowOf(picker).resultIntent.getStringExtra("filePath")!!
        // Equal bytes show that the returned path holds the chosen image's content.
        assertTrue(File(path).readBytes().contentEquals(File(imageFile("text.png")).readBytes()))

        // Feeding the picker's result back makes CameraActivity start GarteTiaActivity, with
        // enterType equal to the mode and the returned path as the only photo, and then finish.
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val processing = nextStarted()!!
        assertEquals(GarteTiaActivity::class.java.name, processing.component!!.className)
        assertEquals(3, processing.getIntExtra("enterType", 0))
        assertEquals(arrayListOf(path), (processing.getSerializableExtra("apiCommonModel") as ApiCommonModel).morePhotoFileArray)
        assertTrue(activity.isFinishing)
    }
}
