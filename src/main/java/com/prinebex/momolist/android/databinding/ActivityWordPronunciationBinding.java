/*
 * Binds the pronunciation settings layout: an included toolbar, a radio group with two radio
 * buttons, a clickable row and the text view for the audio size. bind walks the required ids in a
 * fixed order, turns the toolbar include into a nested ToolbarBinding, and builds the holder only
 * when all six are found. The inflate overloads are thin wrappers that create the tree and hand
 * its root to bind.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Views of the pronunciation settings screen.
 */
public final class ActivityWordPronunciationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar. Its inner views are reached through it, not through
   * fields of this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RadioGroup rgPrType;

  @NonNull
  public final RadioButton rbUkPr;

  @NonNull
  public final RadioButton rbUsPr;

  @NonNull
  public final LinearLayout llClearAudioBuffer;

  @NonNull
  public final TextView tvAudioSize;

  public ActivityWordPronunciationBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull RadioGroup rgPrType, @NonNull RadioButton rbUkPr, @NonNull RadioButton rbUsPr, @NonNull LinearLayout llClearAudioBuffer, @NonNull TextView tvAudioSize) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rgPrType = rgPrType;
    this.rbUkPr = rbUkPr;
    this.rbUsPr = rbUsPr;
    this.llClearAudioBuffer = llClearAudioBuffer;
    this.tvAudioSize = tvAudioSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordPronunciationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordPronunciationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_word_pronunciation, parent, false);
    // attachToParent is handled here and not by the inflater, so the view passed to bind is the
    // inflated layout itself and never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordPronunciationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The include is first found as a plain View and then handed to ToolbarBinding.bind, which
      // wraps it before the remaining ids are checked.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rg_pr_type, rb_uk_pr and rb_us_pr are all searched for from the root, not from one
      // another, so the buttons are found wherever they sit under it.
      id = R.id.rg_pr_type;
      RadioGroup rgPrType = ViewBindings.findChildViewById(rootView, id);
      if (rgPrType == null) {
        break missingId;
      }

      id = R.id.rb_uk_pr;
      RadioButton rbUkPr = ViewBindings.findChildViewById(rootView, id);
      if (rbUkPr == null) {
        break missingId;
      }

      id = R.id.rb_us_pr;
      RadioButton rbUsPr = ViewBindings.findChildViewById(rootView, id);
      if (rbUsPr == null) {
        break missingId;
      }

      id = R.id.ll_clear_audio_buffer;
      LinearLayout llClearAudioBuffer = ViewBindings.findChildViewById(rootView, id);
      if (llClearAudioBuffer == null) {
        break missingId;
      }

      id = R.id.tv_audio_size;
      TextView tvAudioSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSize == null) {
        break missingId;
      }

      // All six lookups passed. The constructor only stores references, so this holder reflects
      // any later change made to the same views.
      return new ActivityWordPronunciationBinding((ConstraintLayout) rootView, binding_toolbar, rgPrType, rbUkPr, rbUsPr, llClearAudioBuffer, tvAudioSize);
    }
    // id still holds the last id tried, which is the missing one; for example it is tv_audio_size
    // when the five ids before it were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
