package com.prinebex.momolist.android.feature.activity.hear

import android.media.MediaPlayer
import android.media.PlaybackParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer

/** Robolectric's MediaPlayer, with the playback parameters a device gives (the app sets the speed on them). */
@Implements(MediaPlayer::class)
class PlayingMediaPlayer : ShadowMediaPlayer() {
    @Implementation
    protected fun getPlaybackParams(): PlaybackParams = PlaybackParams()
}
