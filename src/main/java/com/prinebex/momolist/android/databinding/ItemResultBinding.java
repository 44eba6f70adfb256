/*
 * Wraps the item_result layout, a LinearLayoutCompat root with two text views, so callers use
 * typed fields instead of repeated id lookups. inflate builds the view without attaching it to the
 * parent, optionally adds it, and hands it to bind. bind resolves tv_interpretation and then
 * tv_spelling and returns the holder only when both exist.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ItemResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvInterpretation;

  @NonNull
  public final TextView tvSpelling;

  public ItemResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvInterpretation, @NonNull TextView tvSpelling) {
    this.rootView = rootView;
    this.tvInterpretation = tvInterpretation;
    this.tvSpelling = tvSpelling;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the row's own root; adding it to the parent
    // here keeps bind working on the row rather than the parent.
    View root = inflater.inflate(R.layout.item_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return, so control reaches the
    // exception with id set to the missing view's id.
    missingId: {
      id = R.id.tv_interpretation;
      TextView tvInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (tvInterpretation == null) {
        break missingId;
      }

      id = R.id.tv_spelling;
      TextView tvSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSpelling == null) {
        break missingId;
      }

      // If tv_interpretation is found but tv_spelling is not, execution never gets here and the
      // error names tv_spelling.
      return new ItemResultBinding((LinearLayoutCompat) rootView, tvInterpretation, tvSpelling);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name, so
    // the message identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
