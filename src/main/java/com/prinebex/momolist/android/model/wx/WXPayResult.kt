/*
 * Parcelable wrapper that carries only a pay callback's error code.
 */
package com.prinebex.momolist.android.model.wx

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WXPayResult(
    val errCode: Int,
    ): Parcelable
