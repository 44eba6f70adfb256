/*
 * A Gson type token for a mutable list of Dictionary entries.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.model.Dictionary

class VisibleDictionariesType : TypeToken<MutableList<Dictionary>>()
