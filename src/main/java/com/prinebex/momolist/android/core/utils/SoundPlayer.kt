/*
 * Plays one sound asset at a time. load discards the previous SoundPool, builds a new
 * single-stream pool, loads the asset and plays it once loading completes. soundPool and soundId
 * are shared state, and a soundId of 0 means nothing is loaded.
 */
package com.prinebex.momolist.android.core.utils

import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool

object SoundPlayer {
  private var soundPool: SoundPool? = null
  private var soundId: Int = 0

  fun load(afd: AssetFileDescriptor) {
    // unload old data
    soundPool?.let {
      if (soundId != 0) {
        it.autoPause()
        it.unload(soundId)
        soundId = 0
        it.release()
        soundPool = null
      }
    }

    // load new data
    soundPool = SoundPool.Builder()
      .setMaxStreams(1)
      .setAudioAttributes(
        AudioAttributes.Builder()
          .setLegacyStreamType(AudioManager.STREAM_MUSIC)
          .build()
      )
      .build()
      .apply { soundId = load(afd, 1) }
      .apply {
        setOnLoadCompleteListener { pool, sampleId, status ->
          playOnLoad(pool, sampleId, status)
        }
      }
  }

  private fun playOnLoad(pool: SoundPool, sampleId: Int, status: Int) {
    // This plays once (loop 0) at full volume on both channels, with priority 0 and normal rate
    // 1.0.
    pool.play(1, 1.0f, 1.0f, 0, 0, 1.0f)
  }
}
