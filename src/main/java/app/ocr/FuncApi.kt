/*
 * Wraps remote OCR, address-parsing, document-cropping, document-conversion and
 * picture-translation calls behind functions that take their inputs plus a success and an error
 * callback. Most methods read a stored access token, Base64-encode an image file through
 * encodeToBase64, and post it with HttpUtil or uploadMultipart. They then parse the JSON reply
 * with Gson into a model class and hand one field of it to success. All network work runs
 * synchronously on the calling thread. Each method catches every exception in its body and passes
 * its message, or "" when there is none, to error. recognizeIdCard instead goes through the
 * tencentcloudapi OcrClient and also reports failures to the log and the crash reporter.
 */
package app.ocr

import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.belvovia.app_real.model.AddressModel
import com.belvovia.app_real.model.AdvancedInfoModel
import com.belvovia.app_real.model.ImageTransformRequestModel
import com.belvovia.app_real.model.ImageTransformResultModel
import com.belvovia.app_real.model.RequestIDCardScanModel
import com.belvovia.app_real.model.ScanResultModel
import com.belvovia.app_real.model.TextIdentifyModel
import com.belvovia.app_real.model.TranslateModel
import com.belvovia.app_real.model.WordsResult
import com.tencent.bugly.crashreport.CrashReport

import util.Base64Util
import util.ErrorLogger
import util.HttpUtil
import com.blankj.utilcode.util.SPUtils

import java.io.File
import java.io.IOException
import java.net.URLEncoder

import com.google.gson.reflect.TypeToken

import com.tencentcloudapi.common.Credential

import com.tencentcloudapi.common.profile.ClientProfile
import com.tencentcloudapi.common.profile.HttpProfile

import com.tencentcloudapi.ocr.v20181119.OcrClient

import com.tencentcloudapi.ocr.v20181119.models.IDCardOCRRequest
import com.tencentcloudapi.ocr.v20181119.models.IDCardOCRResponse

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * OCR数据接口管理
 */
object FuncApi {
    /**
     * 识别文字
     */
    fun recognizeText(
        filePath: String,
        success: (MutableList<WordsResult>) -> Unit,
        error: (String) -> Unit
    ) {
        // Because success runs inside this try, an exception thrown by the success callback itself
        // is caught and also reaches error.
        try {
            // The image is sent as a form field, so the Base64 text is URL-encoded; characters
            // such as + and / become %2B and %2F.
            val param: String =
                "image=" + URLEncoder.encode(encodeToBase64(filePath), "UTF-8")
            // Only the part after the first "@" of the stored value is used: "a@b" gives "b" and
            // "a@b@c" also gives "b". A value with no "@" throws IndexOutOfBoundsException, which
            // the catch turns into an error call.
            val accessToken: String = (SPUtils.getInstance().getString("access_token")).split("@")[1]
            val result: String = HttpUtil.post(
                "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic",
                accessToken,
                "application/x-www-form-urlencoded",
                param
            )

            // The raw reply is logged before parsing, so a reply that fails to parse still shows
            // in the log.
            ErrorLogger.logJson(result)
            // 解析返回的JSON数据
            val res = GsonUtils.fromJson(
                result,
                object : TypeToken<TextIdentifyModel>() {}.type
            ) as TextIdentifyModel
            // Only words_result goes to success; every other field of the reply is dropped.
            success(res.words_result)
        } catch (e: Exception) {
            error(e.message ?: "")
        }
    }

    /**
     * 解析地址
     */
    fun parseAddress(
        text: String,
        success: (String) -> Unit,
        error: (String) -> Unit
    ) {
        try {
            // Built as a map so that Gson writes a JSON object with a single text key.
            val json = HashMap<String, String>()
            json["text"] = text
            val param: String = GsonUtils.toJson(json)
            val accessToken: String = (SPUtils.getInstance().getString("access_token")).split("@")[1]
            val result: String = HttpUtil.post(
                "https://aip.baidubce.com/rpc/2.0/nlp/v1/address",
                accessToken,
                "application/json",
                param
            )

            ErrorLogger.logJson(result)
            // 解析返回的JSON数据
            val res =
                GsonUtils.fromJson(result, object : TypeToken<AddressModel>() {}.type) as AddressModel
            // success gets the text from AddressModel's toString() rather than the model, so what
            // the caller sees depends on how that class formats itself.
            success(res.toString())
        } catch (e: Exception) {
            error(e.message ?: "")
        }
    }

