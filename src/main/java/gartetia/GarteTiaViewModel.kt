/*
 * Runs text recognition, address parsing, document-image conversion and image translation through
 * FuncApi on the IO dispatcher inside viewModelScope. Each call gets a success and an error
 * callback, and results reach observers only through these LiveData fields. The callbacks use
 * postValue, which works from any thread. Conversion takes two calls: requestImageToWordData posts
 * to imageResult, then getImageToWordResultData, given a task id, fetches the finished result into
 * imageToWordResult.
 */
package gartetia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.ocr.FuncApi
import com.belvovia.app_real.model.ImageTransformResultModel
import com.belvovia.app_real.model.WordsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every request reports failures through errorResult, so one observer sees errors from all of them.
 */
class GarteTiaViewModel : BaseViewModel() {
    val errorResult = MutableLiveData<String>()
    /**
     * Receives output from requestTextData, getAddress and requestTranslateData alike, so its
     * observer cannot tell which request a value came from.
     */
    val textResult = MutableLiveData<String>()
    val addressResult = MutableLiveData<String>()
    val imageResult = MutableLiveData<ImageTransformResultModel>()
    val imageToWordResult = MutableLiveData<ImageTransformResultModel>()

    fun requestTextData(filePath: String): Unit {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                FuncApi
                    .recognizeText(
                        filePath, {
                            textResult.postValue(joinWords(it))
                        }, {
                            errorResult.postValue(it)
                        })
            }
        }
    }

    fun requestAddressData(filePath: String): Unit {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                FuncApi
                    .recognizeText(
                        filePath, {
                            // Makes the same recognition call as requestTextData; only the
                            // LiveData that receives the joined text differs.
                            addressResult.postValue(joinWords(it))
                        }, {
                            errorResult.postValue(it)
                        })
            }
        }
    }

    fun getAddress(text: String): Unit {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                FuncApi
                    .parseAddress(
                        text, {
                            // The parsed address is posted to textResult, not addressResult.
                            textResult.postValue(it)
                        }, {
                            errorResult.postValue(it)
                        })
            }
        }
    }

    fun requestImageToWordData(filePath: String): Unit {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                FuncApi
                    .convertDocImage(
                        filePath, {
                            imageResult.postValue(it)
                        }, {
                            errorResult.postValue(it)
                        })
            }
        }
    }


    fun getImageToWordResultData(taskId: String): Unit {
        viewModelScope.launch {
            // Suspends for 5000 ms without blocking a thread before the single query; the query is
            // not repeated.
            delay(5 * 1000) //延迟5秒再查询
            withContext(Dispatchers.IO) {
                FuncApi
                    .getDocConvertResult(
                        taskId, {
                            imageToWordResult.postValue(it)
                        }, {
                            errorResult.postValue(it)
                        }
                    )
            }
        }
    }

    /**
     * fromLetter 待翻译语言,
     * toLetter 翻译语言
     */
    fun requestTranslateData(filePath: String, fromLetter: String,
                             toLetter: String): Unit {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                FuncApi
                    .translateImage(
                        filePath, fromLetter, toLetter,
                        success = {
                            textResult.postValue(it)
                        }, error = {
                            errorResult.postValue(it)
                        })
            }
        }
    }

    /**
     * Appends each entry's words followed by a newline, so entries "A" and "B" give "A\nB\n" with
     * a trailing newline, and an empty list gives an empty string.
     */
    private fun joinWords(list: MutableList<WordsResult>): String {
        val sb = StringBuffer()
        for (wordsResult in list) {
            sb.append(wordsResult.words).append("\n")
        }
        return sb.toString()
    }

}
