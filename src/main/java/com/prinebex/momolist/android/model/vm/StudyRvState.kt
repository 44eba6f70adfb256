/*
 * Bundles the study list's vocabulary items and display flags; only vocs and isUseDiffUtil can
 * change after construction.
 */
package com.prinebex.momolist.android.model.vm

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

data class StudyRvState(
    var vocs: MutableList<Vocabulary> = mutableListOf(),        // 当前 rv 数据
    var isUseDiffUtil: Boolean = false,
    val detectMode: Boolean = false,
    val isCurrentBookIsLocalNotepad: Boolean = false,
)
