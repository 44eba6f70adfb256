package com.prinebex.momolist.android.core.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.webview.PayResult
import com.prinebex.momolist.android.core.base.webview.PayResultStatus
import com.prinebex.momolist.android.core.base.webview.PaymentDetail
import com.prinebex.momolist.android.core.data.remote.entites.response.WxOrder
import com.prinebex.momolist.android.core.utils.WeChatHelper
import com.prinebex.momolist.android.core.utils.toJson
import com.prinebex.momolist.android.model.PayResult as AliPayResult
import app.network.ApiConfig
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BaseWebViewActivity {
    class AliPayPaymentCoroutine(
        private val paymentDetail: PaymentDetail,
        private val activity: BaseWebViewActivity,
        private val callback: String,
        private val goodsId: String,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val priceId = paymentDetail.product.priceId
            val task = PayTask(activity.getPayTaskActivity())
            activity.setPayLoading(true)
            activity.setPendingCallback(callback)
            val result = withContext(Dispatchers.IO) {
                val orderInfo: String = activity.getAliPayOrder(goodsId, priceId)
                task.payV2(orderInfo, true)
            }
            activity.setPayLoading(false)
            activity.setPendingCallback(null)
            val alipayResult = AliPayResult(result)
            if (!alipayResult.isPaySucceed()) {
                ToastUtils.showShort(R.string.label_pay_failed)
            }
            val status: PayResultStatus = if (alipayResult.isPaySucceed()) {
                PayResultStatus.Success
            } else {
                PayResultStatus.Failed
            }
            activity.webView.evaluateJavascript(
                "javascript:$callback('${PayResult(status.value).toJson()}')",
                null
            )
        }

    }

    class WxPayPaymentCoroutine(
        private val paymentDetail: PaymentDetail,
        private val activity: BaseWebViewActivity,
        private val callback: String,
        private val goodsId: String,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            runCatching {
                // The WeChat app id is fetched once and cached before registering the API
                if (WeChatHelper.appId == null) {
                    val appId: String = withContext(Dispatchers.IO) {
                        ApiConfig.service.getWxAppId().data.wxOauth.appId
                    }
                    WeChatHelper.appId = appId
                }
                WeChatHelper.registerWxApi(BaseApplication.application)
                val priceId = paymentDetail.product.goodsPriceId
                val order: WxOrder = withContext(Dispatchers.IO) {
                    activity.getWxOrder(goodsId, priceId)
                }
                activity.setPayLoading(true)
                when (WeChatHelper.sendWxPay(order)) {
                    true -> {
                        activity.setPendingCallback(callback)
                    }
                    else -> {
                        activity.setPayLoading(false)
                        activity.webView.evaluateJavascript("javascript:$callback('${PayResult(PayResultStatus.Cancel.value).toJson()}')", null)
                    }
                }
            }
        }
    }

    class CreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val activity: ComponentActivity,
    ) : Lambda<CreationExtras>(0), () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return extrasProducer?.let { producer -> producer() ?: null } ?: activity.defaultViewModelCreationExtras
        }
    }

    // Observer adapter that compares equal by the wrapped function
    class ObserverFunctionWrapper(
        private val function: (Any?) -> Unit,
    ) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            return function(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean =
            other is Observer<*> &&
                    other is FunctionAdapter &&
                    this.getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) :
        Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    class ViewModelStoreProducer(private val activity: ComponentActivity) :
        Lambda<ViewModelStore>(0), () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }
}
