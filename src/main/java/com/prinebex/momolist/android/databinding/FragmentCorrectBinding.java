/*
 * Holds typed references to the views of the fragment_correct layout, so callers read fields
 * instead of searching the view tree themselves. Callers either use inflate, which inflates the
 * layout and passes the new root to bind, or call bind directly on a view that already carries
 * this layout. bind looks up each required id under the root in a fixed alphabetical order. It
 * stops at the first id that is absent and throws with that id's resource name; otherwise it
 * passes every found view to the constructor. The included reading-interaction layout is wrapped
 * in its own binding rather than kept as a plain view, and since every field is final, a binding
 * never changes after bind returns.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.prinebex.momolist.android.R;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot; one instance is tied to one inflated tree, so each new tree needs a fresh inflate or
 * bind.
 */
public final class FragmentCorrectBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout for this field, so a root of any other
   * class fails with ClassCastException, and only after every id lookup has already succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btCorrectSound;

  @NonNull
  public final ChipGroup chipGroupPhonetics;

  @NonNull
  public final LinearLayout correctContainer;

  @NonNull
  public final LinearLayout correctionsRecordTitle;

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

  /**
   * Not a view but the binding of the included layout found under R.id.interaction_view; that
   * layout's children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutReadingInteractionBinding interactionView;

  @NonNull
  public final ImageView ivPhoneticRecording;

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
  public final RadioButton rbLike;

  @NonNull
  public final RadioButton rbScore;

  @NonNull
  public final RadioButton rbTime;

  @NonNull
  public final RadioGroup rgOrder;

  @NonNull
  public final RecyclerView rvScoreDetail;

  @NonNull
  public final LinearLayout scoreDetailContainer;

  @NonNull
  public final View scoreDetailDivider;

  @NonNull
  public final LinearLayout scoreDetailTitle;

  @NonNull
  public final TabLayout tabLayoutType;

  @NonNull
  public final LinearLayout totalScoreContainer;

  @NonNull
  public final TextView tvReleasedTime;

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
  public final ViewPager2 viewPagerCorrections;

  @NonNull
  public final LinearLayout wordDetailContainer;

  public FragmentCorrectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btCorrectSound, @NonNull ChipGroup chipGroupPhonetics,
      @NonNull LinearLayout correctContainer, @NonNull LinearLayout correctionsRecordTitle,
      @NonNull CardView cvPhonetics, @NonNull MaterialCardView cvPlaySplitPhoneticAudio,
      @NonNull Flow flowPhonetics, @NonNull Flow flowSplitPhonetics,
      @NonNull HorizontalScrollView horizontalScrollViewPhonetics,
      @NonNull LayoutReadingInteractionBinding interactionView,
      @NonNull ImageView ivPhoneticRecording, @NonNull ImageView ivUkPhonetic,
      @NonNull ImageView ivUsPhonetic, @NonNull LinearLayout llUkPhonetic,
      @NonNull LinearLayout llUsPhonetic, @NonNull LinearLayout myPhoneticPronunciationContainer,
      @NonNull RadioButton rbLike, @NonNull RadioButton rbScore, @NonNull RadioButton rbTime,
      @NonNull RadioGroup rgOrder, @NonNull RecyclerView rvScoreDetail,
      @NonNull LinearLayout scoreDetailContainer, @NonNull View scoreDetailDivider,
      @NonNull LinearLayout scoreDetailTitle, @NonNull TabLayout tabLayoutType,
      @NonNull LinearLayout totalScoreContainer, @NonNull TextView tvReleasedTime,
      @NonNull TextView tvReread, @NonNull TextView tvScoredPhonetic,
      @NonNull TextView tvSelectedSplitPhonetic, @NonNull TextView tvSpelling,
      @NonNull TextView tvTotalScore, @NonNull TextView tvUkPhonetic, @NonNull TextView tvUsPhonetic,
      @NonNull ViewPager2 viewPagerCorrections, @NonNull LinearLayout wordDetailContainer) {
    this.rootView = rootView;
    this.btCorrectSound = btCorrectSound;
    this.chipGroupPhonetics = chipGroupPhonetics;
    this.correctContainer = correctContainer;
    this.correctionsRecordTitle = correctionsRecordTitle;
    this.cvPhonetics = cvPhonetics;
    this.cvPlaySplitPhoneticAudio = cvPlaySplitPhoneticAudio;
    this.flowPhonetics = flowPhonetics;
    this.flowSplitPhonetics = flowSplitPhonetics;
    this.horizontalScrollViewPhonetics = horizontalScrollViewPhonetics;
    this.interactionView = interactionView;
    this.ivPhoneticRecording = ivPhoneticRecording;
    this.ivUkPhonetic = ivUkPhonetic;
    this.ivUsPhonetic = ivUsPhonetic;
    this.llUkPhonetic = llUkPhonetic;
    this.llUsPhonetic = llUsPhonetic;
    this.myPhoneticPronunciationContainer = myPhoneticPronunciationContainer;
    this.rbLike = rbLike;
    this.rbScore = rbScore;
    this.rbTime = rbTime;
    this.rgOrder = rgOrder;
    this.rvScoreDetail = rvScoreDetail;
    this.scoreDetailContainer = scoreDetailContainer;
    this.scoreDetailDivider = scoreDetailDivider;
    this.scoreDetailTitle = scoreDetailTitle;
    this.tabLayoutType = tabLayoutType;
    this.totalScoreContainer = totalScoreContainer;
    this.tvReleasedTime = tvReleasedTime;
    this.tvReread = tvReread;
    this.tvScoredPhonetic = tvScoredPhonetic;
    this.tvSelectedSplitPhonetic = tvSelectedSplitPhonetic;
    this.tvSpelling = tvSpelling;
    this.tvTotalScore = tvTotalScore;
    this.tvUkPhonetic = tvUkPhonetic;
    this.tvUsPhonetic = tvUsPhonetic;
    this.viewPagerCorrections = viewPagerCorrections;
    this.wordDetailContainer = wordDetailContainer;
  }

  /**
   * Returns the same ConstraintLayout held in rootView, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams to apply,
   * and the caller must place the returned view in a container itself.
   */
  @NonNull
  public static FragmentCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies LayoutParams during inflation even when attachToParent is false;
   * when attachToParent is true, parent must be non-null because the view is added to it directly.
   */
  @NonNull
  public static FragmentCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's own root rather than the parent, which bind
    // needs for its cast and lookups; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if an id is missing, the exception is thrown after the
    // root has already been attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the fragment_correct ids; nothing is inflated, and the
   * method does not check which layout produced the view.
   */
  @NonNull
  public static FragmentCorrectBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and only a pass
    // where every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.bt_correct_sound;
      // findChildViewById searches only beneath rootView, so id names this layout shares with
      // fragment_correct_record, such as bt_correct_sound and tv_spelling, resolve to the view in
      // this tree.
      MaterialButton btCorrectSound = ViewBindings.findChildViewById(rootView, id);
      if (btCorrectSound == null) {
        break missingId;
      }

      // If bt_correct_sound is found but chip_group_phonetics is not, the break leaves id equal to
      // R.id.chip_group_phonetics, so the exception names that id and no later id is checked.
      id = R.id.chip_group_phonetics;
      ChipGroup chipGroupPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPhonetics == null) {
        break missingId;
      }

      id = R.id.correct_container;
      LinearLayout correctContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctContainer == null) {
        break missingId;
      }

      id = R.id.corrections_record_title;
      LinearLayout correctionsRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctionsRecordTitle == null) {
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
      HorizontalScrollView horizontalScrollViewPhonetics = ViewBindings.findChildViewById(rootView,
          id);
      if (horizontalScrollViewPhonetics == null) {
        break missingId;
      }

      id = R.id.interaction_view;
      // Looked up as a plain View because only its presence is needed here; typed access comes
      // from the binding built on the next line.
      View interactionView = ViewBindings.findChildViewById(rootView, id);
      if (interactionView == null) {
        break missingId;
      }
      // The include is bound right after its own lookup, so anything
      // LayoutReadingInteractionBinding.bind throws surfaces before the remaining ids of this
      // layout are checked.
      LayoutReadingInteractionBinding binding_interactionView = LayoutReadingInteractionBinding.bind(interactionView);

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

      id = R.id.rb_like;
      RadioButton rbLike = ViewBindings.findChildViewById(rootView, id);
      if (rbLike == null) {
        break missingId;
      }

      id = R.id.rb_score;
      RadioButton rbScore = ViewBindings.findChildViewById(rootView, id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.rb_time;
      RadioButton rbTime = ViewBindings.findChildViewById(rootView, id);
      if (rbTime == null) {
        break missingId;
      }

      id = R.id.rg_order;
      RadioGroup rgOrder = ViewBindings.findChildViewById(rootView, id);
      if (rgOrder == null) {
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
      // Looked up as a plain View to match the field type, so any view class under
      // score_detail_divider satisfies this step.
      View scoreDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetailDivider == null) {
        break missingId;
      }

      id = R.id.score_detail_title;
      LinearLayout scoreDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetailTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout_type;
      TabLayout tabLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutType == null) {
        break missingId;
      }

      id = R.id.total_score_container;
      LinearLayout totalScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreContainer == null) {
        break missingId;
      }

      id = R.id.tv_released_time;
      TextView tvReleasedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReleasedTime == null) {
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

      id = R.id.view_pager_corrections;
      ViewPager2 viewPagerCorrections = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCorrections == null) {
        break missingId;
      }

      id = R.id.word_detail_container;
      LinearLayout wordDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordDetailContainer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many neighbours share a
      // type (LinearLayout, TextView, ImageView, RadioButton), so swapping two would still compile
      // and silently bind the wrong view.
      return new FragmentCorrectBinding((ConstraintLayout) rootView, btCorrectSound,
          chipGroupPhonetics, correctContainer, correctionsRecordTitle, cvPhonetics,
          cvPlaySplitPhoneticAudio, flowPhonetics, flowSplitPhonetics,
          horizontalScrollViewPhonetics, binding_interactionView, ivPhoneticRecording, ivUkPhonetic,
          ivUsPhonetic, llUkPhonetic, llUsPhonetic, myPhoneticPronunciationContainer, rbLike,
          rbScore, rbTime, rgOrder, rvScoreDetail, scoreDetailContainer, scoreDetailDivider,
          scoreDetailTitle, tabLayoutType, totalScoreContainer, tvReleasedTime, tvReread,
          tvScoredPhonetic, tvSelectedSplitPhonetic, tvSpelling, tvTotalScore, tvUkPhonetic,
          tvUsPhonetic, viewPagerCorrections, wordDetailContainer);
    }
    // getResourceName gives the full name, for example
    // "com.prinebex.momolist.android:id/bt_correct_sound" when the first lookup fails, so the
    // message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // binding with an unfilled @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
