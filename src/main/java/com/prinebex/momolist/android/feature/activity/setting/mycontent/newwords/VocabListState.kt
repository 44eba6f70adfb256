package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

/**
 * The new-words list as loaded: whether a date filter is applied, and the words in display order.
 */
data class VocabListState(
    val isFilter: Boolean,
    val vocabularies: MutableList<Vocabulary>
)
