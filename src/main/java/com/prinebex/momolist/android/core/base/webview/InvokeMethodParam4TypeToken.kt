/*
 * Captures the List<JSNavButton> type so Gson keeps the element type.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.reflect.TypeToken

class InvokeMethodParam4TypeToken : TypeToken<List<JSNavButton>>()
