/*
 * Serves a web page's calls into the app: postMessage parses the JSON message, checks the module
 * name, runs the named method through invokeMethod and returns the JSON reply at once.
 * JavascriptInterface methods run on a WebView background thread, so anything that touches views
 * or the controller is posted to the main looper. The reply is therefore sent before that posted
 * work runs, and failures inside it never reach the page. The controller is the bridge's bound
 * target, set through setController; when none is bound, controller work is skipped.
 */
package com.prinebex.momolist.android.core.base.webview

import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.JsonObject
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.AppException
import com.prinebex.momolist.android.core.base.BaseError
import com.prinebex.momolist.android.core.base.BaseWebViewActivity
import com.prinebex.momolist.android.core.base.JavaScriptBridge
import com.prinebex.momolist.android.core.base.WebViewController
import com.prinebex.momolist.android.core.base.errorResponse
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.AppearanceSettings
import com.prinebex.momolist.android.core.utils.GsonUtils
import com.prinebex.momolist.android.core.utils.toJson
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import java.lang.reflect.Type

/**
 * The bridge a web page reaches as "Memo": postMessage takes {"module", "method", "params"} and
 * answers {"data", "ok": true} or an error response. Work on views is posted to the main thread.
 */
class CommonJsInterface : JavaScriptBridge<WebViewController>() {

    /**
     * Built on the main looper, so it can be created on any thread and still run posted work on
     * the thread that owns the views.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val webViewController: WebViewController?
        get() = target

    fun setController(controller: WebViewController) {
        bind(controller)
    }

    /**
     * Must list exactly the names that invokeMethod handles, because listModuleMethod reports this
     * list to the page; a new method needs both an entry here and a branch there.
     */
    override val methodNames: List<String> = listOf(
        "listModuleMethod", "getEnv", "getStatusBarHeight", "toast", "copy", "setTitle",
        "setNavButtons", "loading", "alert", "payment", "selectGood", "openUrl", "refresh",
        "setBackAction", "openTreasure"
    )

    /**
     * The app's environment as the page reads it: version, theme, OS, screen and status bar.
     */
    fun envJson(): String {
        val context = webViewController?.getContext()
        // Falls back to light when no controller or context is bound.
        val theme = if (context != null && AppearanceSettings.isDarkMode(context)) "dark" else "light"
        // The screen size goes out as a two-element list, width first.
        return Env(
            AppUtils.getAppVersionName(),
            theme,
            "android",
            Build.VERSION.RELEASE,
            listOf(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()),
            BarUtils.getStatusBarHeight()
        ).toJson()
    }

    @JavascriptInterface
    fun postMessage(message: String): String {
        return try {
            // Malformed JSON or the wrong shape throws an exception that is not an AppException,
            // so the last catch answers it as InvalidParams.
            val address: JSAddress = GsonUtils.gson.fromJson(message, PostMessageTypeToken().type)
            // For example, {"module":"pay",...} is rejected before any method runs.
            if (address.module != MODULE) throw AppException(BaseError.ModuleNotFound())
            // Most methods return null, so the page usually receives a null data value with ok
            // true; any result reaches it later through its callbacks.
            JsSuccessResult(invokeMethod(address.method, address.params)).toJson()
        } catch (e: AppException) {
            e.error.errorResponse()
        } catch (e: Exception) {
            BaseError.InvalidParams().errorResponse()
        }
    }

