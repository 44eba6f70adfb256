/*
 * Gson maps this response from a nested "device" object that holds the push id, device type and
 * numeric user id.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class RegisterPushId(
    @SerializedName("device")
    val device: Device
) {
    data class Device(
        @SerializedName("push_id")
        val pushId: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("user_id")
        val userId: Int
    )
}
