/*
 * Binds the item_like_note layout: a FrameLayout root that must hold a StudyMenuLayout with the ID
 * swipe_miao_ji_layout. inflate creates the tree and hands it to bind, which finds that child and
 * wraps both views. A missing child leads to a NullPointerException carrying the ID's resource
 * name.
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

public final class ItemLikeNoteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StudyMenuLayout swipeMiaoJiLayout;

  public ItemLikeNoteBinding(@NonNull FrameLayout rootView,
      @NonNull StudyMenuLayout swipeMiaoJiLayout) {
    this.rootView = rootView;
    this.swipeMiaoJiLayout = swipeMiaoJiLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout params;
    // it is added separately only when asked.
    View root = inflater.inflate(R.layout.item_like_note, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipe_miao_ji_layout;
      StudyMenuLayout swipeMiaoJiLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMiaoJiLayout == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new ItemLikeNoteBinding((FrameLayout) rootView, swipeMiaoJiLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
