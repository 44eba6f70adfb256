/*
 * A Gson type token for the nested AppConfig.NoviceTasks type.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken

class NoviceTasksType : TypeToken<AppConfig.NoviceTasks>()
