/*
 * Binds the spelling screen layout to twenty typed child fields plus the root. These cover a
 * ViewPager2, cards, icons, click and phonetic texts, and a toolbar. inflate inflates
 * R.layout.activity_spelling and passes the tree to bind. bind resolves every child by id in
 * declaration order, and the first missing one ends the lookups with a NullPointerException naming
 * it. Unlike the other screens, the toolbar here is a plain ConstraintLayout, so its children are
 * reached through fields on this class rather than a nested binding.
 */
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

public final class ActivitySpellingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout speakerLayout;

  @NonNull
  public final CardView cvDone;

  @NonNull
  public final CardView operationCard;

  @NonNull
  public final ConstraintLayout cvStudy;

  /**
   * Typed as a plain View, so any kind of view carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Also a plain View; callers that need button behaviour must cast it themselves.
   */
  @NonNull
  public final View subButton;

  @NonNull
  public final ImageView ivAddToFamiliar;

  @NonNull
  public final ImageView addToUnfamiliarIcon;

  /**
   * Bound from the id iv_back; the lookup returns an ImageButton, although the id prefix matches
   * the ImageView fields.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView moreSettingIcon;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final LinearLayout llClicks;

  /**
   * A ConstraintLayout rather than a ToolbarBinding, so back, title and setting icons are separate
   * fields on this class.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView clicksText;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView studyCardHintText;

  /**
   * Filled from the view with id tv_title.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 vp2Spelling;

  /**
   * Argument order must match the order bind passes the views in. Several parameters share a type,
   * so swapping two of them still compiles but puts views in the wrong fields.
   */
  public ActivitySpellingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout speakerLayout, @NonNull CardView cvDone, @NonNull CardView operationCard,
      @NonNull ConstraintLayout cvStudy, @NonNull View divider, @NonNull View subButton,
      @NonNull ImageView ivAddToFamiliar, @NonNull ImageView addToUnfamiliarIcon,
      @NonNull ImageButton backButton, @NonNull ImageView checkIcon, @NonNull ImageView moreSettingIcon,
      @NonNull ImageView speakerIcon, @NonNull LinearLayout llClicks,
      @NonNull ConstraintLayout toolbar, @NonNull TextView clicksText, @NonNull TextView operationText,
      @NonNull TextView tvPhonetic, @NonNull TextView studyCardHintText, @NonNull TextView titleText,
      @NonNull ViewPager2 vp2Spelling) {
    this.rootView = rootView;
    this.speakerLayout = speakerLayout;
    this.cvDone = cvDone;
    this.operationCard = operationCard;
    this.cvStudy = cvStudy;
    this.divider = divider;
    this.subButton = subButton;
    this.ivAddToFamiliar = ivAddToFamiliar;
    this.addToUnfamiliarIcon = addToUnfamiliarIcon;
    this.backButton = backButton;
    this.checkIcon = checkIcon;
    this.moreSettingIcon = moreSettingIcon;
    this.speakerIcon = speakerIcon;
    this.llClicks = llClicks;
    this.toolbar = toolbar;
    this.clicksText = clicksText;
    this.operationText = operationText;
    this.tvPhonetic = tvPhonetic;
    this.studyCardHintText = studyCardHintText;
    this.titleText = titleText;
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
    // attachToRoot stays false, and the parent is used only for layout params. Attaching happens
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_spelling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpellingBinding bind(@NonNull View rootView) {
    int id;
    // Twenty lookups run in the order of the fields. Each assigns id before searching beneath
    // rootView, so a break leaves id at the first absent view. For example, if the root has no
    // view with id iv_back, the eight lookups before it succeed, and the exception names iv_back
    // even if later views are missing too.
    missingId: {
      id = R.id.speaker_layout;
      ConstraintLayout speakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakerLayout == null) {
        break missingId;
      }

      id = R.id.cv_done;
      CardView cvDone = ViewBindings.findChildViewById(rootView, id);
      if (cvDone == null) {
        break missingId;
      }

      id = R.id.operation_card;
      CardView operationCard = ViewBindings.findChildViewById(rootView, id);
      if (operationCard == null) {
        break missingId;
      }

      id = R.id.cv_study;
      ConstraintLayout cvStudy = ViewBindings.findChildViewById(rootView, id);
      if (cvStudy == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sub_button;
      View subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      id = R.id.iv_add_to_familiar;
      ImageView ivAddToFamiliar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFamiliar == null) {
        break missingId;
      }

      id = R.id.add_to_unfamiliar_icon;
      ImageView addToUnfamiliarIcon = ViewBindings.findChildViewById(rootView, id);
      if (addToUnfamiliarIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.more_setting_icon;
      ImageView moreSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingIcon == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.ll_clicks;
      LinearLayout llClicks = ViewBindings.findChildViewById(rootView, id);
      if (llClicks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found like any other child, with no nested binding, so a missing toolbar id is reported
      // here directly.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.clicks_text;
      TextView clicksText = ViewBindings.findChildViewById(rootView, id);
      if (clicksText == null) {
        break missingId;
      }

      id = R.id.operation_text;
      TextView operationText = ViewBindings.findChildViewById(rootView, id);
      if (operationText == null) {
        break missingId;
      }

      id = R.id.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = R.id.study_card_hint_text;
      TextView studyCardHintText = ViewBindings.findChildViewById(rootView, id);
      if (studyCardHintText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vp2_spelling;
      ViewPager2 vp2Spelling = ViewBindings.findChildViewById(rootView, id);
      if (vp2Spelling == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException after all twenty views were found.
      return new ActivitySpellingBinding((ConstraintLayout) rootView, speakerLayout, cvDone, operationCard,
          cvStudy, divider, subButton, ivAddToFamiliar, addToUnfamiliarIcon, backButton, checkIcon,
          moreSettingIcon, speakerIcon, llClicks, toolbar, clicksText, operationText, tvPhonetic,
          studyCardHintText, titleText, vp2Spelling);
    }
    // Only reachable through a break; getResourceName gives the package:type/name string that is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
