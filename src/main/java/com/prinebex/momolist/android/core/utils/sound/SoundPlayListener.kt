/*
 * Playback callbacks with empty defaults, where stop, completion and error each fall through to
 * onRelease unless overridden.
 */
package com.prinebex.momolist.android.core.utils.sound

interface SoundPlayListener {
    fun onStart() {}
    fun onPause() {}
    fun onStop() {
        onRelease()
    }

    fun onComplete() {
        onRelease()
    }

    fun onError(t: Throwable): Boolean {
        onRelease()
        return false
    }

    fun onRelease() {}
}
