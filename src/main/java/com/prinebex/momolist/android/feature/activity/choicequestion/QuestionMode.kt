/*
 * Because the setting stores the ordinal, reordering these entries changes what saved settings
 * mean.
 */
package com.prinebex.momolist.android.feature.activity.choicequestion

/**
 * What a choice question shows: the word to pick the meaning for, the sound to pick the word for,
 * or the meaning to pick the word for. The setting stores the ordinal.
 */
enum class QuestionMode {
    Spelling,
    Pronunciation,
    Interpretation,
}
