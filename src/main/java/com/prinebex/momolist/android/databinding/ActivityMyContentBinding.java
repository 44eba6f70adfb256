/*
 * Wraps the my-content layout: a total word count text, then rows that are each a ConstraintLayout
 * and, for most, a count TextView. bind runs thirteen lookups in a fixed order, the toolbar first
 * as a nested ToolbarBinding, and stops at the first missing id with a NullPointerException naming
 * it. The constructor takes its values in the same order as the fields. Adding a row therefore
 * means adding a field, a parameter, an assignment and a lookup, all kept in step.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Views of the my-content overview: one row per content kind with its count.
 */
public final class ActivityMyContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Not paired with a row layout; it is the only count text declared before the rows.
   */
  @NonNull
  public final TextView wordCountText;

  /**
   * The only row layout with no count TextView field after it.
   */
  @NonNull
  public final ConstraintLayout learnedLayout;

  /**
   * From here on, rows alternate layout then count text, for example tobeLearnedLayout with
   * tobeLearnedCountText and myIptLayout with interpretationCountText.
   */
  @NonNull
  public final ConstraintLayout tobeLearnedLayout;

  @NonNull
  public final TextView tobeLearnedCountText;

  @NonNull
  public final ConstraintLayout newWordsLayout;

  @NonNull
  public final TextView newWordsCountText;

  @NonNull
  public final ConstraintLayout familiarWordsLayout;

  @NonNull
  public final TextView familiarCountText;

  @NonNull
  public final ConstraintLayout myIptLayout;

  @NonNull
  public final TextView interpretationCountText;

  @NonNull
  public final ConstraintLayout myMiaoJiLayout;

  @NonNull
  public final TextView notesCountText;

  /**
   * Parameters are positional and several share a type, so swapping two TextView or
   * ConstraintLayout arguments still compiles but binds the wrong view; bind passes them in field
   * order.
   */
  public ActivityMyContentBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull TextView wordCountText, @NonNull ConstraintLayout learnedLayout, @NonNull ConstraintLayout tobeLearnedLayout, @NonNull TextView tobeLearnedCountText, @NonNull ConstraintLayout newWordsLayout, @NonNull TextView newWordsCountText, @NonNull ConstraintLayout familiarWordsLayout, @NonNull TextView familiarCountText, @NonNull ConstraintLayout myIptLayout, @NonNull TextView interpretationCountText, @NonNull ConstraintLayout myMiaoJiLayout, @NonNull TextView notesCountText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.wordCountText = wordCountText;
    this.learnedLayout = learnedLayout;
    this.tobeLearnedLayout = tobeLearnedLayout;
    this.tobeLearnedCountText = tobeLearnedCountText;
    this.newWordsLayout = newWordsLayout;
    this.newWordsCountText = newWordsCountText;
    this.familiarWordsLayout = familiarWordsLayout;
    this.familiarCountText = familiarCountText;
    this.myIptLayout = myIptLayout;
    this.interpretationCountText = interpretationCountText;
    this.myMiaoJiLayout = myMiaoJiLayout;
    this.notesCountText = notesCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only contributes layout params; addView below attaches the
    // root when asked.
    View root = inflater.inflate(R.layout.activity_my_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is checked first, so a layout missing both the toolbar and later ids reports
      // the toolbar.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Lookups search beneath rootView by id, so a row's count text can sit inside its row layout
      // and still be found.
      id = R.id.word_count_text;
      TextView wordCountText = ViewBindings.findChildViewById(rootView, id);
      if (wordCountText == null) {
        break missingId;
      }

      id = R.id.learned_layout;
      ConstraintLayout learnedLayout = ViewBindings.findChildViewById(rootView, id);
      if (learnedLayout == null) {
        break missingId;
      }

      id = R.id.tobe_learned_layout;
      ConstraintLayout tobeLearnedLayout = ViewBindings.findChildViewById(rootView, id);
      if (tobeLearnedLayout == null) {
        break missingId;
      }

      // Reached only after tobe_learned_layout was found; a missing count text here fails naming
      // tobe_learned_count_text even though its row exists.
      id = R.id.tobe_learned_count_text;
      TextView tobeLearnedCountText = ViewBindings.findChildViewById(rootView, id);
      if (tobeLearnedCountText == null) {
        break missingId;
      }

      id = R.id.new_words_layout;
      ConstraintLayout newWordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newWordsLayout == null) {
        break missingId;
      }

      id = R.id.new_words_count_text;
      TextView newWordsCountText = ViewBindings.findChildViewById(rootView, id);
      if (newWordsCountText == null) {
        break missingId;
      }

      id = R.id.familiar_words_layout;
      ConstraintLayout familiarWordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (familiarWordsLayout == null) {
        break missingId;
      }

      id = R.id.familiar_count_text;
      TextView familiarCountText = ViewBindings.findChildViewById(rootView, id);
      if (familiarCountText == null) {
        break missingId;
      }

      // The row id my_ipt_layout and the count id interpretation_count_text do not share a stem,
      // so searching for one name will not turn up its partner.
      id = R.id.my_ipt_layout;
      ConstraintLayout myIptLayout = ViewBindings.findChildViewById(rootView, id);
      if (myIptLayout == null) {
        break missingId;
      }

      id = R.id.interpretation_count_text;
      TextView interpretationCountText = ViewBindings.findChildViewById(rootView, id);
      if (interpretationCountText == null) {
        break missingId;
      }

      // Same mismatch: my_miao_ji_layout is followed by notes_count_text.
      id = R.id.my_miao_ji_layout;
      ConstraintLayout myMiaoJiLayout = ViewBindings.findChildViewById(rootView, id);
      if (myMiaoJiLayout == null) {
        break missingId;
      }

      id = R.id.notes_count_text;
      TextView notesCountText = ViewBindings.findChildViewById(rootView, id);
      if (notesCountText == null) {
        break missingId;
      }

      // All thirteen lookups passed; the cast requires a ConstraintLayout root.
      return new ActivityMyContentBinding((ConstraintLayout) rootView, binding_toolbar, wordCountText, learnedLayout, tobeLearnedLayout, tobeLearnedCountText, newWordsLayout, newWordsCountText, familiarWordsLayout, familiarCountText, myIptLayout, interpretationCountText, myMiaoJiLayout, notesCountText);
    }
    // getResourceName turns the saved int id into a full name of the form
    // package:id/notes_count_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
