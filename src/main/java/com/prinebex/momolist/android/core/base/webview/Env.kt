/*
 * Environment snapshot serialized by Gson under snake_case keys, with the screen size as a list of
 * integers. Its fields are private, so outside code sees them only through serialization or
 * generated data-class methods.
 */
package com.prinebex.momolist.android.core.base.webview

import com.google.gson.annotations.SerializedName

data class Env(
    @SerializedName("app_version")
    private val appVersion: String,
    @SerializedName("theme")
    private val theme: String,
    @SerializedName("os")
    private val os: String,
    @SerializedName("os_version")
    private val osVersion: String,
    @SerializedName("screen_size")
    private val screenSize: List<Int>,
    @SerializedName("status_bar_height")
    private val statusBarHeight: Int
)
