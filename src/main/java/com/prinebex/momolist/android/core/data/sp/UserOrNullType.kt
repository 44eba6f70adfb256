/*
 * A Gson type token for User2, where the Kotlin nullable mark does not appear in the Java type.
 */
package com.prinebex.momolist.android.core.data.sp

import com.prinebex.momolist.android.model.User2
import com.google.gson.reflect.TypeToken

class UserOrNullType : TypeToken<User2?>()
