/*
 * Wraps the "server_probe" object parsed by Gson.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class PreCheck(
    @SerializedName("server_probe") val serverProbe: ServerProbe
) {
    /**
     * Returns true whenever the probe's wxEnabled flag is false.
     */
    fun isChecking() = !serverProbe.wxEnabled
}
