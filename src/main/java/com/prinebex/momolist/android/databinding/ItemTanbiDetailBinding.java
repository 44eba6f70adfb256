/*
 * Binds the item_tanbi_detail layout, a ConstraintLayout root with date, name and number
 * TextViews. inflate creates the tree and hands it to bind. bind searches for tv_date, tv_name and
 * tv_num in that order. The first one absent stops the search and produces a NullPointerException
 * naming it. There is no separate rootLayout field.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ItemTanbiDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  public ItemTanbiDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText,
      @NonNull TextView nameText, @NonNull TextView numText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.nameText = nameText;
    this.numText = numText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTanbiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same result as
    // attaching directly. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_tanbi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTanbiDetailBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported: with both tv_date and tv_num absent, only
      // tv_date is named.
      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a non-ConstraintLayout
      // root with every child present throws ClassCastException at this point.
      return new ItemTanbiDetailBinding((ConstraintLayout) rootView, dateText, nameText, numText);
    }
    // getResourceName turns the integer id into its full resource name, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
