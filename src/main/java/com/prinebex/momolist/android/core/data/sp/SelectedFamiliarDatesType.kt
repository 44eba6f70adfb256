/*
 * A Gson type token that keeps the List<String> type for selected date strings.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken

class SelectedFamiliarDatesType : TypeToken<List<String>>()