    /**
     * 身份证高级识别
     */
    fun recognizeIdCard(
        request: RequestIDCardScanModel,
        success: (String) -> Unit,
        error: (String) -> Unit
    ) {
        try {
            // 实例化一个认证对象，入参需要传入腾讯云账户 SecretId 和 SecretKey
            val cred = Credential(
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY"
            )
            // 实例化一个 http 选项
            val httpProfile = HttpProfile()
            httpProfile.setEndpoint("ocr.tencentcloudapi.com")
            // 实例化一个client选项
            val clientProfile = ClientProfile()
            clientProfile.setHttpProfile(httpProfile)
            // 实例化要请求产品的client对象
            val client = OcrClient(cred, "ap-shanghai", clientProfile)
            // 实例化一个请求对象
            val req = IDCardOCRRequest()
            // The Base64 text gets a data-URL prefix that declares PNG whatever the file's real
            // format. An unreadable file leaves nothing after the prefix, since encodeToBase64
            // returns "" in that case.
            req.setImageBase64("data:image/png;base64,${encodeToBase64(request.filePath)}")
            if (request.side.name.isNotEmpty()) {
                // The enum constant's name, FRONT or BACK, is what is sent as the card side.
                req.setCardSide(request.side.name)
            }
            // request.config is serialised to a JSON string because the request takes its config
            // as text.
            req.setConfig(Gson().toJson(request.config))
            // 返回的resp是一个IDCardOCRResponse的实例
            val resp: IDCardOCRResponse = client.IDCardOCR(req)
            // success runs only when the advanced info parses to a non-null idCard. Otherwise
            // error gets the retake-photo message.
            Gson().fromJson(resp.getAdvancedInfo(), AdvancedInfoModel::class.java)
                .idCard?.let {
                    // Only the idCard string from the advanced info is passed on; the other fields
                    // in resp are not.
                    success(it)
                } ?: error("识别有误，请重新拍照")
        } catch (e: Exception) {
            // error, the log line and the crash report run for every exception; one without a
            // message passes "" to error.
            (e.message ?: "").let {
                error(it)
                Log.e("FuncApiRequest", e.toString())
                // The exception also goes to the crash reporter, so the failure is recorded
                // outside the device log.
                CrashReport.postCatchedException(e)
            }
        }
    }

    /**
     * 智能裁边
     */
    fun cropEnhanceImage(
        filePath: String,
        scanType: Int? = 3,
        enhanceType: Int? = 2,
        success: (String) -> Unit,
        error: (String) -> Unit
    ) {
        try {
            // Unlike recognizeText, this JSON body carries the raw Base64 text with no
            // URL-encoding.
            val param: String = encodeToBase64(filePath)
            val json = HashMap<String, Any?>()
            json["image"] = param
            // The defaults 3 and 2 are sent unless the caller passes other values.
            json["scan_type"] = scanType
            json["enhance_type"] = enhanceType
            val payload: String = GsonUtils.toJson(json)
            val accessToken: String = (SPUtils.getInstance().getString("access_token")).split("@")[1]
            val result: String = HttpUtil.post(
                "https://aip.baidubce.com/rest/2.0/ocr/v1/doc_crop_enhance",
                accessToken,
                "application/json",
                payload
            )

            ErrorLogger.logJson(result)
            val res =
                GsonUtils.fromJson(result, object : TypeToken<ScanResultModel>() {}.type) as ScanResultModel
            // Only image_processed from the reply reaches success.
            success(res.image_processed)
        } catch (e: Exception) {
            error(e.message ?: "")
        }
    }

    /**
     * 提交图片转文档
     */
    fun convertDocImage(
        filePath: String,
        success: (ImageTransformResultModel) -> Unit,
        error: (String) -> Unit
    ) {
        // A missing "@", a network failure or a parse failure here reaches error with the
        // exception's message.
        try {
            val accessToken: String = (SPUtils.getInstance().getString("access_token")).split("@")[1]
            // The token goes into the query string here and is also passed to HttpUtil.post.
            val url = "https://aip.baidubce.com/rest/2.0/ocr/v1/doc_convert/request?access_token=$accessToken"
            val param: String = "image=" + URLEncoder.encode(encodeToBase64(filePath), "UTF-8")
            val result = HttpUtil.post(url, accessToken, param)
            ErrorLogger.log("submitRequestImageToWordData--result:$result")
            // 解析返回的JSON数据
            val info = GsonUtils.fromJson(
                result,
                object : TypeToken<ImageTransformRequestModel>() {}.type
            ) as ImageTransformRequestModel
            ErrorLogger.log("submitRequestImageToWordData--info:$info")
            // The reply's success flag picks the callback. When it is false, error gets the fixed
            // retake-photo message and whatever the reply said is dropped.
            if (info.success) {
                success(info.result)
            } else {
                error("识别有误，请重新拍照")
            }
        } catch (e: Exception) {
            error(e.message ?: "")
        }
    }

