/*
 * Room type converter that stores a list of WxOauth objects as one Gson JSON string and rebuilds
 * the list on read, so reads give an empty list rather than null.
 */
package com.prinebex.momolist.android.core.data.local.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.core.data.remote.entites.response.WxOauth
import java.lang.reflect.Type
import java.util.Collections

class OauthListConverter {

    private var gson = Gson()

    @TypeConverter
    fun oauthListToString(someObjects: List<WxOauth>?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    fun stringToOauthList(data: String?): List<WxOauth> {
        if (data == null) {
            return Collections.emptyList()
        }

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds WxOauth objects instead of untyped maps.
        val listType: Type = object : TypeToken<List<WxOauth?>?>() {}.type
        // Gson returns null for JSON such as null, which falls back to an empty list.
        return gson.fromJson<List<WxOauth>>(data, listType) ?: Collections.emptyList()
    }
}
