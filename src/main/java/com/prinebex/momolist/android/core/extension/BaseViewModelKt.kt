/*
 * Coroutine helpers that send view-model errors to its exceptionHandler: launchSafely installs the
 * handler on a viewModelScope launch, and runSuspendCatching catches errors inline in the caller's
 * coroutine.
 */
package com.prinebex.momolist.android.core.extension

import androidx.lifecycle.viewModelScope

import com.prinebex.momolist.android.core.base.BaseAndroidViewModel

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.launch

inline fun BaseAndroidViewModel.launchSafely(
    noinline execute: suspend () -> Unit
) = viewModelScope.launch(exceptionHandler) { execute() }

/**
 * 在当前上下文中使用 `try-catch` 包裹 [suspendFun] 并将异常交给 exceptionHandler 处理
 */
suspend inline fun BaseAndroidViewModel.runSuspendCatching(suspendFun: suspend () -> Unit) {
    try {
        suspendFun.invoke()
    } catch (e: Throwable) {
        // Catches every Throwable, CancellationException included, and passes the current
        // coroutine context to the handler, so the caller carries on after a failure.
        exceptionHandler.handleException(coroutineContext, e)
    }
}
