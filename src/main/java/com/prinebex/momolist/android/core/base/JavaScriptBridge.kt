/*
 * Base for objects exposed to WebView JavaScript that dispatch calls by name on behalf of a bound
 * WebViewController. The target is held through a weak reference, so target and webView return
 * null before bind is called or after the controller is collected. Subclasses list their callable
 * names in methodNames and handle each one in invokeMethod.
 */
package com.prinebex.momolist.android.core.base

import android.webkit.WebView
import com.google.gson.JsonObject
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException

abstract class JavaScriptBridge<T : WebViewController> {
    private var targetRef: WeakReference<T>? = null

    open fun bind(javaScriptInterfaceTarget: T) {
        this.targetRef = WeakReference(javaScriptInterfaceTarget)
    }

    val webView: WebView?
        get() = target?.getWebView()

    protected val target: T?
        get() = targetRef?.get()

    abstract val methodNames: List<String>

    val version: String
        get() = "1.0.0"

    @Throws(
        AppException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    abstract fun invokeMethod(name: String, params: JsonObject?): Any?


    companion object
}
