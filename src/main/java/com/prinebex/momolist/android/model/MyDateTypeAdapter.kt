/*
 * Gson type adapter that converts Date values to and from ISO 8601 strings using Gson's
 * ISO8601Utils, and passes JSON null through in both directions.
 */
package com.prinebex.momolist.android.model

import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParsePosition
import java.util.Date

class MyDateTypeAdapter : TypeAdapter<Date>() {

    override fun read(input: JsonReader): Date? {
        return if (input.peek() === JsonToken.NULL) {
            input.nextNull()
            null
        } else {
            val dateStr = input.nextString()
            // Parsing starts at index 0, and a malformed string makes ISO8601Utils.parse throw
            // ParseException instead of returning null.
            ISO8601Utils.parse(dateStr, ParsePosition(0))
        }
    }

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) {
            out.nullValue()
            return
        }
        val dateFormatAsString = ISO8601Utils.format(value)
        out.value(dateFormatAsString)
    }
}
