/*
 * Holds typed references to the views of the item_not_learned_voc layout: a FrameLayout root and a
 * single StudyMenuLayout child. inflate builds the view tree from the layout resource, adds it to
 * parent only when asked, and hands the root to bind. bind looks up the child by id and, if it is
 * absent, throws NullPointerException carrying that id's resource name.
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

public final class ItemNotLearnedVocBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StudyMenuLayout swipeStudyLayout;

  public ItemNotLearnedVocBinding(@NonNull FrameLayout rootView,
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
  public static ItemNotLearnedVocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root; addView then
    // attaches it only on request, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_not_learned_voc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotLearnedVocBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      StudyMenuLayout swipeStudyLayout = ViewBindings.findChildViewById(rootView, id = R.id.swipe_study_layout);
      if (swipeStudyLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemNotLearnedVocBinding((FrameLayout) rootView, swipeStudyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
