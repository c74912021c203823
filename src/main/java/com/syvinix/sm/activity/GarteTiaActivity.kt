/*
 * Shows a waiting screen with an animated image and a timer-driven progress bar while one photo is
 * sent to a recognition request chosen by a stored mode, then opens a result screen or closes with
 * a toast. start() packs the shared request model, entry type and lens flag into the intent.
 * initData reads them, takes the first photo path, and starts the loading animation, the
 * five-second progress timer and the LiveData observers. startBackgroundTask then optionally
 * rotates and crops the photo on a new thread and calls startRequest. Text results end in
 * finishWithResult, while image-to-Word tasks are polled by task id until complete and end in
 * showResult, which stores a history entry.
 */
package com.syvinix.sm.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.CountDownTimer
import android.view.LayoutInflater
import androidx.activity.viewModels
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.syvinix.sm.R
import com.syvinix.sm.databinding.LayoutGeneratePictureWaitingBinding
import com.syvinix.sm.model.HistoryModel
import com.belvovia.app_real.model.ApiCommonModel
import com.belvovia.app_real.model.ImageTransformResultDataModel
import com.belvovia.common.ui.base.BaseActivity
import gartetia.GarteTiaViewModel
import com.blankj.utilcode.util.SPUtils
import utils.KVFunUtils
import util.ErrorLogger
import utils.ImageProcessor
import utils.ImageUtils
import utils.ToastUtil

