package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

/**
 * View binding for R.layout.fragment_correct_release. It holds the root view and one field for
 * each id-bearing child that bind() requires. An instance built through bind() has every field
 * non-null, because bind() throws before construction if any lookup comes back empty.
 */
public final class FragmentCorrectReleaseBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind() casts the passed view to that class. If the layout's
   * top-level element stops being a ConstraintLayout, binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btPublish;

  @NonNull
  public final ChipGroup chipGroupPhonetics;

  @NonNull
  public final CardView cvPhonetics;

  @NonNull
  public final MaterialCardView cvPlaySplitPhoneticAudio;

  @NonNull
  public final CardView cvReleasing;

  /**
   * Flow is a ConstraintLayout helper, not a drawn widget, but it has an id, so bind() looks it up
   * and requires it like any other child.
   */
  @NonNull
  public final Flow flowPhonetics;

  @NonNull
  public final Flow flowSplitPhonetics;

  @NonNull
  public final LinearLayout footerActionsContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollViewPhonetics;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoneticRecording;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final ImageView ivUkPhonetic;

  @NonNull
  public final ImageView ivUsPhonetic;

  @NonNull
  public final LinearLayout llUkPhonetic;

  @NonNull
  public final LinearLayout llUsPhonetic;

  @NonNull
  public final LinearLayout myPhoneticPronunciationContainer;

  @NonNull
  public final LinearLayout myPronunciationContainer;

  @NonNull
  public final RecyclerView rvScoreDetail;

  /**
   * Typed as plain View, so any widget class can carry this id without breaking the lookup.
   */
  @NonNull
  public final View scoreDetailDivider;

  @NonNull
  public final LinearLayout scoreDetailTitle;

  @NonNull
  public final SwitchMaterial switchPublishCorrection;

  @NonNull
  public final LinearLayout totalScoreContainer;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvReread;

  @NonNull
  public final TextView tvScoredPhonetic;

  @NonNull
  public final TextView tvSelectedSplitPhonetic;

  @NonNull
  public final TextView tvSpelling;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final TextView tvUkPhonetic;

  @NonNull
  public final TextView tvUsPhonetic;

  @NonNull
  public final LinearLayout wordDetailContainer;

  /**
   * Only stores references. It does no lookup or null check, so a caller that builds an instance
   * directly rather than through bind() must supply non-null views itself.
   */
  public FragmentCorrectReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btPublish, @NonNull ChipGroup chipGroupPhonetics,
      @NonNull CardView cvPhonetics, @NonNull MaterialCardView cvPlaySplitPhoneticAudio,
      @NonNull CardView cvReleasing, @NonNull Flow flowPhonetics, @NonNull Flow flowSplitPhonetics,
      @NonNull LinearLayout footerActionsContainer,
      @NonNull HorizontalScrollView horizontalScrollViewPhonetics, @NonNull ImageView ivClose,
      @NonNull ImageView ivPhoneticRecording, @NonNull ImageView ivRecording,
      @NonNull ImageView ivUkPhonetic, @NonNull ImageView ivUsPhonetic,
      @NonNull LinearLayout llUkPhonetic, @NonNull LinearLayout llUsPhonetic,
      @NonNull LinearLayout myPhoneticPronunciationContainer,
      @NonNull LinearLayout myPronunciationContainer, @NonNull RecyclerView rvScoreDetail,
      @NonNull View scoreDetailDivider, @NonNull LinearLayout scoreDetailTitle,
      @NonNull SwitchMaterial switchPublishCorrection, @NonNull LinearLayout totalScoreContainer,
      @NonNull TextView tvCreatedTime, @NonNull TextView tvReread, @NonNull TextView tvScoredPhonetic,
      @NonNull TextView tvSelectedSplitPhonetic, @NonNull TextView tvSpelling,
      @NonNull TextView tvTotalScore, @NonNull TextView tvUkPhonetic,
      @NonNull TextView tvUsPhonetic, @NonNull LinearLayout wordDetailContainer) {
    this.rootView = rootView;
    this.btPublish = btPublish;
    this.chipGroupPhonetics = chipGroupPhonetics;
    this.cvPhonetics = cvPhonetics;
    this.cvPlaySplitPhoneticAudio = cvPlaySplitPhoneticAudio;
    this.cvReleasing = cvReleasing;
    this.flowPhonetics = flowPhonetics;
    this.flowSplitPhonetics = flowSplitPhonetics;
    this.footerActionsContainer = footerActionsContainer;
    this.horizontalScrollViewPhonetics = horizontalScrollViewPhonetics;
    this.ivClose = ivClose;
    this.ivPhoneticRecording = ivPhoneticRecording;
    this.ivRecording = ivRecording;
    this.ivUkPhonetic = ivUkPhonetic;
    this.ivUsPhonetic = ivUsPhonetic;
    this.llUkPhonetic = llUkPhonetic;
    this.llUsPhonetic = llUsPhonetic;
    this.myPhoneticPronunciationContainer = myPhoneticPronunciationContainer;
    this.myPronunciationContainer = myPronunciationContainer;
    this.rvScoreDetail = rvScoreDetail;
    this.scoreDetailDivider = scoreDetailDivider;
    this.scoreDetailTitle = scoreDetailTitle;
    this.switchPublishCorrection = switchPublishCorrection;
    this.totalScoreContainer = totalScoreContainer;
    this.tvCreatedTime = tvCreatedTime;
    this.tvReread = tvReread;
    this.tvScoredPhonetic = tvScoredPhonetic;
    this.tvSelectedSplitPhonetic = tvSelectedSplitPhonetic;
    this.tvSpelling = tvSpelling;
    this.tvTotalScore = tvTotalScore;
    this.tvUkPhonetic = tvUkPhonetic;
    this.tvUsPhonetic = tvUsPhonetic;
    this.wordDetailContainer = wordDetailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout_* attributes in the XML that need a parent are not
   * applied. Use the three-argument form when a container exists.
   */
  @NonNull
  public static FragmentCorrectReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentCorrectReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root rather than
    // parent, which is what bind() must receive. parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_correct_release, parent, false);
    // Attaching after inflation keeps root pointing at the inflated layout while still adding it
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in a fixed order and stops at the first that is absent.
   * With several absent, only the earliest in this order is reported.
   */
  @NonNull
  public static FragmentCorrectReleaseBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.bt_publish;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type, so an id found on a different widget class fails with
      // ClassCastException, not null.
      MaterialButton btPublish = ViewBindings.findChildViewById(rootView, id);
      if (btPublish == null) {
        break missingId;
      }

      id = R.id.chip_group_phonetics;
      ChipGroup chipGroupPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPhonetics == null) {
        break missingId;
      }

      id = R.id.cv_phonetics;
      CardView cvPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (cvPhonetics == null) {
        break missingId;
      }

      id = R.id.cv_play_split_phonetic_audio;
      MaterialCardView cvPlaySplitPhoneticAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvPlaySplitPhoneticAudio == null) {
        break missingId;
      }

      id = R.id.cv_releasing;
      CardView cvReleasing = ViewBindings.findChildViewById(rootView, id);
      if (cvReleasing == null) {
        break missingId;
      }

      id = R.id.flow_phonetics;
      Flow flowPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (flowPhonetics == null) {
        break missingId;
      }

      id = R.id.flow_split_phonetics;
      Flow flowSplitPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (flowSplitPhonetics == null) {
        break missingId;
      }

      id = R.id.footer_actions_container;
      LinearLayout footerActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerActionsContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view_phonetics;
      HorizontalScrollView horizontalScrollViewPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewPhonetics == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_phonetic_recording;
      ImageView ivPhoneticRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneticRecording == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      ImageView ivRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.iv_uk_phonetic;
      ImageView ivUkPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (ivUkPhonetic == null) {
        break missingId;
      }

      id = R.id.iv_us_phonetic;
      ImageView ivUsPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (ivUsPhonetic == null) {
        break missingId;
      }

      id = R.id.ll_uk_phonetic;
      LinearLayout llUkPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (llUkPhonetic == null) {
        break missingId;
      }

      id = R.id.ll_us_phonetic;
      LinearLayout llUsPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (llUsPhonetic == null) {
        break missingId;
      }

      id = R.id.my_phonetic_pronunciation_container;
      LinearLayout myPhoneticPronunciationContainer = ViewBindings.findChildViewById(rootView, id);
      if (myPhoneticPronunciationContainer == null) {
        break missingId;
      }

      id = R.id.my_pronunciation_container;
      LinearLayout myPronunciationContainer = ViewBindings.findChildViewById(rootView, id);
      if (myPronunciationContainer == null) {
        break missingId;
      }

      id = R.id.rv_score_detail;
      RecyclerView rvScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvScoreDetail == null) {
        break missingId;
      }

      id = R.id.score_detail_divider;
      View scoreDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetailDivider == null) {
        break missingId;
      }

      id = R.id.score_detail_title;
      LinearLayout scoreDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetailTitle == null) {
        break missingId;
      }

      id = R.id.switch_publish_correction;
      SwitchMaterial switchPublishCorrection = ViewBindings.findChildViewById(rootView, id);
      if (switchPublishCorrection == null) {
        break missingId;
      }

      id = R.id.total_score_container;
      LinearLayout totalScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreContainer == null) {
        break missingId;
      }

      id = R.id.tv_created_time;
      TextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_reread;
      TextView tvReread = ViewBindings.findChildViewById(rootView, id);
      if (tvReread == null) {
        break missingId;
      }

      id = R.id.tv_scored_phonetic;
      TextView tvScoredPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvScoredPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_selected_split_phonetic;
      TextView tvSelectedSplitPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedSplitPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_spelling;
      TextView tvSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSpelling == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tv_uk_phonetic;
      TextView tvUkPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvUkPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_us_phonetic;
      TextView tvUsPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvUsPhonetic == null) {
        break missingId;
      }

      id = R.id.word_detail_container;
      LinearLayout wordDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordDetailContainer == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded. A wrong root type therefore
      // surfaces only when all ids are present.
      return new FragmentCorrectReleaseBinding((ConstraintLayout) rootView, btPublish,
          chipGroupPhonetics, cvPhonetics, cvPlaySplitPhoneticAudio, cvReleasing, flowPhonetics,
          flowSplitPhonetics, footerActionsContainer, horizontalScrollViewPhonetics, ivClose,
          ivPhoneticRecording, ivRecording, ivUkPhonetic, ivUsPhonetic, llUkPhonetic, llUsPhonetic,
          myPhoneticPronunciationContainer, myPronunciationContainer, rvScoreDetail,
          scoreDetailDivider, scoreDetailTitle, switchPublishCorrection, totalScoreContainer,
          tvCreatedTime, tvReread, tvScoredPhonetic, tvSelectedSplitPhonetic, tvSpelling,
          tvTotalScore, tvUkPhonetic, tvUsPhonetic, wordDetailContainer);
    }
    // getResourceName gives package:type/entry. For example, an absent bt_publish is reported as
    // "...:id/bt_publish".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure happens at bind time and names the first missing id, rather than as a later
    // NullPointerException on first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
