/*
 * Card state held as one enum value; exactly one applies at a time.
 */
package com.prinebex.momolist.android.feature.activity.spelling.bean

/**
 * The spelling card's state: IdleState waits for input, CorrectState shows the answer,
 * SpellingModeDone the word was spelled right.
 */
enum class SpellingMode {
    IdleState,
    CorrectState,
    SpellingModeDone,
}
