/*
 * Gives typed access to the views of the fragment_correct_record layout, whose root is a
 * LinearLayout. inflate inflates that layout, optionally adds the root to a parent, and hands it
 * to bind. bind resolves each required id beneath the root in alphabetical order and builds the
 * binding only when all of them are found. The first absent id aborts the lookup and is reported
 * by resource name in a NullPointerException. Several id names are shared with fragment_correct,
 * such as bt_correct_sound and tv_uk_phonetic, but each lookup is confined to this binding's own
 * root.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.WXVoiceButton;

/**
 * Fields are final and set once by the constructor, so one instance maps to exactly one inflated
 * tree.
 */
public final class FragmentCorrectRecordBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout for this field, so a root of another class throws
   * ClassCastException, but only after all lookups pass.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btCorrectSound;

  @NonNull
  public final MaterialButton btPlayRecording;

  @NonNull
  public final ConstraintLayout clRecording;

  @NonNull
  public final MaterialCardView cvLoading;

  @NonNull
  public final CardView cvWxVoice;

  @NonNull
  public final ShapeableImageView ivCancelRecording;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivFinishRecording;

  @NonNull
  public final ImageView ivUkPhonetic;

  @NonNull
  public final ImageView ivUsPhonetic;

  @NonNull
  public final LinearLayout llUkPhonetic;

  @NonNull
  public final LinearLayout llUsPhonetic;

  @NonNull
  public final TextView tvRecordingCountDown;

  @NonNull
  public final TextView tvRemainingCount;

  @NonNull
  public final TextView tvSpelling;

  @NonNull
  public final TextView tvUkPhonetic;

  @NonNull
  public final TextView tvUsPhonetic;

  /**
   * Typed as WXVoiceButton, so the view under wx_voice_button must be that class or a subclass, or
   * the assignment from findChildViewById in bind throws ClassCastException.
   */
  @NonNull
  public final WXVoiceButton wxVoiceButton;

  /**
   * Performs no validation and stores exactly what is passed; bind is the path that ensures every
   * argument was actually found.
   */
  public FragmentCorrectRecordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btCorrectSound, @NonNull MaterialButton btPlayRecording,
      @NonNull ConstraintLayout clRecording, @NonNull MaterialCardView cvLoading,
      @NonNull CardView cvWxVoice, @NonNull ShapeableImageView ivCancelRecording,
      @NonNull ImageView ivClose, @NonNull ShapeableImageView ivFinishRecording,
      @NonNull ImageView ivUkPhonetic, @NonNull ImageView ivUsPhonetic,
      @NonNull LinearLayout llUkPhonetic, @NonNull LinearLayout llUsPhonetic,
      @NonNull TextView tvRecordingCountDown, @NonNull TextView tvRemainingCount,
      @NonNull TextView tvSpelling, @NonNull TextView tvUkPhonetic, @NonNull TextView tvUsPhonetic,
      @NonNull WXVoiceButton wxVoiceButton) {
    this.rootView = rootView;
    this.btCorrectSound = btCorrectSound;
    this.btPlayRecording = btPlayRecording;
    this.clRecording = clRecording;
    this.cvLoading = cvLoading;
    this.cvWxVoice = cvWxVoice;
    this.ivCancelRecording = ivCancelRecording;
    this.ivClose = ivClose;
    this.ivFinishRecording = ivFinishRecording;
    this.ivUkPhonetic = ivUkPhonetic;
    this.ivUsPhonetic = ivUsPhonetic;
    this.llUkPhonetic = llUkPhonetic;
    this.llUsPhonetic = llUsPhonetic;
    this.tvRecordingCountDown = tvRecordingCountDown;
    this.tvRemainingCount = tvRemainingCount;
    this.tvSpelling = tvSpelling;
    this.tvUkPhonetic = tvUkPhonetic;
    this.tvUsPhonetic = tvUsPhonetic;
    this.wxVoiceButton = wxVoiceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until the caller
   * adds the view to a container.
   */
  @NonNull
  public static FragmentCorrectRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorrectRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's LinearLayout root, which bind
    // casts; with true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_correct_record, parent, false);
    // Requires a non-null parent when true; the root is added before bind runs, so a missing id
    // throws after the view is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked alphabetically, so if both cv_loading and iv_close are absent, the lookup
   * stops at cv_loading and only that id is reported.
   */
  @NonNull
  public static FragmentCorrectRecordBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.bt_correct_sound;
      MaterialButton btCorrectSound = ViewBindings.findChildViewById(rootView, id);
      // A null from any lookup exits the labeled block at once, skipping every later lookup and
      // the return.
      if (btCorrectSound == null) {
        break missingId;
      }

      id = R.id.bt_play_recording;
      MaterialButton btPlayRecording = ViewBindings.findChildViewById(rootView, id);
      if (btPlayRecording == null) {
        break missingId;
      }

      id = R.id.cl_recording;
      ConstraintLayout clRecording = ViewBindings.findChildViewById(rootView, id);
      if (clRecording == null) {
        break missingId;
      }

      id = R.id.cv_loading;
      MaterialCardView cvLoading = ViewBindings.findChildViewById(rootView, id);
      if (cvLoading == null) {
        break missingId;
      }

      id = R.id.cv_wx_voice;
      CardView cvWxVoice = ViewBindings.findChildViewById(rootView, id);
      if (cvWxVoice == null) {
        break missingId;
      }

      id = R.id.iv_cancel_recording;
      // Declared as ShapeableImageView here and for iv_finish_recording, while iv_close is a plain
      // ImageView; each declared type must be the layout view's class or a superclass of it.
      ShapeableImageView ivCancelRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelRecording == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_finish_recording;
      ShapeableImageView ivFinishRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishRecording == null) {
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

      id = R.id.tv_recording_count_down;
      TextView tvRecordingCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingCountDown == null) {
        break missingId;
      }

      id = R.id.tv_remaining_count;
      TextView tvRemainingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingCount == null) {
        break missingId;
      }

      id = R.id.tv_spelling;
      TextView tvSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSpelling == null) {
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

      id = R.id.wx_voice_button;
      WXVoiceButton wxVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (wxVoiceButton == null) {
        break missingId;
      }

      // Argument order must track the constructor's parameters; neighbours such as the five
      // TextViews share a type, so a swapped pair would compile and bind the wrong view.
      return new FragmentCorrectRecordBinding((LinearLayout) rootView, btCorrectSound,
          btPlayRecording, clRecording, cvLoading, cvWxVoice, ivCancelRecording, ivClose,
          ivFinishRecording, ivUkPhonetic, ivUsPhonetic, llUkPhonetic, llUsPhonetic,
          tvRecordingCountDown, tvRemainingCount, tvSpelling, tvUkPhonetic, tvUsPhonetic,
          wxVoiceButton);
    }
    // The message names the full resource, for example
    // "com.prinebex.momolist.android:id/wx_voice_button" when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always names the absent view rather than the last one
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
