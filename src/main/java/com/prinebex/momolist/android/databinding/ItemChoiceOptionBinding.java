/*
 * Binds item_choice_option, a FrameLayout root holding cl_parent, tv_content, tv_message and
 * tv_title. inflate builds the tree and delegates to bind. bind looks up the four views in that
 * order and builds the binding only if every one is found; otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ItemChoiceOptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public ItemChoiceOptionBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull TextView tvContent,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.tvContent = tvContent;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout params while
    // still returning the inflated root, not parent.
    View root = inflater.inflate(R.layout.item_choice_option, parent, false);
    if (attachToParent) {
      // Manual attach; parent must be non-null here or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out carries the ID that failed.
    // Example: cl_parent found but tv_content missing leaves id == R.id.tv_content, so the message
    // names it and the later lookups never run.
    missingId: {
      id = R.id.cl_parent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the top element of item_choice_option to be a FrameLayout, else
      // ClassCastException.
      return new ItemChoiceOptionBinding((FrameLayout) rootView, clParent, tvContent, tvMessage,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
