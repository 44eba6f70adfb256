/*
 * Records a pronunciation of apple, has the stub server score it, publishes it, and follows the
 * published record to its detail. A shadow audio source feeds a fixed tone to the app's recorder,
 * and a shared counter tells the test when the whole tone has been read. After that, the recording
 * is finished on the sheet. The score shown on the sheet must show up unchanged on the word page,
 * on the record's row and on the detail screen. Last, a like and a tap on the UK pronunciation are
 * checked, the second one through the local pronunciation table.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct

import android.Manifest
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.PlayingMediaPlayer
import com.prinebex.momolist.android.playSounds
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.feature.activity.correctdetail.CorrectDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayingMediaPlayer::class])
class CorrectSoundTest {

    @Test
    fun recordingIsUploadedScoredAndOpensItsDetail() {
        // Stopped in finally, so the server is shut down on failure too.
        val journey = Journey()
        try {
            val list = journey.onboard()
            journey.server.grantGoods(journey.phone, "纠音大师")
            // The host's part: the microphone is allowed and hears 0.8 s of a tone; every sound plays 0.3 s.
            shadowOf(journey.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            playSounds()
            // 12,800 samples at 16,000 per second make 0.8 s. The sine completes 220 cycles per
            // second, and its peak of 8,000 is well inside the Short range.
            val samples = ShortArray(12_800) { (sin(it * 2 * Math.PI * 220 / 16_000) * 8_000).toInt().toShort() }
            // Atomic, because the recorder reads on its own thread while the test thread polls the
            // count.
            val heard = AtomicInteger()
            ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(buffer: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                    val from = heard.get()
                    // Once every sample has been given out, it returns 0 bytes and sleeps 5 ms, so
                    // a reading loop does not spin.
                    if (from == samples.size) return 0.also { Thread.sleep(5) }
                    // Each sample takes 2 bytes. A 1,024-byte request gets 512 samples, or fewer
                    // when fewer remain.
                    val n = minOf(size / 2, samples.size - from)
                    for (i in 0 until n) {
                        // Little-endian 16-bit PCM: 8,000 (0x1F40) is written as 0x40 and then
                        // 0x1F.
                        buffer[offset + 2 * i] = samples[from + i].toByte()
                        buffer[offset + 2 * i + 1] = (samples[from + i].toInt() shr 8).toByte()
                    }
                    heard.addAndGet(n)
                    // The count returned is in bytes, not in samples.
                    return 2 * n
                }
            })

            val query = journey.search(list, "apple")
            journey.await("apple listed") { query.findViewById<View>(R.id.rv)?.let { journey.findText(it, "apple") } != null }
            journey.tapText(query.findViewById<View>(R.id.rv), "apple")
            val tab = journey.app.getString(R.string.label_correction)
            journey.await("apple's page") { journey.findText(query.window.decorView, tab) != null }
            journey.tapText(query, tab)
            journey.tapText(query, journey.app.getString(R.string.label_start_correcting_the_sound))
            val sheet = journey.dialog().window!!.decorView
            // Recording starts only after the remaining count is shown on the sheet.
            journey.await("the remaining count") { journey.findText(sheet, "剩余 20 次") != null }
            journey.tapText(sheet, journey.app.getString(R.string.label_start_recording))
            journey.await("the tone recorded") { heard.get() == samples.size }
            // Lets the app work through the last of the samples before recording is finished.
            journey.idle(1000)
            sheet.findViewById<View>(R.id.iv_finish_recording).performClick()

            // Uploaded and scored by the server; the result is published.
            val score = { v: View -> v.findViewById<TextView>(R.id.total_score_text)?.takeIf { it.isShown }?.text?.toString() }
            journey.await("the score") { !score(sheet).isNullOrEmpty() }
            // Kept so that the word page and the detail screen can be checked against the same
            // text.
            val total = score(sheet)!!
            journey.tapText(sheet, journey.app.getString(R.string.label_release_correct_sound))
            journey.await("the score on the word page") { query.findViewById<TextView>(R.id.tv_total_score)?.text?.toString() == total }

            // The published record in the word's list opens its detail.
            val row = journey.app.getString(R.string.format_comprehensive_score, total)
            journey.await("the record listed") { journey.findText(query.window.decorView, row) != null }
            journey.tapText(query, row)
            val detail = journey.next(CorrectDetailActivity::class.java)
            journey.await("the detail's score") { score(detail.window.decorView) == total }
            val letters = detail.findViewById<TextView>(R.id.tv_spelling).text as Spanned
            assertEquals("apple", letters.toString())
            // 5 spans, one for each of apple's five letters.
            assertEquals(5, letters.getSpans(0, letters.length, ClickableSpan::class.java).size)

            // A like shows its count at once, and the UK row plays (so fetches) the UK sound.
            val like = detail.findViewById<TextView>(R.id.tv_thumbs_up)
            like.performClick()
            // Checked with no idle, so the count must change on the click itself.
            assertEquals("1", like.text.toString())
            detail.findViewById<View>(R.id.uk_phonetic_layout).performClick()
            val vocId = detail.intent.getStringExtra("voc_id")!!
            val prs = AppDatabase.getInstance().pronunciationDao()
            // Each poll reads the table again with runBlocking, until a UK row with data is stored
            // for this word.
            journey.await("the UK sound") { runBlocking { prs.loadPronunciationByVocId(vocId) }.any { it.type == "UK" && it.data != null } }
        } finally {
            journey.stop()
        }
    }
}
