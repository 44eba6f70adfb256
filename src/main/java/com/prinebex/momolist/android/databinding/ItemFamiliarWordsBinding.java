/*
 * Binds item_familiar_words, a FrameLayout root containing the swipe_study_layout StudyMenuLayout.
 * inflate creates the tree and passes it to bind. bind looks up that one child and builds the
 * binding, or throws NullPointerException naming the missing ID.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.StudyMenuLayout;

public final class ItemFamiliarWordsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StudyMenuLayout swipeStudyLayout;

  public ItemFamiliarWordsBinding(@NonNull FrameLayout rootView,
      @NonNull StudyMenuLayout swipeStudyLayout) {
    this.rootView = rootView;
    this.swipeStudyLayout = swipeStudyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamiliarWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root rather than parent.
    View root = inflater.inflate(R.layout.item_familiar_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamiliarWordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If swipe_study_layout is absent, id still holds it when the block is left, so the
      // exception message names swipe_study_layout.
      id = R.id.swipe_study_layout;
      StudyMenuLayout swipeStudyLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeStudyLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException, even after
      // the lookup succeeds.
      return new ItemFamiliarWordsBinding((FrameLayout) rootView, swipeStudyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
