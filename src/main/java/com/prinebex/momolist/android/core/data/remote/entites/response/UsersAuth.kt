/*
 * Auth reply in which the OAuth record, the user and the token are all nullable, so callers must
 * check each one before use.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore

data class UsersAuth(
    @SerializedName("oauth") val oauth: Oauth?,
    @SerializedName("user") val userCore: UserCore?,
    @SerializedName("token") val token: String?
) {

    /**
     * Of the OAuth fields, only createdTime is declared non-null.
     */
    data class Oauth(
        @SerializedName("id") val id: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("created_time") val createdTime: String
    )
}
