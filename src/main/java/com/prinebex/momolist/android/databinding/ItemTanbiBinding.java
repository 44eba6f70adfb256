/*
 * Binds the item_tanbi layout, a ConstraintLayout root holding two TextViews, to typed final
 * fields. inflate creates the view tree and always routes it through bind. bind looks up tv_tanbi
 * and then tv_yuan, and returns a binding only when both are present. rootLayout is the root
 * itself, cast once more.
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

public final class ItemTanbiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tanbiText;

  @NonNull
  public final TextView yuanText;

  public ItemTanbiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tanbiText,
      @NonNull TextView yuanText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tanbiText = tanbiText;
    this.yuanText = yuanText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTanbiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by the addView call below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_tanbi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTanbiBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before either child
      // is searched for.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_tanbi;
      TextView tanbiText = ViewBindings.findChildViewById(rootView, id);
      if (tanbiText == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView yuanText = ViewBindings.findChildViewById(rootView, id);
      if (yuanText == null) {
        break missingId;
      }

      return new ItemTanbiBinding((ConstraintLayout) rootView, rootLayout, tanbiText, yuanText);
    }
    // For example, a missing tv_tanbi breaks out while id is R.id.tv_tanbi, so tv_yuan is never
    // checked and the exception names tv_tanbi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
