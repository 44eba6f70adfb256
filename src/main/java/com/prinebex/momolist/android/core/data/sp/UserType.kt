/*
 * A Gson type token for parsing a stored User2 object.
 */
package com.prinebex.momolist.android.core.data.sp

import com.prinebex.momolist.android.model.User2
import com.google.gson.reflect.TypeToken

class UserType : TypeToken<User2>()
