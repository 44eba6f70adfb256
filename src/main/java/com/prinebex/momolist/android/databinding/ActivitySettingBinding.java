package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Binds activity_setting. Every listed view is required, and the first one missing makes bind
 * throw.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cvLogOut;

  @NonNull
  public final ToolbarBinding include;

  @NonNull
  public final RecyclerView rvSetting;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvUid;

  public ActivitySettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView cvLogOut,
      @NonNull ToolbarBinding include, @NonNull RecyclerView rvSetting, @NonNull TextView tvLogOut,
      @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.cvLogOut = cvLogOut;
    this.include = include;
    this.rvSetting = rvSetting;
    this.tvLogOut = tvLogOut;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get matching layout params without being attached
    // twice. The addView below does the single attach.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_log_out;
      CardView cvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (cvLogOut == null) {
        break missingId;
      }

      // The toolbar include uses the id include in this layout.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include view is handed to ToolbarBinding, which fails in turn if its own required
      // children are absent.
      ToolbarBinding binding_include = ToolbarBinding.bind(include);

      id = R.id.rv_setting;
      RecyclerView rvSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvSetting == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivitySettingBinding((LinearLayoutCompat) rootView, cvLogOut, binding_include,
          rvSetting, tvLogOut, tvUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
