/*
 * Binds each GetMoreProductsResult.App to an ItemProductBinding row with a Glide-loaded logo,
 * title, description, a download button and an optional colored tag chip. VH inflates the row
 * layout itself, so onCreateViewHolder only passes the parent. Tapping the button hands the item's
 * button link to IntentUtils.openUrl.
 */
package com.prinebex.momolist.android.feature.activity.setting.moreproducts

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.core.data.remote.entites.response.GetMoreProductsResult
import com.prinebex.momolist.android.core.utils.ColorUtils
import com.prinebex.momolist.android.core.utils.IntentUtils
import com.prinebex.momolist.android.databinding.ItemProductBinding

class MoreProductsAdapter : BaseQuickAdapter<GetMoreProductsResult.App, MoreProductsAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = VH(parent)

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: GetMoreProductsResult.App?
    ) {
        // Null items are skipped, so a recycled row keeps showing whatever it was last bound to.
        if (item == null) return
        val binding = holder.binding
        binding.ivLogo.let { image ->
            Glide.with(image.context)
                .load(item.logoUrl)
                .into(image)
        }
        binding.tvTitle.text = item.title
        binding.tvDescription.text = item.description
        binding.btDownload.let { button ->
            button.text = item.button.text

            button.setOnClickListener {
                openButtonLink(item, it)
            }
        }

        // Rows are recycled, so visibility is set on every bind: the chip is hidden when tags is
        // null and shown otherwise.
        binding.chipTag.let { tag ->
            tag.isVisible = item.tags != null

            item.tags?.let {
                tag.text = it.text
                // The tag's color string is parsed into an int by the ColorUtils extension. That
                // color is used at alpha scale 1 for the text and 0.1 for the background, which
                // gives the chip a pale tint of its text color.
                val rgb = with(ColorUtils) { it.color.parseRgbaHex() }
                tag.setTextColor(ColorStateList.valueOf(ColorUtils.scaleAlpha(rgb, 1f)))
                tag.setChipBackgroundColor(ColorStateList.valueOf(ColorUtils.scaleAlpha(rgb, 0.1f)))
            }
        }
    }

    private fun openButtonLink(item: GetMoreProductsResult.App, view: View) {
        val url = item.button.link
        IntentUtils.openUrl(url)
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemProductBinding = ItemProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
