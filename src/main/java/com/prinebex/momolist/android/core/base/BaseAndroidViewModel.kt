/*
 * Holds one LiveData stream of numbered action events that a hosting activity observes to show
 * loading dialogs, toasts and error handling. The helper methods write codes straight into the
 * stream on the main thread. Coroutine failures reach the same stream through exceptionHandler,
 * which maps each Throwable to a code with toActionEvent. The observing activity resets the stream
 * to null after handling each event.
 */
package com.prinebex.momolist.android.core.base

import android.app.Application
import android.os.Looper
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import com.prinebex.momolist.android.core.data.remote.entites.parseNetworkError
import kotlinx.coroutines.CoroutineExceptionHandler
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

open class BaseAndroidViewModel(application: Application) : AndroidViewModel(application), ActionEventSource {

    private var actionLiveData = MutableLiveData<ActionState?>()

    override val actionEvents: MutableLiveData<ActionState?>
        get() = actionLiveData

    /**
     * Sets the value synchronously when already on the main thread. From other threads, postValue
     * hands the value to the main thread later, and several posts before delivery collapse into
     * the last one.
     */
    override fun postActionEvent(baseActionEvent: ActionState?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            actionLiveData.value = baseActionEvent
        } else {
            actionLiveData.postValue(baseActionEvent)
        }
    }

    /**
     * Installed under the CoroutineExceptionHandler key, so uncaught failures of coroutines
     * launched with exceptionHandler in their context are turned into action events.
     */
    class ExceptionHandler(private val model: BaseAndroidViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.postActionEvent(model.toActionEvent(exception))
        }
    }

    val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler(this)

    /**
     * Like the other show and update methods here, this uses setValue, so it must be called on the
     * main thread.
     */
    open fun dismissLoading() {
        actionLiveData.value = ActionState(2)
    }

    fun toActionEvent(t: Throwable): ActionState {
        // Order matters: UnknownHostException is itself an IOException. Checking it first sends a
        // failed host lookup to code 7 rather than to the connect-error code 6.
        return when (t) {
            is UnknownHostException -> ActionState(7).apply {
                    payload = NetworkException.UnknownError(t)
            }
            is IOException -> ActionState(6).apply {
                    payload = NetworkException.ConnectError(t)
            }
            is HttpException -> {
                val code = t.code()
                val apiError = t.parseNetworkError()
                // When parseNetworkError yields nothing, the HTTP failure falls back to code 7
                // with no cause. For example, a 500 whose body parses gives code 8 carrying that
                // body and the code 500.
                if (apiError != null) {
                    ActionState(8).apply {
                            payload = NetworkException.ApiError(apiError, code)
                    }
                } else {
                    ActionState(7).apply {
                            payload = NetworkException.UnknownError(null)
                    }
                }
            }
            else -> ActionState(9).apply {
                    error = t
            }
        }
    }

    open fun showBackUpFailEvent() {
        actionLiveData.value = ActionState(10)
    }

    open fun showLoadingMessage(message: String?) {
        actionLiveData.value = ActionState(1).apply {
                this.message = message
        }
    }

    fun showToastRes(@StringRes resIdRes: Int) {
        actionLiveData.value = ActionState(3).apply {
                message = BaseApplication.application.getString(resIdRes)
        }
    }

    open fun showToast(message: String) {
        actionLiveData.value = ActionState(3).apply {
                this.message = message
        }
    }

    /**
     * 更新 loading 对话框的消息内容，不创建新对话框
     */
    open fun updateLoadingMessage(message: String) {
        actionLiveData.value = ActionState(11).apply {
            this.message = message
        }
    }
}
