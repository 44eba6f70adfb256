/*
 * Two parcelable singleton modes, so a chosen mode can be passed in a Bundle or Intent.
 */
package com.prinebex.momolist.android.feature.common.service.hear

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class LaunchMode: Parcelable {

    @Parcelize
    data object WordsBook: LaunchMode()

    @Parcelize
    data object StudyingBook: LaunchMode()
}
