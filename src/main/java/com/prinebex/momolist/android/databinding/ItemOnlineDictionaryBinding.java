/*
 * Binds the item_online_dictionary layout: a ConstraintLayout root with a FrameLayout content
 * area, a WebProgress view and an error TextView. inflate creates the tree unattached, adds it to
 * parent on request, then calls bind. bind looks up the three children in the order content,
 * progress, tvError. It stops at the first one that is absent and throws NullPointerException with
 * that id's resource name.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.WebProgress;

public final class ItemOnlineDictionaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final WebProgress progress;

  @NonNull
  public final TextView tvError;

  public ItemOnlineDictionaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull WebProgress progress, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.content = content;
    this.progress = progress;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which runs before bind, so when a child is
    // missing the root is already in parent as the exception is thrown.
    View root = inflater.inflate(R.layout.item_online_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineDictionaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      FrameLayout content = ViewBindings.findChildViewById(rootView, id = R.id.content);
      if (content == null) {
        break missingId;
      }

      WebProgress progress = ViewBindings.findChildViewById(rootView, id = R.id.progress);
      if (progress == null) {
        break missingId;
      }

      TextView tvError = ViewBindings.findChildViewById(rootView, id = R.id.tvError);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires item_online_dictionary to
      // have a ConstraintLayout root.
      return new ItemOnlineDictionaryBinding((ConstraintLayout) rootView, content, progress,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