    /**
     * 图片转文档结果获取
     */
    fun getDocConvertResult(
        taskId:String,
        success: (ImageTransformResultModel) -> Unit,
        error: (String) -> Unit
    ) {
        try {
            val accessToken: String = (SPUtils.getInstance().getString("access_token")).split("@")[1]
            val url =
                "https://aip.baidubce.com/rest/2.0/ocr/v1/doc_convert/get_request_result?access_token=$accessToken"
            // task_id is appended without URL-encoding, so it must contain only characters that
            // are valid in a form body as they stand.
            val param: String = "task_id=$taskId"
            val result = HttpUtil.post(url, accessToken, param)
            ErrorLogger.log("getResultImageToWordData--result:$result")
            // 解析返回的JSON数据
            val info = GsonUtils.fromJson(
                result,
                object : TypeToken<ImageTransformRequestModel>() {}.type
            ) as ImageTransformRequestModel
            ErrorLogger.log("getResultImageToWordData--info:$info")
            if (info.success) {
                // Uses the same reply model and success check as convertDocImage.
                success(info.result)
            } else {
                error("识别有误，请重新拍照")
            }
        } catch (e: Exception) {
            error(e.message ?: "")
        }
    }

    /**
     * 翻译图片
     */
    fun translateImage(
        filePath: String,
        from: String,
        to: String,
        version: Int? = 3,
        success: (String) -> Unit,
        error: (String) -> Unit
    ) {
        try {
            val accessToken: String = (SPUtils.getInstance().getString("access_token")).split("@")[1]
            val url = "https://aip.baidubce.com/file/2.0/mt/pictrans/v1?access_token=${accessToken}"
            val map = HashMap<String, String>()
            map["from"] = from
            map["to"] = to
            map["v"] = version!!.toString()
            // version has already passed through !!, so a null version throws a
            // NullPointerException that reaches error before any upload. The default sends v=3.
            val result = uploadMultipart(url, map, File(filePath))
            // 解析返回的JSON数据
            val info = GsonUtils.fromJson(
                result,
                object : TypeToken<TranslateModel>() {}.type
            ) as TranslateModel
            // Only data.sumDst reaches success.
            success(info.data.sumDst)
        } catch (e: Exception) {
            error(e.message ?: "")
        }
    }

    /**
     * 错误信息
     */
    val ERROR_MESSAGES = mapOf(
        -9100 to "身份证有效日期不合法",
        -9101 to "身份证边框不完整",
        -9102 to "身份证复印件",
        -9103 to "身份证翻拍",
        -9105 to "身份证框内遮挡",
        -9104 to "临时身份证",
        -9106 to "身份证 PS",
        -9107 to "身份证反光 PS",
    )

    /**
     * 将图片转成base64
     */
    fun encodeToBase64(filePath: String): String {
        // A null from Base64Util becomes "", so callers send an empty image instead of failing
        // here.
        return Base64Util.fileToBase64(filePath) ?: ""
    }

    /**
     * 文件上传
     */
    @Throws(IOException::class)
    fun uploadMultipart(url: String, params: Map<String, String>?, file: File): String {
        // A new client is created on each call, so uploads share no connection pool or settings.
        val client = OkHttpClient()

        val multipartBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)

        // A null params map adds no text fields.
        params?.forEach { (key, value) ->
            multipartBuilder.addFormDataPart(key, value)
        }

        multipartBuilder.addFormDataPart(
            "image",
            file.name,
            RequestBody.create("image/*".toMediaTypeOrNull(), file)
        )

        val requestBody = multipartBuilder.build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // execute() blocks the calling thread until the reply arrives and throws IOException on a
        // network failure, which the @Throws annotation declares to Java callers.
        val responseBody = client.newCall(request).execute().body
        // An absent body gives "", which then goes to the caller's JSON parse.
        return responseBody?.string() ?: ""
    }
}
