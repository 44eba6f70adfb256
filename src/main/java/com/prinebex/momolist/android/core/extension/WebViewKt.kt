/*
 * Goes back in the WebView's history if possible and reports whether it did.
 */
package com.prinebex.momolist.android.core.extension

import android.webkit.WebView

fun WebView.goBackIfPossible(): Boolean {
    if (canGoBack()) {
        goBack()
        return true
    }
    return false
}
