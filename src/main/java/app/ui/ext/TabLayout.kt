package app.ui.ext

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.prinebex.momolist.android.R

fun TabLayout.setTabDivider(context: Context) {
  // The first child is the strip holding the tab views. With no child, nothing is changed.
  val linearLayout: View = this.getChildAt(0) ?: return
  if (linearLayout is LinearLayout) {
    linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    linearLayout.dividerDrawable =
        ContextCompat.getDrawable(context, R.drawable.shape_tab_divider)
  }
}

fun TabLayout.setTabMargins(topRounding: Float,
                            endRounding: Float,
                            bottomRounding: Float,
                            startRounding: Float) {
  // Unlike setTabDivider, this casts without checking, so the tab strip must already exist.
  val tabStrip = this.getChildAt(0) as ViewGroup
  for (i in 0 until tabStrip.childCount) {
    val tabView = tabStrip.getChildAt(i)
    val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
    // Zero weight stops tabs from stretching to fill the strip, so each tab keeps its own width
    // plus its margins. A fixed tab bar's tabs are 0 wide and take their width from the weight.
    if (tabMode != TabLayout.MODE_FIXED) layoutParams.weight = 0F
    layoutParams.topMargin = SizeUtils.dp2px(topRounding)
    layoutParams.bottomMargin = SizeUtils.dp2px(bottomRounding)
    layoutParams.marginEnd = SizeUtils.dp2px(endRounding)
    layoutParams.marginStart = SizeUtils.dp2px(startRounding)
    tabView.layoutParams = layoutParams
    requestLayout()
  }
}
