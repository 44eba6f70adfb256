/*
 * Binds item_date, a ConstraintLayout root holding the cb_select checkbox, the tv_date text and
 * view_underline. bind looks up the three children, reuses the root itself as contentLayout, and
 * returns the binding or throws naming the first missing ID. inflate feeds it a freshly inflated
 * tree.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ItemDateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox selectBox;

  /**
   * Same object as rootView; bind takes it from the root cast rather than a lookup, so it has no
   * ID of its own.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View underlineView;

  public ItemDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox selectBox, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView dateText, @NonNull View underlineView) {
    this.rootView = rootView;
    this.selectBox = selectBox;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.underlineView = underlineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_date, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateBinding bind(@NonNull View rootView) {
    int id;
    // Example: if cb_select is present but tv_date is not, id holds R.id.tv_date at the break and
    // the exception names it.
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      // No lookup at this step, so it cannot break out; it throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View underlineView = ViewBindings.findChildViewById(rootView, id);
      if (underlineView == null) {
        break missingId;
      }

      return new ItemDateBinding((ConstraintLayout) rootView, selectBox, contentLayout, dateText,
          underlineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
