/*
 * A Gson type token that keeps the StudyLog.Lists element type of a list.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog

class LogListsType : TypeToken<List<StudyLog.Lists>>()
