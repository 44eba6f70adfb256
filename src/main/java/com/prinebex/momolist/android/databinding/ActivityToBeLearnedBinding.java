/*
 * Provides typed handles for the activity_to_be_learned layout, built by bind from an inflated
 * tree. bind looks up five views in order and wraps the two included layouts in PlaceHolderBinding
 * and ToolbarBinding. It throws a NullPointerException naming the first ID not found, so a
 * returned binding has no null field.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Typed references for the activity_to_be_learned layout. placeHolder and toolbarBinding are bindings of
 * included layouts, so their child views are reached through those objects.
 */
public final class ActivityToBeLearnedBinding implements ViewBinding {
  /**
   * The tree given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PlaceHolderBinding placeHolder;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView toBeLearnedList;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Found under R.id.vocs_num_text.
   */
  @NonNull
  public final TextView vocsNumText;

  /**
   * Only stores references; bind does the checking.
   */
  public ActivityToBeLearnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlaceHolderBinding placeHolder, @NonNull RelativeLayout rlHeader,
      @NonNull RecyclerView toBeLearnedList, @NonNull ToolbarBinding toolbarBinding,
      @NonNull TextView vocsNumText) {
    this.rootView = rootView;
    this.placeHolder = placeHolder;
    this.rlHeader = rlHeader;
    this.toBeLearnedList = toBeLearnedList;
    this.toolbarBinding = toolbarBinding;
    this.vocsNumText = vocsNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToBeLearnedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToBeLearnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for its layout params but without attaching, so root is the layout's
    // own root view.
    View root = inflater.inflate(R.layout.activity_to_be_learned, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToBeLearnedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // A break from any failed lookup lands at the throw with id set to that lookup's ID.
    missingId: {
      // The placeholder include is searched first, so if it and rl_header are both missing, the
      // message names place_holder.
      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // PlaceHolderBinding.bind runs before rl_header is searched, so an exception from it comes
      // first.
      PlaceHolderBinding placeHolderBinding = PlaceHolderBinding.bind(placeHolder);

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.to_be_learned_list;
      RecyclerView toBeLearnedList = ViewBindings.findChildViewById(rootView, id);
      if (toBeLearnedList == null) {
        break missingId;
      }

      // The same ID name is used in the tanbi and upload-history layouts; the search starts from
      // this rootView, so it finds the toolbar within this tree.
      id = R.id.toolbar_binding;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.vocs_num_text;
      TextView vocsNumText = ViewBindings.findChildViewById(rootView, id);
      if (vocsNumText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a root of another type fails here with a
      // ClassCastException.
      return new ActivityToBeLearnedBinding((ConstraintLayout) rootView, placeHolderBinding,
          rlHeader, toBeLearnedList, toolbarBinding, vocsNumText);
    }
    // Resolves the last ID tried to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
