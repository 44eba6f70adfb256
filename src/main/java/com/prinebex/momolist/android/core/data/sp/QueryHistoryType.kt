/*
 * A Gson type token for a mutable list of query strings.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken

class QueryHistoryType : TypeToken<MutableList<String>>()
