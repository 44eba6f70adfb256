/*
 * Gson maps the reply's "app_setting" object into an AppSetting held by one field.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.structure.AppSetting

data class GetAppSetting(
        @SerializedName("app_setting")
        val appSetting: AppSetting
)
