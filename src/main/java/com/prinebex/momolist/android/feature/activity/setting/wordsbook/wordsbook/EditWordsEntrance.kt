/*
 * Parcelable sealed type with two cases, Known and Notepad, each holding an optional date
 * defaulting to null.
 */
package com.prinebex.momolist.android.feature.activity.setting.wordsbook.wordsbook

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class EditWordsEntrance : Parcelable {
  @Parcelize
  data class Known(val date: String? = null) : EditWordsEntrance()

  @Parcelize
  data class Notepad(val date: String? = null) : EditWordsEntrance()
}
