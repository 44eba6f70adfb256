/*
 * Binds the choice-question layout into twenty final view fields, from the toolbar icons and hint
 * row to the bottom-bar cards and the ViewPager2 under vp2_choice_question. Both inflate overloads
 * inflate the layout detached and end in bind, which resolves nineteen children by id in a fixed
 * order and stops at the first missing one. Unlike the change-book and change-phone bindings, the
 * toolbar here is a plain ConstraintLayout, so no nested binding is created. getRoot returns the
 * root view that bind cast to ConstraintLayout.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinebex.momolist.android.R;

public final class ActivityChoiceQuestionBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout bottomBar;

  @NonNull public final CardView doneCard;

  @NonNull public final CardView operationCard;

  /**
   * Bound from id cv_study; the generic lookup casts to the field type, so the view there must be
   * a ConstraintLayout or bind fails with a ClassCastException.
   */
  @NonNull public final ConstraintLayout studyCard;

  @NonNull public final View divider;

  @NonNull public final ImageButton subButton;

  @NonNull public final ImageView ivAddToFamiliar;

  @NonNull public final ImageView ivAddToUnfamiliar;

  /**
   * The declared type, not the id prefix, decides what the layout must hold: the view under
   * iv_back must be an ImageButton.
   */
  @NonNull public final ImageButton backButton;

  @NonNull public final ImageView closeIcon;

  @NonNull public final ImageView moreSettingIcon;

  @NonNull public final LinearLayout clicksLayout;

  @NonNull public final RelativeLayout rlHint;

  /**
   * Held as a plain ConstraintLayout, so no nested binding is built for it.
   */
  @NonNull public final ConstraintLayout toolbar;

  @NonNull public final TextView clicksText;

  @NonNull public final TextView operationText;

  @NonNull public final TextView studyCardHintText;

  @NonNull public final TextView titleText;

  @NonNull public final ViewPager2 vp2ChoiceQuestion;

  /**
   * Stores each view as given without checks; bind is the path that confirms every view exists
   * before calling this.
   */
  public ActivityChoiceQuestionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout bottomBar, @NonNull CardView doneCard,
      @NonNull CardView operationCard, @NonNull ConstraintLayout studyCard,
      @NonNull View divider, @NonNull ImageButton subButton,
      @NonNull ImageView ivAddToFamiliar, @NonNull ImageView ivAddToUnfamiliar,
      @NonNull ImageButton backButton, @NonNull ImageView closeIcon,
      @NonNull ImageView moreSettingIcon, @NonNull LinearLayout clicksLayout,
      @NonNull RelativeLayout rlHint, @NonNull ConstraintLayout toolbar,
      @NonNull TextView clicksText, @NonNull TextView operationText,
      @NonNull TextView studyCardHintText, @NonNull TextView titleText,
      @NonNull ViewPager2 vp2ChoiceQuestion) {
    this.rootLayout = rootLayout;
    this.bottomBar = bottomBar;
    this.doneCard = doneCard;
    this.operationCard = operationCard;
    this.studyCard = studyCard;
    this.divider = divider;
    this.subButton = subButton;
    this.ivAddToFamiliar = ivAddToFamiliar;
    this.ivAddToUnfamiliar = ivAddToUnfamiliar;
    this.backButton = backButton;
    this.closeIcon = closeIcon;
    this.moreSettingIcon = moreSettingIcon;
    this.clicksLayout = clicksLayout;
    this.rlHint = rlHint;
    this.toolbar = toolbar;
    this.clicksText = clicksText;
    this.operationText = operationText;
    this.studyCardHintText = studyCardHintText;
    this.titleText = titleText;
    this.vp2ChoiceQuestion = vp2ChoiceQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards so bind always receives the layout root itself;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_choice_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceQuestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Lookup order decides the id reported: if cv_done and tv_title are both absent, the block is
    // left at cv_done with id still R.id.cv_done.
    missingId: {
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cv_done;
      CardView doneCard = ViewBindings.findChildViewById(rootView, id);
      if (doneCard == null) {
        break missingId;
      }

      id = R.id.cv_operation;
      CardView operationCard = ViewBindings.findChildViewById(rootView, id);
      if (operationCard == null) {
        break missingId;
      }

      id = R.id.cv_study;
      ConstraintLayout studyCard = ViewBindings.findChildViewById(rootView, id);
      if (studyCard == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ib_sub;
      ImageButton subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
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
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_more_setting;
      ImageView moreSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingIcon == null) {
        break missingId;
      }

      id = R.id.ll_clicks;
      LinearLayout clicksLayout = ViewBindings.findChildViewById(rootView, id);
      if (clicksLayout == null) {
        break missingId;
      }

      id = R.id.rl_hint;
      RelativeLayout rlHint = ViewBindings.findChildViewById(rootView, id);
      if (rlHint == null) {
        break missingId;
      }

      // Required like every other child: a layout without this id makes bind throw even though no
      // nested binding is built from it.
      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_clicks;
      TextView clicksText = ViewBindings.findChildViewById(rootView, id);
      if (clicksText == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView operationText = ViewBindings.findChildViewById(rootView, id);
      if (operationText == null) {
        break missingId;
      }

      id = R.id.tv_study_card_hint;
      TextView studyCardHintText = ViewBindings.findChildViewById(rootView, id);
      if (studyCardHintText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vp2_choice_question;
      ViewPager2 vp2ChoiceQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vp2ChoiceQuestion == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityChoiceQuestionBinding((ConstraintLayout) rootView, bottomBar, doneCard,
          operationCard, studyCard, divider, subButton, ivAddToFamiliar, ivAddToUnfamiliar,
          backButton, closeIcon, moreSettingIcon, clicksLayout, rlHint, toolbar, clicksText,
          operationText, studyCardHintText, titleText, vp2ChoiceQuestion);
    }
    // getResourceName expands the held id into package:id/name form, so the message names the
    // absent view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
