/*
 * Binds the item_preview_chapter_sticky layout: a ConstraintLayout root with a chapter-name
 * TextView and a chapter-size TextView. inflate creates the tree unattached, optionally adds it to
 * parent, then calls bind. bind finds tv_chapter_name, then tv_chapter_size, and throws
 * NullPointerException naming the first absent one, so a layout lacking both reports
 * tv_chapter_name.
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

public final class ItemPreviewChapterStickyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvChapterSize;

  public ItemPreviewChapterStickyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChapterName, @NonNull TextView tvChapterSize) {
    this.rootView = rootView;
    this.tvChapterName = tvChapterName;
    this.tvChapterSize = tvChapterSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewChapterStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than parent, which
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.item_preview_chapter_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewChapterStickyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id = R.id.tv_chapter_name);
      if (tvChapterName == null) {
        break missingId;
      }

      TextView tvChapterSize = ViewBindings.findChildViewById(rootView, id = R.id.tv_chapter_size);
      if (tvChapterSize == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new ItemPreviewChapterStickyBinding((ConstraintLayout) rootView, tvChapterName,
          tvChapterSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
