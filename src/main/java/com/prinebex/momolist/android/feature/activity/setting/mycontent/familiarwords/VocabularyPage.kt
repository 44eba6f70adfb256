package com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

/**
 * One load of the familiar-words list: whether a date filter is applied, and the words to show.
 */
data class VocabularyPage(
    val isFilter: Boolean,
    val vocabularies: MutableList<Vocabulary>
)
