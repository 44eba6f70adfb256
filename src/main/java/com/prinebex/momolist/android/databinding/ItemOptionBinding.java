/*
 * Binds the item_option layout, whose ConstraintLayout root doubles as the container field, to
 * typed references for a divider View and three TextViews. inflate builds the tree and passes it
 * to bind. bind casts the root, then looks up divider, tv_content, tv_order and tv_tanbi in that
 * order, throwing NullPointerException that names the first id it fails to find.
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

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * container is the same object as rootView; bind assigns both from the cast root, so no id
   * lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTanbi;

  public ItemOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull View divider, @NonNull TextView tvContent, @NonNull TextView tvOrder,
      @NonNull TextView tvTanbi) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.tvContent = tvContent;
    this.tvOrder = tvOrder;
    this.tvTanbi = tvTanbi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Because container is the root itself, this step never breaks and leaves id untouched; the
      // divider lookup is the first to assign id, so id is always set before any break.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // divider is bound as a plain View, so a view of any type carrying this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id = R.id.divider);
      if (divider == null) {
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, id = R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      TextView tvOrder = ViewBindings.findChildViewById(rootView, id = R.id.tv_order);
      if (tvOrder == null) {
        break missingId;
      }

      TextView tvTanbi = ViewBindings.findChildViewById(rootView, id = R.id.tv_tanbi);
      if (tvTanbi == null) {
        break missingId;
      }

      return new ItemOptionBinding((ConstraintLayout) rootView, container, divider, tvContent,
          tvOrder, tvTanbi);
    }
    // id holds the last lookup before the break, so R.id.tv_order is reported when tvContent was
    // found and tvOrder was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
