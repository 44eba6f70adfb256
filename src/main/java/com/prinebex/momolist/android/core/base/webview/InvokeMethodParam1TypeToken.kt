/*
 * Captures the plain String type so Gson can deserialize this parameter.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.reflect.TypeToken

class InvokeMethodParam1TypeToken : TypeToken<String>()
