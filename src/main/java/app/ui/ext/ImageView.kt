/*
 * Sets an ImageView's drawable from a resource id, resolved through the given context.
 */
package app.ui.ext

import android.content.Context
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun ImageView.setImageRes(context: Context, @DrawableRes drawable: Int) {
  this.setImageDrawable(ContextCompat.getDrawable(context, drawable))
}
