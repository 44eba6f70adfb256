/*
 * Holds the captcha string Gson reads from the key captcha.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class Captcha(
    @SerializedName("captcha") val captcha: String
)
