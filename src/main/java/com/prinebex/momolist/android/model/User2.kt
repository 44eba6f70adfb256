package com.prinebex.momolist.android.model

/**
 * The signed-in user as the settings store keeps it (JSON through UserType): the login token and
 * the profile fields the screens show. The token is replaced when the client refreshes it.
 */
data class User2(
    var token: String,
    val userId: Int,
    var name: String,
    var avatar: String,
    val phone: String,
)
