/*
 * Opens the coin wallet, picks the 300-coin package on the recharge screen and pays. Payment
 * fails, but the order must still show in the recharge detail. A newly started wallet must then
 * show the same balance as before, because the order was never paid.
 */
package com.prinebex.momolist.android.feature.activity.setting.tanbi.recharge

import android.widget.TextView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import com.prinebex.momolist.android.feature.activity.setting.tanbi.balance.TanbiActivity
import com.prinebex.momolist.android.feature.activity.setting.tanbi.rechargedetail.RechargeDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RechargeTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    /** 我的炭币 -> 充值: the 300 package is chosen and paid; the order stays unpaid (no billing) and shows in the detail. */
    @Test
    fun chosenPackageMakesAnUnpaidOrder() = with(journey) {
        tap(onboard(), R.id.iv_profile)
        tap(next(PersonalCenterActivity::class.java), R.id.cv_tanbi_balance)
        val wallet = next(TanbiActivity::class.java)
        await("the balance") { wallet.findViewById<TextView>(R.id.tanbi_balance_text).text.isNotEmpty() }
        // Records the balance before paying, for comparison at the end.
        val balance = wallet.findViewById<TextView>(R.id.tanbi_balance_text).text.toString()
        tap(wallet, R.id.end_text)
        val recharge = next(RechargeActivity::class.java)
        await("the packages") { findText(recharge.window.decorView, "300 炭币") != null }
        tapText(recharge, "300 炭币")
        // The 300-coin package costs 30.0 yuan, shown after the payment-amount label.
        assertEquals(app.getString(R.string.label_payment_amount) + " 30.0 " + app.getString(R.string.label_yuan),
            recharge.findViewById<TextView>(R.id.tv_recharge_money).text.toString())
        tap(recharge, R.id.bt_recharge)
        // The pay-failed toast is the expected result of pay; the order is still created.
        await("the pay result") { app.getString(R.string.label_pay_failed) in toasts() }

        tap(recharge, R.id.end_text)
        val detail = next(RechargeDetailActivity::class.java)
        // The unpaid order appears in the detail as +300 coins.
        await("the order") { findText(detail.window.decorView, "+300 炭币") != null }
        // A new wallet activity loads the balance again; it must equal the one recorded before
        // paying.
        val again = start(TanbiActivity::class.java)
        await("the balance again") { again.findViewById<TextView>(R.id.tanbi_balance_text).text.isNotEmpty() }
        assertEquals(balance, again.findViewById<TextView>(R.id.tanbi_balance_text).text.toString())
    }
}
