/*
 * Runs the coin recharge screen. On creation it loads the wallet balance and the coin packages
 * through RechargeRepository. Then pay creates a server order for the selected package and hands
 * it to the Alipay or WeChat SDK. The selected package and the payment method are exposed as
 * mutable LiveData so the screen can write them, while the balance and the package list are
 * read-only. Only the Alipay branch reports its outcome through paySuccess.
 */
package com.prinebex.momolist.android.feature.activity.setting.tanbi.recharge

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.PayTask
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.CoinsList.CoinPackage
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.bean.PaymentMethod
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.WeChatHelper
import com.prinebex.momolist.android.model.PayResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RechargeViewModel(application: Application) : BaseAndroidViewModel(application) {
  private val repository: RechargeRepository by lazy { RechargeRepository() }

  val selectedCoinPackage = MutableLiveData<CoinPackage>()
  var paymentMethod = MutableLiveData(PaymentMethod.ALIPAY)

  private val mutableBalance = MutableLiveData<Double>()
  val balance: LiveData<Double> get() = mutableBalance

  private val mutableCoinPackages = MutableLiveData<List<CoinPackage>>()
  val coinPackages: LiveData<List<CoinPackage>> get() = mutableCoinPackages

  val paySuccess = MutableLiveData<Boolean>()

  init {
    loadData()
  }

  fun loadData() {
    launchSafely {
      val wallets = repository.getWallets()
      mutableBalance.value = wallets.data.balance

      // The first package becomes the default selection, so the list must not be empty. It is set
      // before the list so that observers of coinPackages already see a selection.
      val coinPackages = repository.getCoinPackages().data.coinPackages
      selectedCoinPackage.value = coinPackages[0]
      mutableCoinPackages.value = coinPackages
    }
  }


  fun pay(activity: Activity) {
    launchSafely {
      val paymentMethod = paymentMethod.value ?: return@launchSafely
      when (paymentMethod) {
        PaymentMethod.ALIPAY -> {
          val coinPackage = selectedCoinPackage.value ?: return@launchSafely
          // The price id is looked up by the enum's name, for example ALIPAY, so each payment
          // method gets its own price entry.
          val orderInfo = repository.createAlipayOrder(coinPackage.id, coinPackage.getPrice(paymentMethod.name).id).data.orderInfo
          // payV2 blocks until the payment flow ends, so it runs on the IO dispatcher; withContext
          // then returns to the launching context before paySuccess is written.
          val payResult = withContext(Dispatchers.IO) { PayTask(activity).payV2(orderInfo, true) }
          val payResultModel = PayResult(payResult)
          val resultStatus = payResultModel.resultStatus
          paySuccess.value = TextUtils.equals(resultStatus, "9000")
        }
        PaymentMethod.WXPAY -> {
          val coinPackage = selectedCoinPackage.value ?: return@launchSafely
          val wxPayOrderInfo = repository.createWxPayOrder(coinPackage.id, coinPackage.getPrice(paymentMethod.name).id)
          // The WeChat app id is fetched only while WeChatHelper has none and is kept there for
          // later payments; registration comes before the order is sent.
          if (WeChatHelper.appId == null) {
            WeChatHelper.appId = repository.getWxAppId().data.wxOauth.appId
          }
          WeChatHelper.registerWxApi(BaseApplication.application)
          WeChatHelper.sendWxPay(wxPayOrderInfo.data.wxOrder)

        }
      }
    }
  }


}
