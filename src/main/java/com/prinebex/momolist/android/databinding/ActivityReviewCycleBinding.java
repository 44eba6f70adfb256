/*
 * Binds the review cycle layout: a selection image, a ListPicker, a RecyclerView of days, a
 * synopsis text and the toolbar, all held in final fields. inflate inflates
 * R.layout.activity_review_cycle without attaching, adds it to the parent only on request, and
 * then calls bind. bind checks each child in a fixed order and either returns an instance with
 * every view found or throws a NullPointerException naming the first absent id.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.scrollpicker.ListPicker;

public final class ActivityReviewCycleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ListPicker pickerReviewCycle;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView synopsisText;

  public ActivityReviewCycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull ListPicker pickerReviewCycle,
      @NonNull RecyclerView dayList, @NonNull ToolbarBinding toolbar, @NonNull TextView synopsisText) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.pickerReviewCycle = pickerReviewCycle;
    this.dayList = dayList;
    this.toolbar = toolbar;
    this.synopsisText = synopsisText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent has to be non-null because addView is called on it; false
    // leaves the view detached for the caller to place.
    View root = inflater.inflate(R.layout.activity_review_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewCycleBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so the exception names the failing view. For example, if
    // day_list is missing, iv_selected and picker_review_cycle are found, and the break leaves id
    // at R.id.day_list.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.picker_review_cycle;
      ListPicker pickerReviewCycle = ViewBindings.findChildViewById(rootView, id);
      if (pickerReviewCycle == null) {
        break missingId;
      }

      id = R.id.day_list;
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar lookup comes before synopsis_text. If both are absent, the toolbar id is the
      // one reported.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.synopsis_text;
      TextView synopsisText = ViewBindings.findChildViewById(rootView, id);
      if (synopsisText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type raises ClassCastException
      // rather than the missing-view message.
      return new ActivityReviewCycleBinding((ConstraintLayout) rootView, ivSelected,
          pickerReviewCycle, dayList, binding_toolbar, synopsisText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
