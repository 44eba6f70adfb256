/*
 * Gson maps a JSON body with a "users" array onto these classes, turning each element's id,
 * avatar, name and gender into a User.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class GetUserMessage(
    @SerializedName("users")
    val users: List<User>
) {
    data class User(
        @SerializedName("id")
        val id: Int,
        @SerializedName("avatar")
        val avatar: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("gender")
        val gender: String
    )
}
