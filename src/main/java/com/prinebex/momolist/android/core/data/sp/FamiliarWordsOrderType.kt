/*
 * A Gson type token that keeps the List<Int> element type at runtime.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken

class FamiliarWordsOrderType : TypeToken<List<Int>>()
