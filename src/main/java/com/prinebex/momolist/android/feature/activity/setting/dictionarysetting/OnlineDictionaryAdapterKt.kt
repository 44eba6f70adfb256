/*
 * Passes a copy of the adapter's current item order to saveDictionaries.
 */
package com.prinebex.momolist.android.feature.activity.setting.dictionarysetting

/**
 * 持久化在线字典设置
 */
fun OnlineDictionaryAdapter.persistDictionaries() {
  viewModel.saveDictionaries(items.toMutableList())
}