    override fun invokeMethod(name: String, params: JsonObject?): Any? {
        // Read once, so every posted lambda below uses the controller bound at call time, not
        // whichever one is bound when the lambda runs.
        val controller = webViewController
        when (name) {
            "listModuleMethod" -> return ListModuleMethod(methodNames, version)
            "getEnv" -> post(CallbackEvaluator(this, string(params, "callback"))::invoke)
            "getStatusBarHeight" -> return StatusBarHeight(BarUtils.getStatusBarHeight())
            "toast" -> post(ToastAction(string(params, "message"))::invoke)
            "copy" -> post(ShowMessageAction(string(params, "content"), params?.get("message")?.asString)::invoke)
            "setTitle" -> {
                // Parameters are read before posting, so a missing one fails the call
                // synchronously and nothing is posted.
                val title = string(params, "title")
                post { controller?.setTitle(title) }
            }
            "setNavButtons" -> {
                val buttons: Collection<JSNavButton> = read(params?.get("buttons"), SetNavButtonsTypeToken().type)
                val callback = string(params, "callback")
                post {
                    controller?.setButtons(buttons, object : com.prinebex.momolist.android.core.base.ButtonClickListener {
                        override fun onButtonClick(id: String) {
                            // The callback name comes from the page, and the pressed id is
                            // converted with toJson before it is placed into the script.
                            webView?.evaluateJavascript("javascript:$callback(${id.toJson()})", null)
                        }
                    })
                }
            }
            "loading" -> post(LoadingAction(read(params, InvokeMethodLoadingTypeToken().type), this)::invoke)
            "alert" -> {
                val dialogParams: DialogParams = read(params, AlertParamsTypeToken().type)
                post { showAlert(dialogParams) }
            }
            "payment" -> {
                val paymentDetail: PaymentDetail = read(params, InvokeMethodPaymentTypeToken().type)
                post { controller?.showPaymentDetail(paymentDetail) }
            }
            "selectGood" -> {
                val goodId = string(params, "good_id")
                post { controller?.selectGood(goodId) }
            }
            "openUrl" -> {
                val url = string(params, "url")
                post { controller?.loadUrl(url) }
            }
            "refresh" -> post { controller?.refresh() }
            "setBackAction" -> {
                val action = string(params, "action")
                // Unlike the other branches, this one is not posted; it runs on the bridge thread.
                controller?.requestCurrentUrl { action }
            }
            "openTreasure" -> {
                val id = string(params, "id")
                // Does nothing when the controller is not a BaseWebViewActivity, yet the page
                // still gets a success reply.
                post { (controller as? BaseWebViewActivity)?.openTreasure(id) }
            }
            else -> throw AppException(BaseError.MethodNotFound())
        }
        // Every branch that does not return early ends here, so all the posting methods answer
        // null.
        return null
    }

    /**
     * One button gets the centre slot, two the left and right slots, more a list of buttons; the
     * page hears the id of the button pressed (cancelling counts as the first).
     */
    private fun showAlert(params: DialogParams) {
        val context = webViewController?.getContext() ?: return
        val buttons = params.buttons
        // A missing callback name becomes an empty string rather than failing the call.
        val callback = params.buttonCallback.orEmpty()
        // cancelable defaults to true when the page leaves it out. Cancelling goes through
        // AlertCancelListener, the same listener as the left button of a two-button dialog.
        val builder = OperationDialog.Builder(context)
            .setTitle(params.title)
            .setMessage(params.message)
            .setCancelable(params.cancelable ?: true)
            .setOnCancelListener { AlertCancelListener(this, callback, buttons).invoke(null) }
        // With no buttons, the dialog shows only the title and message. Two buttons put the first
        // on the left and the second on the right, and three give a list with indices 0, 1 and 2.
        // Only the list falls back to mainTextColor when colorOf yields null; the single and
        // paired slots receive the null as is.
        when (buttons.size) {
            0 -> Unit
            1 -> builder.setCenterButton(buttons[0].text, colorOf(buttons[0]), AlertDismissListener(this, callback, buttons)::invoke)
            2 -> builder
                .setLeftButton(buttons[0].text, colorOf(buttons[0]), AlertCancelListener(this, callback, buttons)::invoke)
                .setRightButton(buttons[1].text, colorOf(buttons[1]), AlertButtonTwoListener(this, callback, buttons)::invoke)
            else -> builder.setButtons(
                buttons.mapIndexed { index, button ->
                    OperationDialog.ButtonState(index, button.text, colorOf(button) ?: context.resolveThemeColor(R.attr.mainTextColor))
                }.toMutableList(),
                ButtonClickListener(this, callback, buttons)::invoke
            )
        }
        builder.create().show()
    }

    /** The button's "#RRGGBB" text color, or null when it has none or it does not parse. */
    private fun colorOf(button: JsAlertButton): Int? {
        // Color.parseColor throws on text it cannot read, and runCatching turns that into null:
        // "#FF0000" gives a colour, while "#F00" gives null.
        return button.textColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }
    }

    private fun post(action: () -> Unit) {
        mainHandler.post { action() }
    }

    private fun string(params: JsonObject?, key: String): String {
        // A JSON null or an object under the key makes asString throw an exception that is not an
        // AppException, which postMessage also reports as InvalidParams; a number such as 5 comes
        // back as "5".
        return params?.get(key)?.asString ?: throw AppException(BaseError.InvalidParams())
    }

    private fun <T> read(json: com.google.gson.JsonElement?, type: Type): T {
        // Only absence is checked here; Gson decides everything else about the shape.
        if (json == null) throw AppException(BaseError.InvalidParams())
        return GsonUtils.gson.fromJson(json, type)
    }

    companion object {
        /**
         * The only module name that postMessage accepts.
         */
        private const val MODULE = "common"
    }
}
