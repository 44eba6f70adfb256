/*
 * A Gson type token for List<LogQuestion>, read through the subclass's generic superclass.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.feature.common.usecase.studylog.LogQuestion

class ChoicesStudyType : TypeToken<List<LogQuestion>>()
