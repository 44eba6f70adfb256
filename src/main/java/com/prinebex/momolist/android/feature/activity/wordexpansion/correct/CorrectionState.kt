/*
 * Three playback phases of a correction recording, held as one value.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct

/**
 * Playback state of a correction recording: START plays, LOADING fetches the audio, END stopped.
 */
enum class CorrectionState {
    START,
    LOADING,
    END,
}
