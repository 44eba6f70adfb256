package com.prinebex.momolist.android.feature.activity.spelling.bean

/**
 * The pages of a spelling session and whether the word in view is played when the state arrives.
 */
data class SpellingProgress(
    var page: SpellingPage,
    var autoPlay: Boolean,
)
