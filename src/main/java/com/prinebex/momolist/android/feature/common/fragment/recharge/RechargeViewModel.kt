/*
 * Loads coin packages and the wallet balance, finds how far the balance is from a goods price, and
 * preselects a package that covers that gap. It then runs an Alipay or WeChat payment for the
 * chosen package. State is kept in LiveData for the UI to observe. pay needs a selected package
 * and method, so refreshGoodsPrice or the UI must set the package first.
 */
package com.prinebex.momolist.android.feature.common.fragment.recharge

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.StringUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.CoinsList.CoinPackage
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.bean.PaymentMethod
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.utils.WeChatHelper
import com.prinebex.momolist.android.model.PayResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

class RechargeViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val repository: RechargeRepository = RechargeRepository()

    private val coinPackages = MutableLiveData<List<CoinPackage>>()

    val coinPackages3: LiveData<List<CoinPackage>> = coinPackages

    val balance = MutableLiveData<Double>()

    private var paymentMethod: MutableLiveData<PaymentMethod> = MutableLiveData(PaymentMethod.ALIPAY)

    private val selectedCoinPackage = MutableLiveData<CoinPackage>()

    fun getSelectedCoinPackage(): MutableLiveData<CoinPackage> {
        return selectedCoinPackage
    }

    private val priceDifference = MutableLiveData<Double>()

    fun getPriceDifference(): MutableLiveData<Double> {
        return priceDifference
    }

    fun updatePriceDifference(goodsPrice: Double) {
        // If no balance is loaded, the old difference is kept. For example, price 30.0 and balance
        // 12.5 give 17.5, and a balance of 40.0 gives 10.0 because of abs.
        val balance = balance.value ?: return
        priceDifference.value = abs(goodsPrice - balance)
    }

    /** Balance snapshot taken by [refreshBalance] */
    private val displayBalance = MutableLiveData<Double>()

    fun getDisplayBalance(): MutableLiveData<Double> {
        return displayBalance
    }

    fun getPaymentMethod(): MutableLiveData<PaymentMethod> {
        return paymentMethod
    }

    fun refreshGoodsPrice(goodPrice: Double) {
        launchSafely {
            // Nothing is loaded while no user is stored in the app config.
            if (AppConfigProvider.appConfig.user == null) {
                return@launchSafely
            }
            // These steps run in order in one coroutine because each reads what the one before it
            // wrote. The difference needs the balance, and the selection needs both the packages
            // and the difference.
            loadCoinPackages()
            fetchBalance()
            updatePriceDifference(goodPrice)
            selectCoinPackage()
        }
    }

    /** Selects the first package whose coins exceed the price difference */
    fun selectCoinPackage() {
        val packages = coinPackages3.value ?: return
        val diff = priceDifference.value ?: 0.0
        // With a difference of 17.5 and packages of 10, 20 and 50 coins in that order, the first
        // match, 20, is selected. The server's list order decides the winner. A missing difference
        // counts as 0, and if nothing matches, the old selection stays.
        packages.filter { it.coins > diff }.apply {
            if (isEmpty()) return
            selectedCoinPackage.value = this[0]
        }
    }

    fun pay(activity: Activity) {
        launchSafely {
            showLoadingMessage(BaseApplication.application.getString(R.string.label_recharging))

            // A missing method or package ends the attempt once the loading message is dismissed.
            val paymentMethod = getPaymentMethod().value
            val coinPackage = getSelectedCoinPackage().value
            if (paymentMethod == null || coinPackage == null) {
                dismissLoading()
                return@launchSafely
            }

            when (paymentMethod) {
                PaymentMethod.ALIPAY -> {
                    val priceId = coinPackage.getPrice(paymentMethod.name).id
                    val orderInfo = repository.createAlipayOrder(coinPackage.id, priceId).data.orderInfo
                    // PayTask blocks, so it runs off the main thread
                    val result: Map<String, String> = withContext(Dispatchers.IO) {
                        val alipay = PayTask(activity)
                        alipay.payV2(orderInfo, true)
                    }
                    // Only a success refreshes the displayed balance; any other result shows a
                    // failure toast.
                    if (PayResult(result).isPaySucceed()) {
                        refreshBalance()
                    } else {
                        showToast(BaseApplication.application.getString(R.string.label_recharge_failed))
                    }
                }

                PaymentMethod.WXPAY -> {
                    val priceId = coinPackage.getPrice(paymentMethod.name).id
                    // This branch hands the order to WeChatHelper and neither refreshes the
                    // balance nor reports a failure.
                    val result = repository.createWxPayOrder(coinPackage.id, priceId)
                    // The WeChat app id is fetched only when not known yet
                    if (WeChatHelper.appId == null) {
                        val wxAuthInfo = repository.fetchWxAppId()
                        WeChatHelper.appId = wxAuthInfo.data.wxOauth.appId
                    }
                    WeChatHelper.registerWxApi(BaseApplication.application)
                    WeChatHelper.sendWxPay(result.data.wxOrder)
                }
            }

            dismissLoading()
        }
    }

    suspend fun fetchBalance() {
        // Any exception or null balance becomes 0.0, so balance is always set once this returns.
        balance.value = kotlin.runCatching {
            repository.fetchWallets().data.balance
        }.getOrNull() ?: 0.0
    }

    /**
     * Unlike fetchBalance, this also copies the result into displayBalance, which
     * refreshGoodsPrice leaves untouched.
     */
    fun refreshBalance() {
        launchSafely {
            showLoadingMessage(StringUtils.getString(R.string.label_loading))
            fetchBalance()
            displayBalance.value = balance.value
            dismissLoading()
        }
    }

    suspend fun loadCoinPackages() {
        // Failures here are not caught, unlike in fetchBalance, so they stop refreshGoodsPrice
        // before the balance is fetched.
        repository.fetchCoinPackages().data.let {
            coinPackages.value = it.coinPackages
        }
    }
}
