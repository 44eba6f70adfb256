/*
 * A Gson token for List<LogQuestion>, so deserialized lists hold LogQuestion elements.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.feature.common.usecase.studylog.LogQuestion

class ChoicesKnownType : TypeToken<List<LogQuestion>>()
