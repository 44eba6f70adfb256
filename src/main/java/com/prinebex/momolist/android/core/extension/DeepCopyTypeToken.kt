/*
 * Gson TypeToken subclass whose captured type argument is Any.
 */
package com.prinebex.momolist.android.core.extension

import com.google.gson.reflect.TypeToken

class DeepCopyTypeToken : TypeToken<Any>()
