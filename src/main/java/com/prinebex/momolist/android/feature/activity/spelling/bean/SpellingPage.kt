package com.prinebex.momolist.android.feature.activity.spelling.bean

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

/**
 * The spelling pages shown so far, the page in view and how the pager must be told of the last
 * change.
 */
data class SpellingPage(
    var index: Int,
    val vocs: MutableList<Vocabulary>,
    var notify: NotifyType,
)
