/*
 * Binds the item_preview_chapter layout and exposes only its ConstraintLayout root. inflate builds
 * the tree, attaches it on request, and passes it to bind. bind checks rootView for null and wraps
 * the cast root without looking up any children.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinebex.momolist.android.R;

public final class ItemPreviewChapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemPreviewChapterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewChapterBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with a null root, so this check throws
    // instead, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPreviewChapterBinding((ConstraintLayout) rootView);
  }
}
