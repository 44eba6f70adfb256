/*
 * Dims the content behind a PopupWindow by changing the layout parameters of its window.
 */
package app.ui.ext

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

fun PopupWindow.dimBackground(context: Context, dimAmount: Float = 0.3f) {
  // The content view's grandparent is the popup's window root, so the popup must already be
  // showing.
  val container = contentView.parent.parent as View
  val windowsManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
  val layoutParams = container.layoutParams as WindowManager.LayoutParams
  layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
  layoutParams.dimAmount = dimAmount
  windowsManager.updateViewLayout(container, layoutParams)
}
