/*
 * Three playback states (idle, loading and playing), each carrying a string tag that can be read
 * through the common base type.
 */
package com.prinebex.momolist.android.model

sealed class PlaybackState {
    abstract val tag: String

    data class Idle(override val tag: String) : PlaybackState()
    data class Playing(override val tag: String) : PlaybackState()
    data class Loading(override val tag: String) : PlaybackState()
}
