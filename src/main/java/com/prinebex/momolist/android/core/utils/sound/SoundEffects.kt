/*
 * Plays the bundled correct.mp3 asset through SoundPlayer, handing the listener along.
 */
package com.prinebex.momolist.android.core.utils.sound

import android.content.Context

fun SoundPlayer.playCorrectSound(context: Context, listener: SoundPlayListener?) {
    playAsset(context.assets.openFd("correct.mp3"), listener)
}
