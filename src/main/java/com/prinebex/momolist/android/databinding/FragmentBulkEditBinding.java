/*
 * Holds typed references to the fragment_bulk_edit layout: a list, an operation label and a
 * toolbar that comes from an included layout with its own binding. inflate builds the layout and
 * hands it to bind, which looks up the list, the toolbar root and the label in that order. A
 * lookup that comes back null ends in a NullPointerException naming that id, so a returned
 * instance has every field set.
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

public final class FragmentBulkEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding for the included toolbar, not a view; its own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView operationText;

  public FragmentBulkEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarBinding,
      @NonNull TextView operationText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
    this.operationText = operationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBulkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bulk_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBulkEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The toolbarBinding is an included layout bound through its own binding. Any exception thrown by
      // ToolbarBinding.bind propagates as is, not through the missing-id report below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbarBinding);

      // This lookup runs only after the toolbar binding is built, so a failure inside
      // ToolbarBinding.bind hides whether operation_text is present.
      id = R.id.operation_text;
      TextView operationText = ViewBindings.findChildViewById(rootView, id);
      if (operationText == null) {
        break missingId;
      }

      return new FragmentBulkEditBinding((ConstraintLayout) rootView, recyclerView, binding_toolbar,
          operationText);
    }
    // id holds the id of the first lookup that returned null; if the toolbar root is missing, the
    // message names toolbar_binding and operation_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
