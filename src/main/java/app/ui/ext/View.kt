/*
 * Extensions for common View tweaks: visibility, fade-in, margins, touch foreground, background
 * tinting, and a themed shadow background, which a data binding adapter can also apply from layout
 * XML.
 */
package app.ui.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter

import com.google.android.material.internal.ViewUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.AppearanceSettings

fun View.setSelectableForeground() {
  val outValue = TypedValue()
  context.apply {
    // Resolves the theme's selectable item background to a resource id and uses it as the
    // foreground, giving the view touch feedback.
    theme.resolveAttribute(android.R.attr.selectableItemBackground,
        outValue, true)
    foreground = getDrawableCompat(outValue.resourceId)
  }
}

fun View.show() {
  visibility = View.VISIBLE
}

fun View.hide() {
  visibility = View.GONE
}

fun View.removeRippleBackground() {
  (background as? RippleDrawable)?.let {
    // Keeps the ripple's first layer as a plain background; if there are no layers, or that layer
    // is the mask, the background becomes null.
    val content = if (it.numberOfLayers > 0) it.getDrawable(0) else null
    background = content?.takeIf { layer -> layer !== it.findDrawableByLayerId(android.R.id.mask) }
  }
}

@SuppressLint("RestrictedApi")
fun View.setShadowBackground(context: Context) {
  (parent as? ViewGroup)?.clipChildren = false
  val drawable = MaterialShapeDrawable(ShapeAppearanceModel.builder().build())
  drawable.shadowCompatibilityMode = 0
  drawable.initializeElevationOverlay(context)
  // white in day mode, themed bottom bar color in night mode
  if (AppearanceSettings.isDarkMode(context)) {
    drawable.setTint(context.resolveThemeColor(R.attr.bottomBarBackgroundColor))
  } else {
    drawable.setTint(Color.WHITE)
  }
  drawable.setShadowElevation(getShadowElevation(0, context).toInt())
  background = drawable
}

@BindingAdapter("isSetTopShadow")
fun setTopShadow(view: View, applyShadow: Boolean) {
  // Passing false leaves the background untouched and does not remove a shadow added earlier.
  if (applyShadow) view.setShadowBackground(view.context)
}

fun getShadowElevation(elevation: Int, context: Context): Float {
  return ViewUtils.dpToPx(context, elevation)
}

fun View.fadeIn(duration: Long) {
  // Only a view that is not visible fades, so calling this on a visible view does not restart it
  // from transparent.
  if (visibility != View.VISIBLE) {
    visibility = View.VISIBLE
    alpha = 0F
    animate().alpha(1F).setDuration(duration)
  }
}

fun View.tintBackground(@ColorInt colorInt: Int) {
  // Only shape, gradient and solid color backgrounds are recolored; any other drawable is left as
  // it is.
  when (background) {
    is ShapeDrawable -> {
      (background as ShapeDrawable).paint.color = colorInt
    }
    is GradientDrawable -> {
      (background as GradientDrawable).setColor(colorInt)
    }
    is ColorDrawable -> {
      (background as ColorDrawable).color = colorInt
    }
  }
}

fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
  (layoutParams as ViewGroup.MarginLayoutParams).apply {
    // A null argument keeps the current margin, so setMargins(top = 8) changes only topMargin; the
    // layout params must be margin params.
    marginStart = start ?: marginStart
    topMargin = top ?: topMargin
    marginEnd = end ?: marginEnd
    bottomMargin = bottom ?: bottomMargin
  }
}
