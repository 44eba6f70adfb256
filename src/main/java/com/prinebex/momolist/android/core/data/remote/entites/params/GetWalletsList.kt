/*
 * Holds nullable limit, offset and credit_types values, and its fields have no SerializedName
 * annotation.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

data class GetWalletsList(
    val limit: Int?,
    val offset: Int?,
    val credit_types: String?,
)
