/*
 * Captures the DialogParams type so Gson can deserialize alert requests.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.reflect.TypeToken

class AlertParamsTypeToken : TypeToken<DialogParams>()
