/*
 * Carries the object under the JSON key user as a reassignable UserCore reference.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore

data class DataUserCore(
    @SerializedName("user") var userCore: UserCore,
)
