package com.prinebex.momolist.android.core.utils

import com.google.gson.reflect.TypeToken

/**
 * Type token used when deserializing JSON with Gson.
 */
class GsonUtilsFromJsonTypeToken : TypeToken<Any>()
