/*
 * Holds one shared Gson instance with custom adapters for Date and PayMethod, used for all JSON
 * serialization through toJson.
 */
package com.prinebex.momolist.android.core.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.prinebex.momolist.android.core.base.webview.PayMethod
import com.prinebex.momolist.android.model.MyDateTypeAdapter
import com.prinebex.momolist.android.model.PayMethodAdapter
import java.util.Date

object GsonUtils {

    /**
     * serializeNulls writes null fields as explicit JSON nulls instead of dropping them, and
     * setLenient relaxes parsing rules.
     */
    val gson: Gson = GsonBuilder()
        .serializeNulls()
        .setLenient()
        .registerTypeAdapters()
        .create()

    /**
     * Registers the custom adapters on the builder and returns it, so it can sit in the builder
     * chain.
     */
    fun GsonBuilder.registerTypeAdapters(): GsonBuilder {
        registerTypeAdapter(Date::class.java, MyDateTypeAdapter())
        registerTypeAdapter(PayMethod::class.java, PayMethodAdapter())
        return this
    }

    fun toJson(src: Any?): String {
        return gson.toJson(src)
    }
}
