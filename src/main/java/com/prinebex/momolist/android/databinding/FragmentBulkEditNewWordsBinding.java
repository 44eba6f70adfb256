/*
 * Holds typed references to the fragment_bulk_edit_new_words layout: a list, an operation label
 * and a toolbar bound through its own nested binding. inflate builds the layout against an
 * optional parent for layout params and then delegates to bind. bind finds the list, then the
 * included toolbar root, then the label; the first missing one ends in a NullPointerException
 * carrying its resource name, so a returned instance has every field set.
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

public final class FragmentBulkEditNewWordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the included toolbar's own binding, built from the view found under toolbar_binding, not
   * the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView operationText;

  public FragmentBulkEditNewWordsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentBulkEditNewWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bulk_edit_new_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBulkEditNewWordsBinding bind(@NonNull View rootView) {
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
      // The included toolbarBinding gets its own binding from the found view. An exception thrown by
      // ToolbarBinding.bind escapes directly rather than reaching the report below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbarBinding);

      // Looked up only after the toolbar binding is built, so any failure inside the nested bind
      // comes first.
      id = R.id.operation_text;
      TextView operationText = ViewBindings.findChildViewById(rootView, id);
      if (operationText == null) {
        break missingId;
      }

      // The root cast is unchecked; a root of another type throws ClassCastException here after
      // all lookups succeed.
      return new FragmentBulkEditNewWordsBinding((ConstraintLayout) rootView, recyclerView,
          binding_toolbar, operationText);
    }
    // Only a break reaches here, so id names the first absent view; if recycler_view is missing,
    // neither later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
