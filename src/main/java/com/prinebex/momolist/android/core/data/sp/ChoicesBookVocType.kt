/*
 * A Gson type token that keeps the element type of List<LogQuestion> at runtime, so generic
 * parsing does not lose it.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.feature.common.usecase.studylog.LogQuestion

class ChoicesBookVocType : TypeToken<List<LogQuestion>>()
