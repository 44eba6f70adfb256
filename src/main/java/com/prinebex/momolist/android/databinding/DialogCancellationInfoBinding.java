/*
 * Binds R.layout.dialog_cancellation_info, a LinearLayout holding four text views. inflate creates
 * the view tree and hands it to bind, which looks up know_button, tv_content_1, tv_content_2 and
 * tv_title in that order and builds the holder only when all four exist. The first absent ID ends
 * the lookup and is turned into a NullPointerException naming it.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class DialogCancellationInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView knowButton;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle;

  public DialogCancellationInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView knowButton,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.knowButton = knowButton;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancellationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancellationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater only borrows the parent's layout params; the manual
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cancellation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancellationInfoBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the one that is missing.
    int id;
    // The labeled block works as an early exit: breaking out skips the return and lands on the
    // error path. For example, a layout lacking tv_content_2 fails there after the first two
    // lookups succeed.
    missingId: {
      id = R.id.know_button;
      TextView knowButton = ViewBindings.findChildViewById(rootView, id);
      if (knowButton == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCancellationInfoBinding((LinearLayout) rootView, knowButton, tvContent1,
          tvContent2, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing ID exactly rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
