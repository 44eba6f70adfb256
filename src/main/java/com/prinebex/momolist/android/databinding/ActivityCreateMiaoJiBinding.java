/*
 * Binds the views of the activity_create_miao_ji layout, whose root is a ScrollView, to typed
 * final fields. Both inflate methods end in bind. bind finds each required child by id in a fixed
 * order and passes them all to the constructor, or throws NullPointerException naming the first id
 * it cannot find.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.MomoCheckBox;

public final class ActivityCreateMiaoJiBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Typed as the app's own MomoCheckBox, so the view under post_check_box must be that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MomoCheckBox postCheckBox;

  @NonNull
  public final ChipGroup chipGroupType;

  @NonNull
  public final LinearLayoutCompat clBottomBar;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView questionImage;

  /**
   * Here the toolbar id maps to a plain ConstraintLayout field, not a nested binding, so anything
   * inside it is reached through this view.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView cancelText;

  /**
   * A TextView, not an input field; the editable view is etContent.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView tvPost;

  /**
   * Bound from R.id.tv_title, while tvPost keeps its tv_ prefix, so a field name alone does not
   * reveal its id.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Five TextView parameters sit side by side, so a swapped argument here or in bind's call
   * compiles and wires the wrong view.
   */
  public ActivityCreateMiaoJiBinding(@NonNull ScrollView rootView, @NonNull MomoCheckBox postCheckBox,
      @NonNull ChipGroup chipGroupType, @NonNull LinearLayoutCompat clBottomBar,
      @NonNull AppCompatEditText etContent, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView questionImage, @NonNull ConstraintLayout toolbar, @NonNull TextView cancelText,
      @NonNull TextView editText, @NonNull TextView numText, @NonNull TextView tvPost,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.postCheckBox = postCheckBox;
    this.chipGroupType = chipGroupType;
    this.clBottomBar = clBottomBar;
    this.etContent = etContent;
    this.horizontalScrollView = horizontalScrollView;
    this.questionImage = questionImage;
    this.toolbar = toolbar;
    this.cancelText = cancelText;
    this.editText = editText;
    this.numText = numText;
    this.tvPost = tvPost;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMiaoJiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMiaoJiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflated root, not the parent, is returned. A non-null parent only
    // supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_create_miao_ji, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView's descendants; the first absent id ends the search, and only
   * that id is reported.
   */
  @NonNull
  public static ActivityCreateMiaoJiBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.post_check_box;
      MomoCheckBox postCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (postCheckBox == null) {
        break missingId;
      }

      id = R.id.chip_group_type;
      ChipGroup chipGroupType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupType == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      LinearLayoutCompat clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.question_image;
      ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.num_text;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every lookup has succeeded, so a root of another type
      // that holds every id throws ClassCastException here.
      return new ActivityCreateMiaoJiBinding((ScrollView) rootView, postCheckBox, chipGroupType,
          clBottomBar, etContent, horizontalScrollView, questionImage, toolbar, cancelText, editText, numText,
          tvPost, titleText);
    }
    // The id still holds the failed lookup. getResourceName turns it into package:id/entry form,
    // which gives a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
