/*
 * Two page modes that the adapter switches each row's look between: Select and Sort.
 */
package com.prinebex.momolist.android.feature.activity.setting.dictionarysetting

/**
 * 页面状态
 */
sealed class DictionaryState {
  data object Select : DictionaryState()
  data object Sort : DictionaryState()
}
