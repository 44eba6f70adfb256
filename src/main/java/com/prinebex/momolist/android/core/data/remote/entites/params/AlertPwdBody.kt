/*
 * Gson request body that sends the old and new passwords under the JSON keys old_password and
 * new_password.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class AlertPwdBody(
    @SerializedName("old_password")
    val oldPwd: String,
    @SerializedName("new_password")
    val newPwd: String
)
