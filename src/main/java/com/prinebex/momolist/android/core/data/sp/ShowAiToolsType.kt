/*
 * A Gson type token for parsing a stored ShowAiTools object.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.model.ShowAiTools

class ShowAiToolsType : TypeToken<ShowAiTools>()
