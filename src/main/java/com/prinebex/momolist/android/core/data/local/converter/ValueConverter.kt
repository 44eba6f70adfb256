/*
 * Declares writers that put one named, nullable Double, Long or String value into a Gson
 * JsonWriter stream, passing on any IOException from that stream.
 */
package com.prinebex.momolist.android.core.data.local.converter

import java.io.IOException
import com.google.gson.stream.JsonWriter as JsonStreamWriter

interface ValueConverter {
    @Throws(IOException::class)
    fun setDouble(jsonWriter: JsonStreamWriter, name: String, source: Double?)

    @Throws(IOException::class)
    fun setLong(jsonWriter: JsonStreamWriter, name: String, source: Long?)

    @Throws(IOException::class)
    fun setString(jsonWriter: JsonStreamWriter, name: String, source: String?)
}
