/*
 * Binds the views of the activity_correct_detail layout to typed final fields, so callers never
 * look them up by id themselves. Callers either inflate through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up every
 * required child by id in a fixed order and wraps the included placeholder and toolbar views in
 * their own bindings. It then hands every result to the constructor. The first id it cannot find
 * stops the lookups and becomes a NullPointerException that names that id.
 */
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
 * Instances only hold references: every field is final and is set once in the constructor, so a
 * freshly inflated layout needs a new binding rather than reassigned fields.
 */
public final class ActivityCorrectDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a layout
   * with a different root type never reaches this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroupPhonetics;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final CardView cvPhonetics;

  @NonNull
  public final MaterialCardView playSplitPhoneticAudioCard;

  @NonNull
  public final Flow flowPhonetics;

  @NonNull
  public final Flow flowSplitPhonetics;

  @NonNull
  public final HorizontalScrollView phoneticsScrollView;

  /**
   * Looked up under R.id.iv_avatar. Several fields drop the id's tv_ or iv_ prefix (nameText,
   * scoreText, spellingText, thumbsUpText), so search the layout by id, not by field name.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView phoneticRecordingImage;

  @NonNull
  public final ImageView ukPhoneticImage;

  @NonNull
  public final ImageView usPhoneticImage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout ukPhoneticLayout;

  @NonNull
  public final LinearLayout usPhoneticLayout;

  @NonNull
  public final LinearLayout phoneticPronunciationContainer;

  /**
   * Holds the nested binding built from the view with id place_holder, not that view itself, so
   * its children are reached through PlaceHolderBinding's fields.
   */
  @NonNull
  public final PlaceHolderBinding placeHolder;

  @NonNull
  public final View rereadDivider;

  @NonNull
  public final RecyclerView scoreDetailList;

  @NonNull
  public final LinearLayout scoreDetailContainer;

  @NonNull
  public final View scoreDetailDivider;

  @NonNull
  public final LinearLayout scoreDetailTitle;

  /**
   * Like placeHolder, this is a nested binding made by ToolbarBinding.bind from the view with id
   * toolbar, not the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout totalScoreContainer;

  @NonNull
  public final TextView createdTimeText;

  @NonNull
  public final TextView tvMeTag;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rereadText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView scoredPhoneticText;

  @NonNull
  public final TextView selectedSplitPhoneticText;

  @NonNull
  public final TextView spellingText;

  @NonNull
  public final TextView thumbsUpText;

  @NonNull
  public final TextView totalScoreText;

  @NonNull
  public final TextView ukPhoneticText;

  @NonNull
  public final TextView usPhoneticText;

  @NonNull
  public final LinearLayout wordDetailContainer;

  public ActivityCorrectDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroupPhonetics, @NonNull ConstraintLayout clTitle,
      @NonNull CardView cvPhonetics, @NonNull MaterialCardView playSplitPhoneticAudioCard,
      @NonNull Flow flowPhonetics, @NonNull Flow flowSplitPhonetics,
      @NonNull HorizontalScrollView phoneticsScrollView,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView phoneticRecordingImage,
      @NonNull ImageView ukPhoneticImage, @NonNull ImageView usPhoneticImage,
      @NonNull LinearLayout llContent, @NonNull LinearLayout ukPhoneticLayout,
      @NonNull LinearLayout usPhoneticLayout, @NonNull LinearLayout phoneticPronunciationContainer,
      @NonNull PlaceHolderBinding placeHolder, @NonNull View rereadDivider,
      @NonNull RecyclerView scoreDetailList, @NonNull LinearLayout scoreDetailContainer,
      @NonNull View scoreDetailDivider, @NonNull LinearLayout scoreDetailTitle,
      @NonNull ToolbarBinding toolbar, @NonNull LinearLayout totalScoreContainer,
      @NonNull TextView createdTimeText, @NonNull TextView tvMeTag, @NonNull TextView nameText,
      @NonNull TextView rereadText, @NonNull TextView scoreText, @NonNull TextView scoredPhoneticText,
      @NonNull TextView selectedSplitPhoneticText, @NonNull TextView spellingText,
      @NonNull TextView thumbsUpText, @NonNull TextView totalScoreText, @NonNull TextView ukPhoneticText,
      @NonNull TextView usPhoneticText, @NonNull LinearLayout wordDetailContainer) {
    this.rootView = rootView;
    this.chipGroupPhonetics = chipGroupPhonetics;
    this.clTitle = clTitle;
    this.cvPhonetics = cvPhonetics;
    this.playSplitPhoneticAudioCard = playSplitPhoneticAudioCard;
    this.flowPhonetics = flowPhonetics;
    this.flowSplitPhonetics = flowSplitPhonetics;
    this.phoneticsScrollView = phoneticsScrollView;
    this.avatarImage = avatarImage;
    this.phoneticRecordingImage = phoneticRecordingImage;
    this.ukPhoneticImage = ukPhoneticImage;
    this.usPhoneticImage = usPhoneticImage;
    this.llContent = llContent;
    this.ukPhoneticLayout = ukPhoneticLayout;
    this.usPhoneticLayout = usPhoneticLayout;
    this.phoneticPronunciationContainer = phoneticPronunciationContainer;
    this.placeHolder = placeHolder;
    this.rereadDivider = rereadDivider;
    this.scoreDetailList = scoreDetailList;
    this.scoreDetailContainer = scoreDetailContainer;
    this.scoreDetailDivider = scoreDetailDivider;
    this.scoreDetailTitle = scoreDetailTitle;
    this.toolbar = toolbar;
    this.totalScoreContainer = totalScoreContainer;
    this.createdTimeText = createdTimeText;
    this.tvMeTag = tvMeTag;
    this.nameText = nameText;
    this.rereadText = rereadText;
    this.scoreText = scoreText;
    this.scoredPhoneticText = scoredPhoneticText;
    this.selectedSplitPhoneticText = selectedSplitPhoneticText;
    this.spellingText = spellingText;
    this.thumbsUpText = thumbsUpText;
    this.totalScoreText = totalScoreText;
    this.ukPhoneticText = ukPhoneticText;
    this.usPhoneticText = usPhoneticText;
    this.wordDetailContainer = wordDetailContainer;
  }

  /**
   * Fulfils ViewBinding by returning the stored root, narrowed to ConstraintLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCorrectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the root from its XML layout
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorrectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than the parent.
    // The parent, when given, only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_correct_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing the exception is thrown even though
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id, since findChildViewById searches
   * rootView's descendants. Only the first absent id is reported, even when several are missing.
   * Example: if cv_phonetics is absent, chip_group_phonetics and cl_title are found, id then holds
   * R.id.cv_phonetics, and the exception names that id.
   */
  @NonNull
  public static ActivityCorrectDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The only normal exit from this block is the return at its end. break missingId jumps past
    // that return to the throw below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.chip_group_phonetics;
      // findChildViewById returns a generic type inferred from the variable, so a view under this
      // id of another class would fail with ClassCastException at the assignment rather than break
      // out.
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

      id = R.id.play_split_phonetic_audio_card;
      MaterialCardView playSplitPhoneticAudioCard = ViewBindings.findChildViewById(rootView, id);
      if (playSplitPhoneticAudioCard == null) {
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

      id = R.id.phonetics_scroll_view;
      HorizontalScrollView phoneticsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (phoneticsScrollView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.phonetic_recording_image;
      ImageView phoneticRecordingImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneticRecordingImage == null) {
        break missingId;
      }

      id = R.id.uk_phonetic_image;
      ImageView ukPhoneticImage = ViewBindings.findChildViewById(rootView, id);
      if (ukPhoneticImage == null) {
        break missingId;
      }

      id = R.id.us_phonetic_image;
      ImageView usPhoneticImage = ViewBindings.findChildViewById(rootView, id);
      if (usPhoneticImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.uk_phonetic_layout;
      LinearLayout ukPhoneticLayout = ViewBindings.findChildViewById(rootView, id);
      if (ukPhoneticLayout == null) {
        break missingId;
      }

      id = R.id.us_phonetic_layout;
      LinearLayout usPhoneticLayout = ViewBindings.findChildViewById(rootView, id);
      if (usPhoneticLayout == null) {
        break missingId;
      }

      id = R.id.phonetic_pronunciation_container;
      LinearLayout phoneticPronunciationContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneticPronunciationContainer == null) {
        break missingId;
      }

      id = R.id.place_holder;
      // Found as a plain View because only its nested binding is kept. Any exception from
      // PlaceHolderBinding.bind propagates directly and does not pass through the missingId
      // handler.
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      PlaceHolderBinding binding_placeHolder = PlaceHolderBinding.bind(placeHolder);

      id = R.id.reread_divider;
      View rereadDivider = ViewBindings.findChildViewById(rootView, id);
      if (rereadDivider == null) {
        break missingId;
      }

      id = R.id.score_detail_list;
      RecyclerView scoreDetailList = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetailList == null) {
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
      // Also found as a plain View and turned into a ToolbarBinding. Exceptions from that bind
      // leave this method directly, like the placeholder's.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.total_score_container;
      LinearLayout totalScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreContainer == null) {
        break missingId;
      }

      id = R.id.created_time_text;
      TextView createdTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createdTimeText == null) {
        break missingId;
      }

      id = R.id.tv_me_tag;
      TextView tvMeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTag == null) {
        break missingId;
      }

      // The id is tv_name but the field is nameText; the same renaming applies to tv_score,
      // tv_spelling and tv_thumbs_up below.
      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.reread_text;
      TextView rereadText = ViewBindings.findChildViewById(rootView, id);
      if (rereadText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.scored_phonetic_text;
      TextView scoredPhoneticText = ViewBindings.findChildViewById(rootView, id);
      if (scoredPhoneticText == null) {
        break missingId;
      }

      id = R.id.selected_split_phonetic_text;
      TextView selectedSplitPhoneticText = ViewBindings.findChildViewById(rootView, id);
      if (selectedSplitPhoneticText == null) {
        break missingId;
      }

      id = R.id.tv_spelling;
      TextView spellingText = ViewBindings.findChildViewById(rootView, id);
      if (spellingText == null) {
        break missingId;
      }

      id = R.id.tv_thumbs_up;
      TextView thumbsUpText = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpText == null) {
        break missingId;
      }

      id = R.id.total_score_text;
      TextView totalScoreText = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreText == null) {
        break missingId;
      }

      id = R.id.uk_phonetic_text;
      TextView ukPhoneticText = ViewBindings.findChildViewById(rootView, id);
      if (ukPhoneticText == null) {
        break missingId;
      }

      id = R.id.us_phonetic_text;
      TextView usPhoneticText = ViewBindings.findChildViewById(rootView, id);
      if (usPhoneticText == null) {
        break missingId;
      }

      id = R.id.word_detail_container;
      LinearLayout wordDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordDetailContainer == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root of another type that still
      // holds every id throws ClassCastException here. The argument order must match the
      // constructor's parameter order exactly.
      return new ActivityCorrectDetailBinding((ConstraintLayout) rootView, chipGroupPhonetics,
          clTitle, cvPhonetics, playSplitPhoneticAudioCard, flowPhonetics, flowSplitPhonetics,
          phoneticsScrollView, avatarImage, phoneticRecordingImage, ukPhoneticImage, usPhoneticImage,
          llContent, ukPhoneticLayout, usPhoneticLayout, phoneticPronunciationContainer,
          binding_placeHolder, rereadDivider, scoreDetailList, scoreDetailContainer,
          scoreDetailDivider, scoreDetailTitle, binding_toolbar, totalScoreContainer, createdTimeText,
          tvMeTag, nameText, rereadText, scoreText, scoredPhoneticText, selectedSplitPhoneticText, spellingText,
          thumbsUpText, totalScoreText, ukPhoneticText, usPhoneticText, wordDetailContainer);
    }
    // getResourceName returns the qualified name in package:id/entry form, so the example above
    // ends in id/cv_phonetics and points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
