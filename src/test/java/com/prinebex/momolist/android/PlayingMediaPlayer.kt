/*
 * Makes Robolectric's MediaPlayer shadow fit the app's sound code. The shadow answers
 * getPlaybackParams with a default object. playSounds gives every source a 300 ms duration with no
 * preparation delay, and makes each shadow created after it emulate invalid-state errors.
 */
package com.prinebex.momolist.android

import android.media.MediaPlayer
import android.media.PlaybackParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Robolectric's MediaPlayer as a device gives it: with playback parameters (the app sets the
 * speed on them). With [playSounds], every source plays as a short sound, so the app's sounds end,
 * and a call in a wrong state reports an error as a device does.
 */
@Implements(MediaPlayer::class)
class PlayingMediaPlayer : ShadowMediaPlayer() {
    /**
     * Each call builds a new default PlaybackParams, so nothing set on an earlier one is kept.
     */
    @Implementation
    protected fun getPlaybackParams(): PlaybackParams = PlaybackParams()
}

/**
 * Changes static shadow settings, so it must run before the players under test are created; the
 * create listener only reaches shadows made later.
 */
fun playSounds() {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
    // As on a device, a call in a state that does not allow it goes to the error listener.
    ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
}
