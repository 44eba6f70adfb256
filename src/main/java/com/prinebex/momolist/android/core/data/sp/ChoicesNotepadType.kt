/*
 * A Gson type token that keeps the List<LogQuestion> type, which erasure would otherwise lose.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.feature.common.usecase.studylog.LogQuestion

class ChoicesNotepadType : TypeToken<List<LogQuestion>>()
