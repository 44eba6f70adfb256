/*
 * Captures the plain String type so Gson can deserialize this value.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.reflect.TypeToken

class ListModuleMethodTypeToken : TypeToken<String>()
