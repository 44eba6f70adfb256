/*
 * A Gson type token for parsing a stored CorrectionsSortType value.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.model.CorrectionsSortType

class CorrectSortTypeToken : TypeToken<CorrectionsSortType>()
