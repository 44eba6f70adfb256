/*
 * balance adds the wallet's bonus, website, android and ios amounts.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response.pay

data class GetWallets(
    val wallet: Wallet
) {
    val balance: Double
        get() = wallet.bonus + wallet.website + wallet.android + wallet.ios
}
