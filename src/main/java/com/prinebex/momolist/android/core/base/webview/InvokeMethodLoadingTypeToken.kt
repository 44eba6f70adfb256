/*
 * Captures the LoadingParams type so Gson can deserialize loading requests.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.reflect.TypeToken

class InvokeMethodLoadingTypeToken : TypeToken<LoadingParams>()
