/*
 * Binds the views of the fragment_correct_release layout to typed final fields, so callers can
 * reach each widget without their own findViewById calls. A caller gets an instance from one of
 * the inflate methods, which inflate the layout and pass its root to bind, or calls bind directly
 * on a view that already holds the layout. bind looks up thirty-two child views by resource id in
 * a fixed order and only calls the constructor once every lookup has returned a view. The instance
 * holds no other state, and none of its fields change after construction.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

/**
 * Every field is final and is set exactly once by the constructor, so the binding is a fixed
 * snapshot of the views that bind found.
 */
public final class FragmentCorrectReleaseBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id bt_publish; the field name does not repeat the id.
   */
  @NonNull
  public final MaterialButton publishButton;

  @NonNull
  public final ChipGroup phoneticsChipGroup;

  @NonNull
  public final CardView cvPhonetics;

  @NonNull
  public final MaterialCardView playSplitAudioCard;

  @NonNull
  public final CardView releasingCard;

  @NonNull
  public final Flow flowPhonetics;

  @NonNull
  public final Flow flowSplitPhonetics;

  @NonNull
  public final LinearLayout footerActionsContainer;

  @NonNull
  public final HorizontalScrollView phoneticsScrollView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView phoneticRecordingIcon;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final ImageView ukPhoneticIcon;

  @NonNull
  public final ImageView usPhoneticIcon;

  @NonNull
  public final LinearLayout ukPhoneticContainer;

  @NonNull
  public final LinearLayout usPhoneticContainer;

  @NonNull
  public final LinearLayout phoneticPronunciationContainer;

  @NonNull
  public final LinearLayout pronunciationContainer;

  @NonNull
  public final RecyclerView scoreDetailList;

  /**
   * Typed as plain View, so any view class carrying score_detail_divider satisfies the lookup.
   */
  @NonNull
  public final View scoreDetailDivider;

  @NonNull
  public final LinearLayout scoreDetailTitle;

  @NonNull
  public final SwitchMaterial publishCorrectionSwitch;

  @NonNull
  public final LinearLayout totalScoreContainer;

  @NonNull
  public final TextView createdTimeText;

  @NonNull
  public final TextView rereadText;

  @NonNull
  public final TextView scoredPhoneticText;

  @NonNull
  public final TextView selectedSplitPhoneticText;

  /**
   * Filled from the view with id tv_spelling, not from an id named after the field.
   */
  @NonNull
  public final TextView spellingText;

  @NonNull
  public final TextView totalScoreText;

  @NonNull
  public final TextView ukPhoneticText;

  @NonNull
  public final TextView usPhoneticText;

  @NonNull
  public final LinearLayout wordDetailContainer;

  /**
   * Only stores the references it is given; the NonNull annotations are not checked at run time,
   * so the guarantee that no field is null comes from bind, which never calls this with a null
   * argument.
   */
  public FragmentCorrectReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton publishButton, @NonNull ChipGroup phoneticsChipGroup,
      @NonNull CardView cvPhonetics, @NonNull MaterialCardView playSplitAudioCard,
      @NonNull CardView releasingCard, @NonNull Flow flowPhonetics, @NonNull Flow flowSplitPhonetics,
      @NonNull LinearLayout footerActionsContainer,
      @NonNull HorizontalScrollView phoneticsScrollView, @NonNull ImageView closeIcon,
      @NonNull ImageView phoneticRecordingIcon, @NonNull ImageView recordingIcon,
      @NonNull ImageView ukPhoneticIcon, @NonNull ImageView usPhoneticIcon,
      @NonNull LinearLayout ukPhoneticContainer, @NonNull LinearLayout usPhoneticContainer,
      @NonNull LinearLayout phoneticPronunciationContainer,
      @NonNull LinearLayout pronunciationContainer, @NonNull RecyclerView scoreDetailList,
      @NonNull View scoreDetailDivider, @NonNull LinearLayout scoreDetailTitle,
      @NonNull SwitchMaterial publishCorrectionSwitch, @NonNull LinearLayout totalScoreContainer,
      @NonNull TextView createdTimeText, @NonNull TextView rereadText, @NonNull TextView scoredPhoneticText,
      @NonNull TextView selectedSplitPhoneticText, @NonNull TextView spellingText,
      @NonNull TextView totalScoreText, @NonNull TextView ukPhoneticText,
      @NonNull TextView usPhoneticText, @NonNull LinearLayout wordDetailContainer) {
    this.rootView = rootView;
    this.publishButton = publishButton;
    this.phoneticsChipGroup = phoneticsChipGroup;
    this.cvPhonetics = cvPhonetics;
    this.playSplitAudioCard = playSplitAudioCard;
    this.releasingCard = releasingCard;
    this.flowPhonetics = flowPhonetics;
    this.flowSplitPhonetics = flowSplitPhonetics;
    this.footerActionsContainer = footerActionsContainer;
    this.phoneticsScrollView = phoneticsScrollView;
    this.closeIcon = closeIcon;
    this.phoneticRecordingIcon = phoneticRecordingIcon;
    this.recordingIcon = recordingIcon;
    this.ukPhoneticIcon = ukPhoneticIcon;
    this.usPhoneticIcon = usPhoneticIcon;
    this.ukPhoneticContainer = ukPhoneticContainer;
    this.usPhoneticContainer = usPhoneticContainer;
    this.phoneticPronunciationContainer = phoneticPronunciationContainer;
    this.pronunciationContainer = pronunciationContainer;
    this.scoreDetailList = scoreDetailList;
    this.scoreDetailDivider = scoreDetailDivider;
    this.scoreDetailTitle = scoreDetailTitle;
    this.publishCorrectionSwitch = publishCorrectionSwitch;
    this.totalScoreContainer = totalScoreContainer;
    this.createdTimeText = createdTimeText;
    this.rereadText = rereadText;
    this.scoredPhoneticText = scoredPhoneticText;
    this.selectedSplitPhoneticText = selectedSplitPhoneticText;
    this.spellingText = spellingText;
    this.totalScoreText = totalScoreText;
    this.ukPhoneticText = ukPhoneticText;
    this.usPhoneticText = usPhoneticText;
    this.wordDetailContainer = wordDetailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned view is the layout's top-level ConstraintLayout, the view a caller attaches or
    // displays.
    return rootView;
  }

  @NonNull
  public static FragmentCorrectReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes take effect only once some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorrectReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, while a
    // non-null parent still supplies layout parameters; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_correct_release, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so if bind throws, root is already a child of
    // parent whenever attachToParent was true.
    return bind(root);
  }

  /**
   * Checks views in the order of the assignments below and stops at the first one that is absent;
   * for example, if cv_phonetics is missing, bt_publish and phonetics_chip_group have been found,
   * nothing after cv_phonetics is looked up, and the exception names cv_phonetics alone, so a
   * second missing view shows up only after the first is restored.
   */
  @NonNull
  public static FragmentCorrectReleaseBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id then holds its resource id.
    int id;
    // id is assigned before each lookup, so at any break it names exactly the view that failed.
    missingId: {
      id = R.id.bt_publish;
      // findChildViewById searches the children of rootView rather than rootView itself, and the
      // generic return is cast to the declared type on assignment, so a view with the right id but
      // another class throws ClassCastException here instead of reaching the missing-view path.
      MaterialButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.phonetics_chip_group;
      ChipGroup phoneticsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneticsChipGroup == null) {
        break missingId;
      }

      id = R.id.cv_phonetics;
      CardView cvPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (cvPhonetics == null) {
        break missingId;
      }

      id = R.id.play_split_audio_card;
      MaterialCardView playSplitAudioCard = ViewBindings.findChildViewById(rootView, id);
      if (playSplitAudioCard == null) {
        break missingId;
      }

      id = R.id.releasing_card;
      CardView releasingCard = ViewBindings.findChildViewById(rootView, id);
      if (releasingCard == null) {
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

      id = R.id.phonetics_scroll_view;
      HorizontalScrollView phoneticsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (phoneticsScrollView == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.phonetic_recording_icon;
      ImageView phoneticRecordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneticRecordingIcon == null) {
        break missingId;
      }

      id = R.id.recording_icon;
      ImageView recordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.uk_phonetic_icon;
      ImageView ukPhoneticIcon = ViewBindings.findChildViewById(rootView, id);
      if (ukPhoneticIcon == null) {
        break missingId;
      }

      id = R.id.us_phonetic_icon;
      ImageView usPhoneticIcon = ViewBindings.findChildViewById(rootView, id);
      if (usPhoneticIcon == null) {
        break missingId;
      }

      id = R.id.uk_phonetic_container;
      LinearLayout ukPhoneticContainer = ViewBindings.findChildViewById(rootView, id);
      if (ukPhoneticContainer == null) {
        break missingId;
      }

      id = R.id.us_phonetic_container;
      LinearLayout usPhoneticContainer = ViewBindings.findChildViewById(rootView, id);
      if (usPhoneticContainer == null) {
        break missingId;
      }

      id = R.id.phonetic_pronunciation_container;
      LinearLayout phoneticPronunciationContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneticPronunciationContainer == null) {
        break missingId;
      }

      id = R.id.pronunciation_container;
      LinearLayout pronunciationContainer = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationContainer == null) {
        break missingId;
      }

      id = R.id.score_detail_list;
      RecyclerView scoreDetailList = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetailList == null) {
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

      id = R.id.publish_correction_switch;
      SwitchMaterial publishCorrectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publishCorrectionSwitch == null) {
        break missingId;
      }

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

      id = R.id.reread_text;
      TextView rereadText = ViewBindings.findChildViewById(rootView, id);
      if (rereadText == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException at this point, after all lookups have succeeded.
      return new FragmentCorrectReleaseBinding((ConstraintLayout) rootView, publishButton,
          phoneticsChipGroup, cvPhonetics, playSplitAudioCard, releasingCard, flowPhonetics,
          flowSplitPhonetics, footerActionsContainer, phoneticsScrollView, closeIcon,
          phoneticRecordingIcon, recordingIcon, ukPhoneticIcon, usPhoneticIcon, ukPhoneticContainer, usPhoneticContainer,
          phoneticPronunciationContainer, pronunciationContainer, scoreDetailList,
          scoreDetailDivider, scoreDetailTitle, publishCorrectionSwitch, totalScoreContainer,
          createdTimeText, rereadText, scoredPhoneticText, selectedSplitPhoneticText, spellingText,
          totalScoreText, ukPhoneticText, usPhoneticText, wordDetailContainer);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in id/cv_phonetics, which makes the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so callers see the same exception type they would get from
    // using a null view, with the missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
