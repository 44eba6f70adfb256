package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

/**
 * description:get alive
 */
data class SystemAlive(@SerializedName("alive") val alive: Boolean)
