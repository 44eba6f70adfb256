package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinebex.momolist.android.R;

/**
 * Binds activity_spelling, which has twenty required child views. Any one that is missing makes
 * bind throw, naming that view's id.
 */
public final class ActivitySpellingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSpeaker;

  @NonNull
  public final CardView cvDone;

  @NonNull
  public final CardView cvOperation;

  @NonNull
  public final ConstraintLayout cvStudy;

  /**
   * Typed as plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Also plain View, so changing its widget class in the layout does not break binding.
   */
  @NonNull
  public final View ibSub;

  @NonNull
  public final ImageView ivAddToFamiliar;

  @NonNull
  public final ImageView ivAddToUnfamiliar;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivMoreSetting;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final LinearLayout llClicks;

  /**
   * In this layout, toolbar is an ordinary ConstraintLayout, not an include, so no ToolbarBinding
   * wraps it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvClicks;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvStudyCardHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp2Spelling;

  /**
   * Arguments follow the same order as the fields. Reordering parameters here requires the same
   * change to the call at the end of bind.
   */
  public ActivitySpellingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSpeaker, @NonNull CardView cvDone, @NonNull CardView cvOperation,
      @NonNull ConstraintLayout cvStudy, @NonNull View divider, @NonNull View ibSub,
      @NonNull ImageView ivAddToFamiliar, @NonNull ImageView ivAddToUnfamiliar,
      @NonNull ImageButton ivBack, @NonNull ImageView ivCheck, @NonNull ImageView ivMoreSetting,
      @NonNull ImageView ivSpeaker, @NonNull LinearLayout llClicks,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvClicks, @NonNull TextView tvOperation,
      @NonNull TextView tvPhonetic, @NonNull TextView tvStudyCardHint, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vp2Spelling) {
    this.rootView = rootView;
    this.clSpeaker = clSpeaker;
    this.cvDone = cvDone;
    this.cvOperation = cvOperation;
    this.cvStudy = cvStudy;
    this.divider = divider;
    this.ibSub = ibSub;
    this.ivAddToFamiliar = ivAddToFamiliar;
    this.ivAddToUnfamiliar = ivAddToUnfamiliar;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ivMoreSetting = ivMoreSetting;
    this.ivSpeaker = ivSpeaker;
    this.llClicks = llClicks;
    this.toolbar = toolbar;
    this.tvClicks = tvClicks;
    this.tvOperation = tvOperation;
    this.tvPhonetic = tvPhonetic;
    this.tvStudyCardHint = tvStudyCardHint;
    this.tvTitle = tvTitle;
    this.vp2Spelling = vp2Spelling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpellingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for layout params. The addView below attaches it and
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_spelling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpellingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break it identifies the first view that
    // was not found.
    missingId: {
      id = R.id.cl_speaker;
      ConstraintLayout clSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (clSpeaker == null) {
        break missingId;
      }

      id = R.id.cv_done;
      CardView cvDone = ViewBindings.findChildViewById(rootView, id);
      if (cvDone == null) {
        break missingId;
      }

      id = R.id.cv_operation;
      CardView cvOperation = ViewBindings.findChildViewById(rootView, id);
      if (cvOperation == null) {
        break missingId;
      }

      id = R.id.cv_study;
      // Declared as ConstraintLayout despite its name. The layout must use that class, or the
      // unchecked assignment throws ClassCastException.
      ConstraintLayout cvStudy = ViewBindings.findChildViewById(rootView, id);
      if (cvStudy == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ib_sub;
      View ibSub = ViewBindings.findChildViewById(rootView, id);
      if (ibSub == null) {
        break missingId;
      }

      id = R.id.iv_add_to_familiar;
      ImageView ivAddToFamiliar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFamiliar == null) {
        break missingId;
      }

      id = R.id.iv_add_to_unfamiliar;
      ImageView ivAddToUnfamiliar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToUnfamiliar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // This view must be an ImageButton, not just an ImageView, for the assignment to hold.
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_more_setting;
      ImageView ivMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSetting == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.ll_clicks;
      LinearLayout llClicks = ViewBindings.findChildViewById(rootView, id);
      if (llClicks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found like any other child, so a ConstraintLayout must carry this id.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_clicks;
      TextView tvClicks = ViewBindings.findChildViewById(rootView, id);
      if (tvClicks == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_study_card_hint;
      TextView tvStudyCardHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyCardHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp2_spelling;
      ViewPager2 vp2Spelling = ViewBindings.findChildViewById(rootView, id);
      if (vp2Spelling == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new ActivitySpellingBinding((ConstraintLayout) rootView, clSpeaker, cvDone, cvOperation,
          cvStudy, divider, ibSub, ivAddToFamiliar, ivAddToUnfamiliar, ivBack, ivCheck,
          ivMoreSetting, ivSpeaker, llClicks, toolbar, tvClicks, tvOperation, tvPhonetic,
          tvStudyCardHint, tvTitle, vp2Spelling);
    }
    // Reached only by a break. getResourceName turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
