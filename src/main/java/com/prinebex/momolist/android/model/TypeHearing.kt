/*
 * Parcelable day and list id, passed between components.
 */
package com.prinebex.momolist.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TypeHearing(
    val day: Int,
    val listId: Int,
) : Parcelable {
}