class GarteTiaActivity : BaseActivity() {
    companion object {

        /**
         * @param apiCommonModel 公共参数
         * @param enterType  进入方式
         * @param isBackLens 是否后置镜头
         */
        fun start(
            apiCommonModel: ApiCommonModel,
            enterType: Int,
            isBackLens: Boolean?
        ) {
            // Built from the application context, so no calling activity is needed; a null
            // isBackLens is stored as false.
            val intent = Intent(Utils.getApp(), GarteTiaActivity::class.java)
            intent.putExtra("apiCommonModel", apiCommonModel)
            intent.putExtra("enterType", enterType)
            intent.putExtra("isBackLens", isBackLens ?: false)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Built on first access, which also sets it as the content view, so the first touch of binding
     * (ivLoading in initData) puts the layout on screen. The inflate method is looked up by name
     * through reflection and called statically with the layout inflater.
     */
    private val binding by lazy {
        // 通过反射调用混淆后的 inflate 方法
        val binding = LayoutGeneratePictureWaitingBinding::class.java.getMethod(
            "\u314ft",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as LayoutGeneratePictureWaitingBinding
        setContentView(binding.root)
        binding
    }
    private val viewModel: GarteTiaViewModel by viewModels()
    private var apiModel: ApiCommonModel? = null // 公共请求参数
    /**
     * Assigned only in startCountdown, so calling stopCountdown before initData would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var countDownTimer: CountDownTimer //倒计时定时器
    private var photoFileArray = ArrayList<String>()
    private var resultPaths = ArrayList<String>()
    /**
     * Percent shown in the bar; raised by one on each timer tick and set to 100 on a text result.
     */
    private var progress: Int = 0


    var isBackLens = false //后置镜头
    var enterType = 0 // 进入方式
    /**
     * Loaded in initData from KVFunUtils.getRecognitionMode(); it picks the request in
     * startRequest and the branch in finishWithResult.
     */
    var entryMode = 0 // 功能类型
    private var requestPhotoIndex = 0 // 当前请求的图片下标

    /**
     * Path sent with the request; starts as the first photo and is replaced by the rotated or
     * cropped copy in handlePath.
     */
    private var currentFilePath = ""

    /**
     * Runs off the main thread. enterType 0 sends the photo unchanged; any other type first goes
     * through rotation and cropping, and startRequest runs only if that yields a non-empty path.
     */
    override fun startBackgroundTask() {
        Thread {
            if (enterType == 0) {
                startRequest()
            } else {
                handlePath(currentFilePath) {
                    startRequest()
                }
            }
        }.start()
    }

    /**
     * @param srcPath 原始路径
     */
    private fun handlePath(srcPath: String, callBack: () -> Unit) {
        currentFilePath = rotateIfNeeded(srcPath)
        // An empty path means cropping or saving failed, so the screen closes and no request is
        // sent.
        if (currentFilePath.isEmpty()) {
            finish()
            return
        }

        // Entry type 3 also starts compression of the prepared file before the request is made.
        if (enterType == 3) {
            ImageProcessor.compress(this, currentFilePath) {
            }

        }
        callBack.invoke()
    }

    /**
     * Returns the prepared path, or empty on failure. With a positive EXIF rotation the decoded
     * bitmap is rotated by that many degrees around (0,0) and saved, then prepareImage runs on the
     * saved file. The result is whatever the callbacks have set by the time saveBitmap returns.
     */
    private fun rotateIfNeeded(srcPath: String): String {
        var path = ""
        val degree = com.blankj.utilcode.util.ImageUtils.getRotateDegree(srcPath)
        if (degree > 0) {
            val rotateBitmap = com.blankj.utilcode.util.ImageUtils.rotate(
                BitmapFactory.decodeFile(srcPath),
                degree,
                0f,
                0f
            )
            ImageProcessor.saveBitmap(rotateBitmap, {
                path = prepareImage(it)
            }, {
                ToastUtil.show(it)
            })
        } else {
            path = prepareImage(srcPath)
        }
        return path
    }


    override fun initData() {
        entryMode = KVFunUtils.getRecognitionMode()
        apiModel = intent.getSerializableExtra("apiCommonModel") as ApiCommonModel
        isBackLens = intent.getBooleanExtra("isBackLens", false)
        enterType = intent.getIntExtra("enterType", 0)
        // Both the model and its photo list must be present, or the !! throws; index 0 gives the
        // starting path.
        photoFileArray = apiModel!!.morePhotoFileArray!!
        currentFilePath = photoFileArray[requestPhotoIndex]

        val imageView = binding.ivLoading
        val imageLoader = ImageLoader.Builder(imageView.context)
            .components {
                // The loading drawable is animated: ImageDecoderDecoder handles it on API 28 and
                // up, GifDecoder below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
        imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(R.drawable.mask)
                .target(imageView)
                .build()
        )
        startCountdown()
        observeViewModel()
    }

    /**
     * Chains the view-model steps. An address result triggers getAddress, and an image task id
     * starts polling. Each imageToWord reply below 100 percent polls again with the same task id,
     * and a reply at 100 or more goes to showResult. Any error closes the screen.
     */
    private fun observeViewModel() {
        viewModel.errorResult.observe(this) {
            ToastUtil.show("生成失败")
            stopCountdown()
            finish()
        }

        viewModel.textResult.observe(this) {
            finishWithResult(it)
        }

        viewModel.addressResult.observe(this) {
            viewModel.getAddress(it)
        }

        viewModel.imageResult.observe(this) {
            viewModel.getImageToWordResultData(it.task_id)
        }

        viewModel.imageToWordResult.observe(this) {
            if (it.percent < 100) {
                viewModel.getImageToWordResultData(it.task_id)
            } else {
                showResult(it.result_data)
            }
        }
    }

    private fun showResult(resultData: ImageTransformResultDataModel) {
        stopCountdown()
        // With neither a Word nor an Excel link the failure is logged and the screen closes.
        // Otherwise the Word link is saved when present, and the Excel link only when Word is
        // empty.
        if (resultData.excel.isEmpty() && resultData.word.isEmpty()) {
            ErrorLogger.logInfo(
                resultData.toString()
            )
            ErrorLogger.logError(
                "openWordTips--生成失败"
            )
            ToastUtil.show("生成失败")
            finish()
            return
        } else if (resultData.word.isNotEmpty()) {
            saveHistory(currentFilePath, "图片转Word", resultData.word)
        } else if (resultData.excel.isNotEmpty()) {
            saveHistory(currentFilePath, "图片转Word", resultData.excel)
        }

        WordResultActivity.start()
        finish()
    }

    /**
     * A value under 100 is added to the current progress, while 100 or more sets it to 100. At 40,
     * updateProgress(1) gives 41, updateProgress(0) keeps 40 and updateProgress(100) gives 100.
     */
    private fun updateProgress(max: Int) {
        progress = when {
            max < 100 -> {
                progress + max
            }

            else -> 100
        }

        binding.progressBar.progress = progress
        binding.tvProgress.text = "$progress%"
    }

    /**
     * 启动请求
     */
    private fun startRequest() {
        // entryMode comes from KVFunUtils.getRecognitionMode(). Values outside 0 to 3 send no request.
        when (entryMode) {
            0 -> viewModel.requestAddressData(currentFilePath)

            1 -> viewModel.requestTextData(currentFilePath)

            // Null language codes are sent as empty strings.
            2 -> viewModel.requestTranslateData(
                currentFilePath,
                apiModel!!.fromLetter ?: "",
                apiModel!!.toLetter ?: ""
            )

            3 -> viewModel.requestImageToWordData(currentFilePath)
        }
    }

    /**
     * word历史记录
     */
    fun saveHistory(filePath: String, desc: String, url: String) {
        // An empty stored string starts a new one-entry list; otherwise the JSON is parsed back
        // into a list of HistoryModel.
        val historyJson = KVFunUtils.getHistoryJson()
        val title = SPUtils.getInstance().getString("result_title_fake", "")
        val time = TimeUtils.getNowString(
            TimeUtils.getSafeDateFormat("yyyy-MM-dd · HH:mm")
        )
        val code = KVFunUtils.getRecognitionMode()
        // The photo list is stored as a JSON string inside the entry, and the current recognition
        // mode as its code.
        val photos = GsonUtils.toJson(ImageUtils.resultPhotoFileArray)
        val historyModel = HistoryModel(filePath, title, desc, time, code, photos, url)
        val json = if (historyJson.isEmpty()) {
            GsonUtils.toJson(arrayListOf(historyModel))
        } else {
            val history = GsonUtils.fromJson<ArrayList<HistoryModel>>(
                historyJson,
                object : TypeToken<ArrayList<HistoryModel>>() {}.type
            )
            // The history holds at most three entries, newest first. The new entry goes first, and
            // at three the last (oldest) entry is dropped, so [C, B, A] plus D becomes [D, C, B].
            if (history.size < 3) {
                history.add(0, historyModel)
            } else {
                history.removeAt(history.size - 1)
                history.add(0, historyModel)
            }
            GsonUtils.toJson(history)
        }
        KVFunUtils.setHistoryJson(json)
    }

    private fun startCountdown() {
        // Ticks every 50 ms for 5000 ms, about 100 ticks, each adding 1 percent, so the bar nears
        // 100 by the end. onFinish passes 0, which leaves the value unchanged.
        countDownTimer = object : CountDownTimer(5000, 50) {
            override fun onTick(millisUntilFinished: Long) {
                updateProgress(1)
            }

            override fun onFinish() {
                updateProgress(0)
            }
        }.start()
    }

    private fun stopCountdown() {
        countDownTimer.cancel()
    }

    private fun finishWithResult(result: String?) {
        stopCountdown()
        updateProgress(100)

        // A null or empty result closes the screen with a toast. Modes 0, 1 and 2 open
        // TextResultActivity with the path and result. For other modes the method only stops the
        // timer and sets the bar to 100.
        if (result.isNullOrEmpty()) {
            ToastUtil.show("生成失败,请调整拍摄角度~")
            finish()
            return
        } else if (entryMode == 0) {
            TextResultActivity.start(currentFilePath, result)
            finish()
        } else if (entryMode == 1) {
            TextResultActivity.start(currentFilePath, result)
            finish()
        } else if (entryMode == 2) {
            TextResultActivity.start(currentFilePath, result)
            finish()
        }
    }

    /**
     * Returns srcPath unchanged for a front-lens photo that is not 4:3. A back-lens photo is
     * loaded and cropped only when it is 4:3, and a front-lens 4:3 photo is cropped straight from
     * the file. Success returns the new saved path; a null bitmap or a failed save returns an
     * empty string.
     */
    private fun prepareImage(srcPath: String): String {
        var finalPath = srcPath
        val is4A3 = ImageUtils.is4To3(srcPath)

        if (isBackLens.not() && is4A3.not()) {
            return finalPath
        }

        val finalCutBitmap = when {
            isBackLens -> {
                ImageProcessor.loadBitmap(
                    this,
                    srcPath,
                    true
                )
                    ?.let { bitmap ->
                        when {
                            is4A3 -> ImageUtils.cropBitmap(bitmap)
                            else -> bitmap
                        }
                    }
            }

            else -> {
                ImageUtils.cropBitmapFromPath(
                    srcPath
                )
            }
        }
        if (finalCutBitmap == null) {
            ToastUtil.show("生成出错")
            finalPath = ""
        }
        finalCutBitmap?.let {
            ImageProcessor.saveBitmap(it, {
                finalPath = it
            }, {
                ToastUtil.show(it)
                finalPath = ""
            })
        }
        return finalPath
    }
}
