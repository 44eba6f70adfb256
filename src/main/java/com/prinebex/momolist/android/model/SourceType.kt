/*
 * Names the parcelable sources a word list can come from.
 */
package com.prinebex.momolist.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SourceType : Parcelable {

  @Parcelize
  data object FamiliarWords : SourceType()

  @Parcelize
  data object UnfamiliarWords : SourceType()

  @Parcelize
  data class List<T : Parcelable>(val data: T? = null) : SourceType()

  /**
   * Spells out kotlin.collections.List because the nested List class shadows it here.
   */
  @Parcelize
  class BookVoc(val vocOriginIds: kotlin.collections.List<Int>) : SourceType()

}
