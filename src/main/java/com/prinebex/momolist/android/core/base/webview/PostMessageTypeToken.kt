/*
 * Captures the JSAddress type so Gson can deserialize posted messages.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.reflect.TypeToken

class PostMessageTypeToken : TypeToken<JSAddress>()
