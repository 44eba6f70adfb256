/*
 * Checks that the more-products screen fills its list from the stub server's apps. After
 * onboarding, the screen is started and the test waits for three rows. It then looks for each app
 * name, tag and button label among all texts in the window.
 */
package com.prinebex.momolist.android.feature.activity.setting.moreproducts

import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreProductsTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    /** More products lists the server's apps with their tags and buttons. */
    @Test
    fun listsTheServersApps() = with(journey) {
        onboard()
        val products = start(MoreProductsActivity::class.java)
        await("the apps") { products.findViewById<RecyclerView>(R.id.recycler_view).childCount == 3 }
        assertTrue(texts(products.window.decorView).containsAll(listOf("听写小站", "新品", "语法练习册", "分级阅读", "推荐", "下载")))
    }
}
