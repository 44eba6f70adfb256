/*
 * Wraps the fragment_wrong_book layout: two buttons, two inner ConstraintLayouts, a hint
 * container, a RecyclerView, a NestedScrollView and two TextViews, plus the included toolbar.
 * inflate builds the tree and bind finds each view by ID. The included toolbar is found under
 * R.id.include and wrapped by ToolbarBinding.bind before the remaining lookups run. Every view
 * must be present, or the first missing ID is reported in an exception.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;

public final class FragmentWrongBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFinishStudy;

  @NonNull
  public final MaterialButton btnTestWrongBook;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clMessage;

  /**
   * Exposed as the nested ToolbarBinding rather than the raw view, so the toolbar's children are
   * reached through toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RelativeLayout rlHint;

  /**
   * rvWrongBook and scrollviewWrongBook are separate fields; whether the list sits inside the
   * scroll view is decided by the layout, not here.
   */
  @NonNull
  public final RecyclerView rvWrongBook;

  @NonNull
  public final NestedScrollView scrollviewWrongBook;

  @NonNull
  public final TextView tvAccuracyRate;

  @NonNull
  public final TextView tvWordsNum;

  public FragmentWrongBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFinishStudy, @NonNull MaterialButton btnTestWrongBook,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clMessage,
      @NonNull ToolbarBinding toolbar, @NonNull RelativeLayout rlHint,
      @NonNull RecyclerView rvWrongBook, @NonNull NestedScrollView scrollviewWrongBook,
      @NonNull TextView tvAccuracyRate, @NonNull TextView tvWordsNum) {
    this.rootView = rootView;
    this.btnFinishStudy = btnFinishStudy;
    this.btnTestWrongBook = btnTestWrongBook;
    this.clBottomBar = clBottomBar;
    this.clMessage = clMessage;
    this.toolbar = toolbar;
    this.rlHint = rlHint;
    this.rvWrongBook = rvWrongBook;
    this.scrollviewWrongBook = scrollviewWrongBook;
    this.tvAccuracyRate = tvAccuracyRate;
    this.tvWordsNum = tvWordsNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach pattern: the parent only supplies layout params unless
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wrong_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongBookBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, including R.id.include for the toolbar, so the error
    // message names whichever view was absent.
    int id;
    missingId: {
      id = R.id.btn_finish_study;
      MaterialButton btnFinishStudy = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishStudy == null) {
        break missingId;
      }

      id = R.id.btn_test_wrong_book;
      MaterialButton btnTestWrongBook = ViewBindings.findChildViewById(rootView, id);
      if (btnTestWrongBook == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      // The toolbar is looked up under R.id.include and kept as a plain View until it is wrapped.
      id = R.id.include;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs on the included root before rl_hint and the later views are
      // checked, so anything it throws surfaces ahead of their missing-ID errors. The result, not
      // the raw view, goes to the constructor.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      id = R.id.rl_hint;
      RelativeLayout rlHint = ViewBindings.findChildViewById(rootView, id);
      if (rlHint == null) {
        break missingId;
      }

      id = R.id.rv_wrong_book;
      RecyclerView rvWrongBook = ViewBindings.findChildViewById(rootView, id);
      if (rvWrongBook == null) {
        break missingId;
      }

      id = R.id.scrollview_wrong_book;
      NestedScrollView scrollviewWrongBook = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewWrongBook == null) {
        break missingId;
      }

      id = R.id.tv_accuracy_rate;
      TextView tvAccuracyRate = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracyRate == null) {
        break missingId;
      }

      id = R.id.tv_words_num;
      TextView tvWordsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsNum == null) {
        break missingId;
      }

      // binding_include fills the toolbar parameter. The root cast requires a ConstraintLayout and
      // throws ClassCastException for any other root type.
      return new FragmentWrongBookBinding((ConstraintLayout) rootView, btnFinishStudy,
          btnTestWrongBook, clBottomBar, clMessage, binding_include, rlHint, rvWrongBook,
          scrollviewWrongBook, tvAccuracyRate, tvWordsNum);
    }
    // A missing rv_wrong_book, for example, produces a message ending in id/rv_wrong_book.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
