/*
 * Shows dictionaries as rows whose look follows the view model's editMode. In Select mode a row
 * can be clicked, and a check mark with the main text color marks each visible dictionary. In Sort
 * mode the drag handle appears and row clicks are removed. Touching the handle sends onStartDrag,
 * and a row click sends onItemClick with the row's current position, both through the listener set
 * by setOnItemListener.
 */
package com.prinebex.momolist.android.feature.activity.setting.dictionarysetting

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.databinding.ItemDictionarySettingBinding
import com.prinebex.momolist.android.model.Dictionary
import app.ui.ext.setSelectableForeground

class OnlineDictionaryAdapter(val viewModel: DictionarySettingViewModel) :
  BaseQuickAdapter<Dictionary, OnlineDictionaryAdapter.OnlineDictionaryHolder>() {

  private var onItemListener: OnItemListener? = null

  override fun onBindViewHolder(holder: OnlineDictionaryHolder, position: Int, item: Dictionary?) {
    holder.bind(context, position)
  }

  override fun onCreateViewHolder(
    context: Context,
    parent: ViewGroup,
    viewType: Int,
  ): OnlineDictionaryHolder {
    return OnlineDictionaryHolder(parent)
  }

  fun setOnItemListener(onItemListener: OnItemListener) {
    this.onItemListener = onItemListener
  }

  inner class OnlineDictionaryHolder(
    parent: ViewGroup,
    binding: ItemDictionarySettingBinding = ItemDictionarySettingBinding.inflate(
      LayoutInflater.from(parent.context), parent, false),
  ) : RecyclerView.ViewHolder(binding.root) {

    private val contentLayout: ConstraintLayout = binding.clParent
    private val dictionaryText: TextView = binding.tvDictionary
    val sortIcon: ImageView = binding.ivSort

    /**
     * Fills in the name, wires the handle and adds an editMode observer; the holder's context must
     * be a LifecycleOwner or the cast throws.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bind(context: Context, position: Int) {
      dictionaryText.text = items[position].displayName
      sortIcon.setOnTouchListener { _, _ ->
        onItemListener?.onStartDrag(this)
        // Returning false leaves the touch unconsumed, and every touch event on the icon asks for
        // a drag again.
        false
      }

      // 跟随页面模式状态变化的观察事件
      viewModel.editMode.observe(itemView.context as LifecycleOwner) { mode ->
        val currentPosition = bindingAdapterPosition
        // The position is read when the mode changes, because the holder may since be unbound;
        // NO_POSITION means there is nothing to update.
        if (currentPosition == RecyclerView.NO_POSITION) return@observe
        val currentItem = items[currentPosition]
        when (mode) {
          is DictionaryState.Select -> {
            sortIcon.visibility = View.GONE
            contentLayout.setSelectableForeground()
            contentLayout.setOnClickListener {
              // The position is taken at click time, so a row moved by sorting reports where it is
              // now.
              val clickedPosition = bindingAdapterPosition
              if (clickedPosition != RecyclerView.NO_POSITION) {
                onItemListener?.onItemClick(clickedPosition)
              }
            }
            // The check mark goes in the end slot only when visible is true; passing null clears a
            // mark left from reuse.
            dictionaryText.setCompoundDrawablesRelativeWithIntrinsicBounds(
              null,
              null,
              if (currentItem.visible) context.getDrawableCompat(R.drawable.ic_check_theme)
              else null,
              null
            )
            dictionaryText.setTextColor(
              context.resolveThemeColor(
                if (currentItem.visible) R.attr.mainTextColor else R.attr.secondTextColor
              )
            )
          }
          is DictionaryState.Sort -> {
            sortIcon.visibility = View.VISIBLE
            // This undoes the Select foreground and click listener, so rows can't be clicked while
            // sorting.
            contentLayout.foreground = null
            contentLayout.setOnClickListener(null)
            dictionaryText.setCompoundDrawablesRelativeWithIntrinsicBounds(
              null,
              null,
              null,
              null
            )
            dictionaryText.setTextColor(context.resolveThemeColor(R.attr.mainTextColor))
          }
        }
      }
    }
  }

  /**
   * The host supplies these callbacks; onStartDrag gets this holder when its sort icon is touched.
   */
  interface OnItemListener {
    fun onItemClick(position: Int)
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
  }
}
