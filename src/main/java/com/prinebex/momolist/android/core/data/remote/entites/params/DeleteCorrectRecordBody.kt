/*
 * Request body whose is_deleted key defaults to true when it is built without arguments.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

data class DeleteCorrectRecordBody(
    @SerializedName("is_deleted")
    val isDeleted: Boolean = true
)
