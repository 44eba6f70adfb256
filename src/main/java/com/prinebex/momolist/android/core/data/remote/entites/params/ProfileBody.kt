/*
 * Gson request body that nests a UserCore.Profile object under "profile", so its inner keys follow
 * that class's own mapping.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore

@Keep
data class ProfileBody(
    @SerializedName("profile")
    val profile: UserCore.Profile
)
