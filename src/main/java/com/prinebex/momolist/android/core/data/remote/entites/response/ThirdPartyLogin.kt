/*
 * Login reply from a third-party sign-in, pairing the user core with the token string issued for
 * it.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore

data class ThirdPartyLogin(
    @SerializedName("user") val userCore: UserCore,
    @SerializedName("token") val token: String
)
