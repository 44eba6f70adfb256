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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.prinebex.momolist.android.R;

/**
 * Typed handles to the id'd views of activity_correct_detail. An instance exists only once every
 * view was found, so no field is ever null when it comes from bind or inflate.
 */
public final class ActivityCorrectDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroupPhonetics;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final CardView cvPhonetics;

  @NonNull
  public final MaterialCardView cvPlaySplitPhoneticAudio;

  @NonNull
  public final Flow flowPhonetics;

  @NonNull
  public final Flow flowSplitPhonetics;

  @NonNull
  public final HorizontalScrollView horizontalScrollViewPhonetics;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivPhoneticRecording;

  @NonNull
  public final ImageView ivUkPhonetic;

  @NonNull
  public final ImageView ivUsPhonetic;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llUkPhonetic;

  @NonNull
  public final LinearLayout llUsPhonetic;

  @NonNull
  public final LinearLayout myPhoneticPronunciationContainer;

  @NonNull
  public final PlaceHolderBinding placeHolder;

  @NonNull
  public final View rereadDivider;

  @NonNull
  public final RecyclerView rvScoreDetail;

  @NonNull
  public final LinearLayout scoreDetailContainer;

  @NonNull
  public final View scoreDetailDivider;

  @NonNull
  public final LinearLayout scoreDetailTitle;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout totalScoreContainer;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvMeTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReread;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoredPhonetic;

  @NonNull
  public final TextView tvSelectedSplitPhonetic;

  @NonNull
  public final TextView tvSpelling;

  @NonNull
  public final TextView tvThumbsUp;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final TextView tvUkPhonetic;

  @NonNull
  public final TextView tvUsPhonetic;

  @NonNull
  public final LinearLayout wordDetailContainer;

  /**
   * Stores the views as given with no checks. The NonNull annotations are not enforced at runtime,
   * so direct callers must pass the views bind would have found.
   */
  public ActivityCorrectDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroupPhonetics, @NonNull ConstraintLayout clTitle,
      @NonNull CardView cvPhonetics, @NonNull MaterialCardView cvPlaySplitPhoneticAudio,
      @NonNull Flow flowPhonetics, @NonNull Flow flowSplitPhonetics,
      @NonNull HorizontalScrollView horizontalScrollViewPhonetics,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivPhoneticRecording,
      @NonNull ImageView ivUkPhonetic, @NonNull ImageView ivUsPhonetic,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llUkPhonetic,
      @NonNull LinearLayout llUsPhonetic, @NonNull LinearLayout myPhoneticPronunciationContainer,
      @NonNull PlaceHolderBinding placeHolder, @NonNull View rereadDivider,
      @NonNull RecyclerView rvScoreDetail, @NonNull LinearLayout scoreDetailContainer,
      @NonNull View scoreDetailDivider, @NonNull LinearLayout scoreDetailTitle,
      @NonNull ToolbarBinding toolbar, @NonNull LinearLayout totalScoreContainer,
      @NonNull TextView tvCreatedTime, @NonNull TextView tvMeTag, @NonNull TextView tvName,
      @NonNull TextView tvReread, @NonNull TextView tvScore, @NonNull TextView tvScoredPhonetic,
      @NonNull TextView tvSelectedSplitPhonetic, @NonNull TextView tvSpelling,
      @NonNull TextView tvThumbsUp, @NonNull TextView tvTotalScore, @NonNull TextView tvUkPhonetic,
      @NonNull TextView tvUsPhonetic, @NonNull LinearLayout wordDetailContainer) {
    this.rootView = rootView;
    this.chipGroupPhonetics = chipGroupPhonetics;
    this.clTitle = clTitle;
    this.cvPhonetics = cvPhonetics;
    this.cvPlaySplitPhoneticAudio = cvPlaySplitPhoneticAudio;
    this.flowPhonetics = flowPhonetics;
    this.flowSplitPhonetics = flowSplitPhonetics;
    this.horizontalScrollViewPhonetics = horizontalScrollViewPhonetics;
    this.ivAvatar = ivAvatar;
    this.ivPhoneticRecording = ivPhoneticRecording;
    this.ivUkPhonetic = ivUkPhonetic;
    this.ivUsPhonetic = ivUsPhonetic;
    this.llContent = llContent;
    this.llUkPhonetic = llUkPhonetic;
    this.llUsPhonetic = llUsPhonetic;
    this.myPhoneticPronunciationContainer = myPhoneticPronunciationContainer;
    this.placeHolder = placeHolder;
    this.rereadDivider = rereadDivider;
    this.rvScoreDetail = rvScoreDetail;
    this.scoreDetailContainer = scoreDetailContainer;
    this.scoreDetailDivider = scoreDetailDivider;
    this.scoreDetailTitle = scoreDetailTitle;
    this.toolbar = toolbar;
    this.totalScoreContainer = totalScoreContainer;
    this.tvCreatedTime = tvCreatedTime;
    this.tvMeTag = tvMeTag;
    this.tvName = tvName;
    this.tvReread = tvReread;
    this.tvScore = tvScore;
    this.tvScoredPhonetic = tvScoredPhonetic;
    this.tvSelectedSplitPhonetic = tvSelectedSplitPhonetic;
    this.tvSpelling = tvSpelling;
    this.tvThumbsUp = tvThumbsUp;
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

  @NonNull
  public static ActivityCorrectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height are not turned into layout
    // params. The container it is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorrectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so the inflater must not attach as well, or the root would be added
    // twice.
    View root = inflater.inflate(R.layout.activity_correct_detail, parent, false);
    // With attachToParent true, parent must be non-null; a null parent fails here with
    // NullPointerException despite the Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorrectDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every null lookup breaks out of this block to the throw below, with id still holding the id
    // that failed. Views are checked in the order written, so only the first missing one is named,
    // even when several are absent.
    missingId: {
      id = R.id.chip_group_phonetics;
      // findChildViewById searches only the root's descendants. An id placed on the root element
      // itself would not be found and would be reported as missing.
      ChipGroup chipGroupPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPhonetics == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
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

      id = R.id.horizontal_scroll_view_phonetics;
      HorizontalScrollView horizontalScrollViewPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewPhonetics == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_phonetic_recording;
      ImageView ivPhoneticRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneticRecording == null) {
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then bound with its own binding, whose
      // bind may also throw for a view missing inside it. The field keeps only that nested
      // binding, not the View.
      PlaceHolderBinding binding_placeHolder = PlaceHolderBinding.bind(placeHolder);

      id = R.id.reread_divider;
      View rereadDivider = ViewBindings.findChildViewById(rootView, id);
      if (rereadDivider == null) {
        break missingId;
      }

      id = R.id.rv_score_detail;
      RecyclerView rvScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvScoreDetail == null) {
        break missingId;
      }

      id = R.id.score_detail_container;
      LinearLayout scoreDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetailContainer == null) {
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as place_holder: the toolbar field holds a ToolbarBinding rather than the
      // View found here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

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

      id = R.id.tv_me_tag;
      TextView tvMeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reread;
      TextView tvReread = ViewBindings.findChildViewById(rootView, id);
      if (tvReread == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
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

      id = R.id.tv_thumbs_up;
      TextView tvThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbsUp == null) {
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

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // fails here with ClassCastException, and only after every child lookup has already
      // succeeded.
      return new ActivityCorrectDetailBinding((ConstraintLayout) rootView, chipGroupPhonetics,
          clTitle, cvPhonetics, cvPlaySplitPhoneticAudio, flowPhonetics, flowSplitPhonetics,
          horizontalScrollViewPhonetics, ivAvatar, ivPhoneticRecording, ivUkPhonetic, ivUsPhonetic,
          llContent, llUkPhonetic, llUsPhonetic, myPhoneticPronunciationContainer,
          binding_placeHolder, rereadDivider, rvScoreDetail, scoreDetailContainer,
          scoreDetailDivider, scoreDetailTitle, binding_toolbar, totalScoreContainer, tvCreatedTime,
          tvMeTag, tvName, tvReread, tvScore, tvScoredPhonetic, tvSelectedSplitPhonetic, tvSpelling,
          tvThumbsUp, tvTotalScore, tvUkPhonetic, tvUsPhonetic, wordDetailContainer);
    }
    // This line is reached only through a break, so id is always one of the R.id values assigned
    // above, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
