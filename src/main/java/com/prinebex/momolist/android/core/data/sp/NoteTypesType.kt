/*
 * A Gson type token for a list of strings, such as stored note type names.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken

class NoteTypesType : TypeToken<List<String>>()
