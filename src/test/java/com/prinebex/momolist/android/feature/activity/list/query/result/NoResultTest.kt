/*
 * Searches a nonsense word and checks that the search finishes with an empty result and that the
 * empty-result tip is shown. The journey is stopped in finally, so a failure still shuts it down.
 */
package com.prinebex.momolist.android.feature.activity.list.query.result

import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoResultTest {

    @Test
    fun searchWithNoResultSaysNothingWasFound() {
        val journey = Journey()
        try {
            val query = journey.search(journey.onboard(), "zzqxvw")
            // The search has run (the book, then the server) and found nothing.
            val results = ViewModelProvider(query)[ResultViewModel::class.java].vocabularies
            // A null value means the search has not finished. An empty list means it finished and
            // found nothing.
            journey.await("the search") { results.value != null }
            assertEquals(emptyList<Any>(), results.value)
            assertNotNull(journey.findText(query.window.decorView, journey.app.getString(R.string.label_query_voc_empty_tips)))
        } finally {
            journey.stop()
        }
    }
}
