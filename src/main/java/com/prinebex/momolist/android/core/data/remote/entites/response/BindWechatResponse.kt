/*
 * Wraps the UserProfile that Gson reads from the JSON key user into userProfile.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserProfile

data class BindWechatResponse(
    @SerializedName("user")
    val userProfile: UserProfile
)
