/*
 * Gson adapter that writes a PayMethod as its value string and reads it back by matching that
 * string against PayMethod.entries.
 */
package com.prinebex.momolist.android.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.prinebex.momolist.android.core.base.webview.PayMethod

class PayMethodAdapter: TypeAdapter<PayMethod>() {
    override fun write(out: JsonWriter?, value: PayMethod?) {
        out?.value(value?.value)
    }

    override fun read(input: JsonReader?): PayMethod {
        val tmp = input?.nextString() ?: ""
        // A string that matches no entry's value throws IllegalArgumentException.
        return PayMethod.entries.find { it.value == tmp } ?: throw IllegalArgumentException()
    }

}
