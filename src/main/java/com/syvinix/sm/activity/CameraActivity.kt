/*
 * Shows a CameraX preview where the user can take a photo, switch between the front and back
 * lenses, or pick an existing image, then passes the chosen image path to GarteTiaActivity and
 * closes. initView reads the recognition mode to set the title, then requests the camera provider;
 * once that future completes on the main executor, the preview and capture use cases are bound to
 * this activity's lifecycle. Both camera buttons go through dispatchCaptureAction, which checks
 * permissions before running the action that captureMode selects. Switching lenses and granting
 * permissions both rebind the camera by requesting the provider again.
 */
package com.syvinix.sm.activity

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import android.view.Surface
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.google.common.util.concurrent.ListenableFuture
import com.syvinix.sm.R
import com.syvinix.sm.databinding.ActivityCameraBinding
import com.belvovia.app_real.model.ApiCommonModel
import com.belvovia.common.ui.base.BaseActivity
import com.tencent.bugly.crashreport.CrashReport
import app.permission.ui.PermissionDialog
import app.permission.ui.PermissionListDialog
import analytics.AnalyticsTracker
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ForwardScope
import java.io.File
import utils.KVFunUtils
import session.UserSession
import app.permission.storage.StoragePermissionHelper
import utils.AspectRatioHelper
import utils.ImageProcessor
import utils.ToastUtil
import util.StatusBar

class CameraActivity : BaseActivity() {

    /**
     * Null until bindCameraUseCases builds it, so takePhoto does nothing if the shutter is tapped
     * before the camera is bound.
     */
    private var imageCapture: ImageCapture? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Chooses the lens in bindCameraUseCases and is also passed on with the final image.
     */
    private var frontCamera = false
    /**
     * Set by a button handler just before dispatchCaptureAction: 0 takes a photo, 1 switches the
     * lens.
     */
    private var captureMode = 0

