/*
 * Lists coin packages as selectable cards. It highlights the one whose id matches
 * selectedCoinPackage and shows its Android price for the chosen payment method. The payment
 * method name must be set through setPaymentMethodName before rows bind, because findPrice matches
 * prices on both the platform and that name.
 */
package com.prinebex.momolist.android.feature.activity.setting.tanbi.recharge

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.CoinsList.CoinPackage
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.CoinsList.CoinPackage.Price
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.databinding.ItemTanbiBinding
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GoodsList
import java.text.DecimalFormat

class TanbiAdapter : BaseQuickAdapter<CoinPackage, TanbiAdapter.VH>() {
  private var selectedPaymentMethod: String? = null                    //提前确认好支付方式，从而确保从coinPackages中获取正确的价格（价格id对应各支付方式的价格）
  /**
   * Assigning this does not refresh any rows by itself; the highlight changes only when rows are
   * bound again.
   */
  var selectedCoinPackage: CoinPackage? = null

  fun setPaymentMethodName(name: String?) {
    selectedPaymentMethod = name
  }

  /**
   * 查找当前平台已实现支付的价格
   */
  private fun CoinPackage.findPrice(): Price? {
    return prices.find { o -> o.platform == GoodsList.Platform.ANDROID.name && o.paymentMethod == selectedPaymentMethod }
  }

  override fun onBindViewHolder(holder: VH, position: Int, item: CoinPackage?) {
    item ?: return
    holder.binding.apply {
      rootLayout.background =
        if (item.id == selectedCoinPackage?.id)
          rootLayout.context.getDrawableCompat(R.drawable.bg_selected_tanbi)
        else
          rootLayout.context.getDrawableCompat(R.drawable.bg_unselected_tanbi)

      tanbiText.text = item.name

      // When no price matches, yuanText is left as it is. The amount always shows two decimals, so
      // 6.5 becomes 6.50.
      item.findPrice()?.let { price ->
        yuanText.text = yuanText.context.getString(R.string.format_yuan, DecimalFormat("0.00").format(price.originalPrice).toString())
      }
    }
  }

  override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)

  /**
   * The binding is inflated from the parent's context with attachToParent set to false, since
   * RecyclerView attaches the item view itself.
   */
  class VH(parent: ViewGroup, val binding: ItemTanbiBinding = ItemTanbiBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
    RecyclerView.ViewHolder(binding.root)
}
