package com.prinebex.momolist.android.feature.activity.list

import android.view.View
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListLookUpTest {
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun longPressOnAWordOpensItsWordPage() {
        val list = journey.studyList()
        val word = words(list).first()
        row(list, 0).findViewById<View>(R.id.bt_item_area).performLongClick()
        val page = journey.next(WordExpansionActivity::class.java)
        journey.idle(500)
        assertEquals(word, page.intent.getStringExtra("KEY_VOC_SPELLING"))
    }
}
