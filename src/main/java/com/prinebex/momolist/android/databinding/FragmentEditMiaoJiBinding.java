/*
 * Holds typed references to a layout with a RecyclerView, a delete text and an included toolbar.
 * bind finds each view by id, wraps the toolbar's view in its own ToolbarBinding, and throws on
 * the first missing id. inflate creates the layout and delegates to bind.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentEditMiaoJiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSelectVoc;

  /**
   * A nested binding object rather than a raw view, built from the view with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvDelete;

  public FragmentEditMiaoJiBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSelectVoc, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.rvSelectVoc = rvSelectVoc;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMiaoJiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. When attachToParent is true, addView is called on parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_miao_ji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMiaoJiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_select_voc;
      RecyclerView rvSelectVoc = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectVoc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View first, because ToolbarBinding.bind takes the view itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only with a non-null view, because the null check above breaks out first.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new FragmentEditMiaoJiBinding((ConstraintLayout) rootView, rvSelectVoc,
          binding_toolbar, tvDelete);
    }
    // Reports whichever id the last lookup targeted, for example the toolbar id if the included
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
