/*
 * Kotlin extensions for EditText that read trimmed text, recolor the text cursor, and cap input
 * length with a single input filter.
 */
package app.ui.ext

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils

import java.lang.reflect.Field

/**
 * Whitespace is trimmed at both ends, so a field holding only spaces yields a string of length
 * zero.
 */
fun EditText.getTrimmedText(): String {
  return this.text.toString().trim()
}

fun EditText.setCursorColor(color: Int) {
  // The cursor is a 2 dp wide solid rectangle in the given color, with height 0 because the editor
  // sizes the cursor to the line.
  val gd = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    setSize(ConvertUtils.dp2px(2f), 0)
    setColor(color)
  }
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    textCursorDrawable = gd
  } else {
    // Before Android Q there is no public setter, so the cursor resource id is read from
    // TextView's private field, tinted with SRC_IN, and stored as the editor's pair of cursor
    // drawables; any exception is swallowed and the cursor keeps its previous look.
    try {
      val drawableName = "mCursorDrawableRes"
      val drawableResField: Field = TextView::class.java.getDeclaredField(drawableName)
      drawableResField.setAccessible(true)
      val drawableRes: Int = drawableResField.getInt(this)
      val editorField: Field = TextView::class.java.getDeclaredField("mEditor")
      editorField.setAccessible(true)
      val editor: Any? = editorField.get(this)
      val drawable: Drawable? = ContextCompat.getDrawable(context, drawableRes)
      drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
      val cursorDrawableField = editor?.javaClass?.getDeclaredField("mCursorDrawable")
      cursorDrawableField?.setAccessible(true)
      cursorDrawableField?.set(editor, arrayOf(drawable, drawable))
    } catch (ignore: Exception) {
    }
  }
}

/**
 * Replaces the whole filter array, so any filters set earlier, including from XML, are dropped.
 */
fun EditText.setMaxLength(maxLength: Int) {
  this.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
}
