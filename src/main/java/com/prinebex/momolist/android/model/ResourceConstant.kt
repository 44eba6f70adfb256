/*
 * Builds relative audio paths by joining the public directory name with private file names, so
 * getRewardAudioPath returns "audios/reward.mp3"; callers resolve these paths against their own
 * root.
 */
package com.prinebex.momolist.android.model

object ResourceConstant {
    const val AUDIO_DIR = "audios"
    private const val LESS_80_AUDIO = "less80.mp3"
    private const val MORE_80_AUDIO = "more80.mp3"
    private const val REWARD_AUDIO = "reward.mp3"
    private const val START_RECORDING_AUDIO = "startRecording.mp3"

    fun getLess80AudioPath() = "$AUDIO_DIR/$LESS_80_AUDIO"
    fun getMore80AudioPath() = "$AUDIO_DIR/$MORE_80_AUDIO"
    fun getRewardAudioPath() = "$AUDIO_DIR/$REWARD_AUDIO"

    fun getStartRecordingAudioPath() = "$AUDIO_DIR/$START_RECORDING_AUDIO"
}
