/*
 * Push registration body in which type defaults to "JPUSH", so callers supply only pushId.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class RegisterPushIdBody(
    @SerializedName("type")
    val type: String = "JPUSH",
    @SerializedName("push_id")
    val pushId: String
)
