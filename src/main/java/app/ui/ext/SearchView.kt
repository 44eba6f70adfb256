/*
 * Finds the internal close button and query text field of an AppCompat SearchView by the library's
 * view ids.
 */
package app.ui.ext

import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.SearchView

fun SearchView.getCloseButton(): ImageView {
  return this.findViewById(androidx.appcompat.R.id.search_close_btn)
}

fun SearchView.getSearchEditText(): EditText {
  return this.findViewById(androidx.appcompat.R.id.search_src_text)
}
