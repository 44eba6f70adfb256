package com.prinebex.momolist.android.core.data.remote.entites.response.pay

data class GetWallets(
    val wallet: Wallet
) {
    fun getBalance(): Double {
        // The balance adds every source, bonus included, whichever platform it came from.
        return wallet.bonus + wallet.website + wallet.android + wallet.ios
    }
}
