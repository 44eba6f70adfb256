/*
 * Gson-mapped response holding a total count and a list of credit entries, each with its own list
 * of typed integer amounts.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response.pay

import com.google.gson.annotations.SerializedName

data class WalletsList (
    @SerializedName("total")
    val total: Int,
    @SerializedName("wallet_credits")
    val walletCredits: List<WalletCredit>
) {
    data class WalletCredit(
        @SerializedName("id")
        val id: String,
        @SerializedName("credit_type")
        val creditType: String,
        @SerializedName("wallets")
        val wallets: List<Wallet>,
        @SerializedName("comment")
        val comment: String,
        @SerializedName("created_time")
        val createdTime: String,
        @SerializedName("updated_time")
        val updatedTime: String,
        @SerializedName("confirmed_time")
        val confirmedTime: String,
    ) {
        /**
         * Inside WalletCredit this shadows the top-level Wallet, so the wallets list above uses
         * this type-and-amount pair, not the per-platform Double one.
         */
        data class Wallet (
            @SerializedName("type")
            val type: String,
            @SerializedName("amount")
            val amount: Int,
        )
    }
}
