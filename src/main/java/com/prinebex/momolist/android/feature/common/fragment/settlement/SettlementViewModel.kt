/*
 * Drives a screen that shows one good with the user's wallet balance and lets the user unlock that
 * good. fetchGoods loads the balance and then the good into LiveData. unlockGood reads the good
 * back from goodLiveData, so it does nothing until a load has set it. It reports progress through
 * unlockingLiveData and success through unlockedGoodLiveData.
 */
package com.prinebex.momolist.android.feature.common.fragment.settlement

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.params.ConsumeGoodsBody
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GoodsList
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getAppStringFormatted
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase

class SettlementViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val repository = SettlementRepository()

    val goodLiveData = MutableLiveData<GoodsList.Good>()

    val balanceLiveData = MutableLiveData<Double>()

    val unlockingLiveData = MutableLiveData<Boolean>()

    val unlockedGoodLiveData = MutableLiveData<GoodsList.Good>()

    private val equipmentUseCase = EquipmentUseCase()

    fun fetchGoods(type: String?, goodsId: String?, queryByType: Boolean) {
        launchSafely {
            val appConfig = AppConfigProvider.appConfig
            // With no logged-in user nothing loads, so the balance and good LiveData keep their
            // previous values.
            if (appConfig.user == null) return@launchSafely
            loadBalance()
            loadGoods(type = type, goodsId = goodsId, queryByType = queryByType)
        }
    }

    fun refreshGood() {
        launchSafely {
            loadBalance()
            // Setting the same value again makes goodLiveData observers fire, so the good is shown
            // again against the fresh balance.
            goodLiveData.value = goodLiveData.value
        }
    }

    fun unlockGood() {
        launchSafely {
            val good = goodLiveData.value ?: return@launchSafely
            unlockingLiveData.value = true

            runCatching {
                // An empty price id is sent when the good has no androidPrice. The response body
                // is ignored, so only a thrown exception counts as failure.
                repository.consumeGood(ConsumeGoodsBody(good.id, good.androidPrice?.id ?: ""))
                if (good.isEquipment) {
                    showToast(
                        getAppStringFormatted(
                            R.string.format_equipment_was_unlocked,
                            good.name
                        )
                    )
                }
                unlockedGoodLiveData.value = good
            }.onFailure {
                showToastRes(R.string.label_unlock_failed)
            }

            // runCatching swallows the error, so the busy flag is cleared after both success and
            // failure.
            unlockingLiveData.value = false
        }
    }

    private suspend fun loadBalance() {
        val balance = runCatching {
            repository.fetchWallets().data.balance
        }.getOrNull() ?: 0.0
        balanceLiveData.value = balance
    }

    private suspend fun loadGoods(type: String?, goodsId: String?, queryByType: Boolean) {
        val good = if (queryByType) {
            val response = equipmentUseCase.getGoodsByType(type)
            response.data.getGoodsById(goodsId)
        } else {
            // A null type or goodsId returns early and leaves goodLiveData untouched; only the
            // first returned good is used.
            val response = equipmentUseCase.getGoods(type ?: return, goodsId ?: return)
            response.data.goods.firstOrNull()
        }
        goodLiveData.value = good
    }
}
