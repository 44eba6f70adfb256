/*
 * Binds the activity_edit_new_word layout to a holder exposing its toolbar, its selection list and
 * the tv_undock text view. The inflate overloads funnel into bind, which resolves the views in a
 * fixed order (toolbar, rv_select_voc, tv_undock). A missing id aborts with an exception naming
 * that id instead of returning a partial holder.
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

/**
 * Views of the word-editing screen shared by the new-words and familiar-words editors.
 */
public final class ActivityEditNewWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView rvSelectVoc;

  @NonNull
  public final TextView tvUndock;

  public ActivityEditNewWordBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull RecyclerView rvSelectVoc, @NonNull TextView tvUndock) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvSelectVoc = rvSelectVoc;
    this.tvUndock = tvUndock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNewWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNewWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and only added to parent when attachToParent is true. In that
    // case the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_edit_new_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNewWordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the offending resource. For example, a layout without tv_undock yields "Missing
    // required view with ID: " followed by that resource's full name.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its view is wrapped by ToolbarBinding.bind and not
      // stored raw.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.rv_select_voc;
      RecyclerView rvSelectVoc = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectVoc == null) {
        break missingId;
      }

      id = R.id.tv_undock;
      TextView tvUndock = ViewBindings.findChildViewById(rootView, id);
      if (tvUndock == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityEditNewWordBinding((ConstraintLayout) rootView, binding_toolbar, rvSelectVoc, tvUndock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