    // Inflates the binding through its static factory looked up by name, then shows it as content view
    private val binding: ActivityCameraBinding by lazy {
        // Binding creation also sets the content view, so the first access to binding (the title
        // setup in initView) is what puts the layout on screen.
        val inflated = ActivityCameraBinding::class.java
            .getMethod("\u314ft", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityCameraBinding
        setContentView(inflated.root)
        inflated
    }
    /**
     * finishWithImage clears this list first, so the model built from it holds exactly one path at
     * hand-off.
     */
    private var imagePaths = ArrayList<String>()
    /**
     * The default 2 is overwritten from KVFunUtils in initView.
     */
    private var recognitionMode: Int = 2

    companion object {
        fun start() {
            ActivityUtils.startActivity(CameraActivity::class.java)
        }
    }


    override fun initView() {
        StatusBar.immerse(this)
        StatusBar.setLightMode(this,false)
        // A value outside 0..3 leaves the title unset here and records no page view in onResume.
        recognitionMode = KVFunUtils.getRecognitionMode()
        when(recognitionMode){
            0 ->{binding.topTitleBar.setTitle("地址提取")}
            1 ->{binding.topTitleBar.setTitle("文字识别")}
            2 ->{binding.topTitleBar.setTitle("英文翻译")}
            3 ->{binding.topTitleBar.setTitle("文档扫描") }
        }
        binding.topTitleBar.setStatusBarHeight(true)
        binding.topTitleBar.setHeadBackgroundMode(1)
        binding.topTitleBar.ivBack?.setImageResource(R.drawable.ic_camera_back)
        setupTitleBar()
        // Camera binding is asynchronous, and setupListeners runs right after, so the buttons
        // respond before the camera is ready.
        initCameraProvider()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the image picker or from the settings
        // screen records the page again.
        when(recognitionMode){
            0 ->{AnalyticsTracker.trackPage("地址提取")}
            1 ->{AnalyticsTracker.trackPage("文字识别")}
            2 ->{AnalyticsTracker.trackPage("英文翻译")}
            3 ->{AnalyticsTracker.trackPage("文档扫描") }
        }
    }

    override fun initData() {
    }

    private fun buildRequestModel(): ApiCommonModel {
        return ApiCommonModel(
            imagePaths,
            UserSession.getUserId(),
            UserSession.getToken()
        )
    }

    /**
     * Shared exit for both the shutter and the gallery pick, so both routes send the same model
     * and lens flag.
     */
    private fun finishWithImage(path: String) {
        imagePaths.clear()
        imagePaths.add(path)
        GarteTiaActivity.start(buildRequestModel(), 3, frontCamera)
        finish()
    }

    private fun initCameraProvider() {
        // The listener runs on the main executor, so binding, which reads previewView, happens on
        // the UI thread.
        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener(
            { onCameraProviderReady(providerFuture) },
            ContextCompat.getMainExecutor(this)
        )
    }

    private fun onCameraProviderReady(future: ListenableFuture<ProcessCameraProvider>) {
        // get() does not wait here, because the listener runs only after the future has completed.
        cameraProvider = future.get()
        bindCameraUseCases()
    }

    private fun bindCameraUseCases() {
        try {
            // Removing the old bindings first lets a lens switch or a re-grant rebind without
            // keeping the previous lens's use cases.
            cameraProvider?.unbindAll()
            val aspectRatio = AspectRatioHelper.aspectRatio(this)
            // The view's display is null until it is attached, so rotation then falls back to
            // ROTATION_0.
            val rotation = binding.previewView.display?.rotation ?: Surface.ROTATION_0
            val preview = Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build()
            val capture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build()
            // Stored before binding so takePhoto uses the capture use case that belongs to the
            // current lens.
            imageCapture = capture
            val selector = CameraSelector.Builder()
                .requireLensFacing(if (frontCamera) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK)
                .build()
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            cameraProvider?.bindToLifecycle(this, selector, preview, capture)
        } catch (_: Exception) {
        }
    }

    private fun takePhoto() {
        // CameraX writes the photo straight to this file; on success the same path is handed on,
        // and on failure a toast shows the message or a fallback text while the exception is
        // reported to CrashReport.
        val filePath = ImageProcessor.newFilePath()
        val options = ImageCapture.OutputFileOptions.Builder(File(filePath)).build()
        imageCapture?.takePicture(
            options,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    ToastUtil.show(exception.message ?: "拍照失败")
                    CrashReport.postCatchedException(exception)
                }
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    finishWithImage(filePath)
                }
            }
        )
    }

    private fun setupListeners() {
        val camera = binding.ivCameraBtn
        camera.setOnClickListener {
            // The button ignores taps for 1000 ms whatever the outcome, which drops quick repeated
            // presses.
            camera.isClickable = false
            binding.topTitleBar.resetTitleBar()
            captureMode = 0
            dispatchCaptureAction()
            camera.postDelayed({ camera.isClickable = true }, 1000)
        }

        val reversal = binding.ivReversalBtn
        reversal.setOnClickListener {
            reversal.isClickable = false
            binding.topTitleBar.resetTitleBar()
            captureMode = 1
            dispatchCaptureAction()
            reversal.postDelayed({ reversal.isClickable = true }, 1000)
        }

        // The launcher is registered once, during setup, because the Activity Result API requires
        // registration before the activity is started.
        val selectImageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onSelectImageResult(result)
        }
        val intent = Intent(this, SelectImageActivity::class.java)
        val photo = binding.ivPhoto
        photo.setOnClickListener {
            photo.isClickable = false
            // The picker opens only inside the storage-permission callback, but the button is
            // re-enabled after 1000 ms even if that request is still pending.
            StoragePermissionHelper.ensureStoragePermission(this) {
                binding.topTitleBar.resetTitleBar()
                selectImageLauncher.launch(intent)
            }
            photo.postDelayed({ photo.isClickable = true }, 1000)
        }

        val preview = binding.previewView
        preview.setOnClickListener {
            onPreviewTapped()
        }
    }

    private fun dispatchCaptureAction() {
        // All three permissions must be granted; if any one is missing, the dialog is shown
        // instead, and cancelling it closes the activity.
        val hasPermission =
            PermissionX.isGranted(this, Manifest.permission.CAMERA) &&
            PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!hasPermission) {
            val title = getString(R.string.permission_store_camera)
            val callback = object : PermissionDialog.Callback {
                override fun onConfirm() {
                    requestCameraPermissions()
                }
                override fun cancel() {
                    finish()
                }
            }
            PermissionDialog(title, callback).show(supportFragmentManager, "PermissionDialog")
            // The tapped action is dropped here; after permissions are granted only the camera is
            // rebound, so the user taps again.
            return
        }
        when(captureMode){
            0 ->{takePhoto()}
            1 ->{toggleCameraFacing()}
        }
    }

    private fun requestCameraPermissions() {
        val permissions = arrayListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Permissions denied for good go to onForwardToSettings; every request ends in
        // onPermissionResult.
        PermissionX.init(this)
            .permissions(permissions)
            .onForwardToSettings { scope, deniedList ->
                onPermissionDenied(scope, deniedList)
            }
            .request { allGranted, grantedList, deniedList ->
                onPermissionResult(allGranted, grantedList, deniedList)
            }
    }

    private fun setupTitleBar() {
        when(recognitionMode) {

            2 -> {
                // Only mode 2 gets a spinner, and its popup is tied to this activity's lifecycle.
                binding.topTitleBar.setSpinner { popup ->
                    popup.lifecycleOwner = this
                }
            }
        }
    }

    private fun toggleCameraFacing() {
        // The flag is flipped first so that bindCameraUseCases, reached through the provider
        // callback, picks the other lens.
        frontCamera = !frontCamera
        initCameraProvider()
    }

    private fun onSelectImageResult(result: ActivityResult) {
        val data: Intent? = result.data
        // A cancelled pick or a missing filePath extra leaves the user on the camera screen.
        if (result.resultCode != RESULT_OK) return
        val path = data?.getStringExtra("filePath") ?: return
        finishWithImage(path)
    }

    private fun onPreviewTapped() {
        binding.topTitleBar.resetTitleBar()
    }

    private fun onPermissionDenied(
        scope: ForwardScope,
        deniedList: List<String>
    ) {
        val message = getString(R.string.permission_store_camera_self)
        // The dialog lists the denied permissions and offers to open settings.
        scope.showForwardToSettingsDialog(PermissionListDialog(message, deniedList))
    }

    private fun onPermissionResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // Full grant rebinds the camera; if any permission is denied, the activity closes.
        if (allGranted) {
            initCameraProvider()
        } else {
            finish()
        }
    }

}
