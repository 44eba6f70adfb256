/*
 * Gives typed access to the views of the fragment_timing_settings layout, so callers reach each
 * row without looking views up by id. The inflate methods build a new layout and binding through
 * ViewDataBinding.inflateInternal, and bind wraps a view tree that is already inflated. Both
 * routes pass the layout id, so data binding picks the concrete subclass for this layout. Each
 * choice row is a ShapeableImageView card, an ImageView check mark and a TextView label. The
 * constructor sets every view once, and none changes after that.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinebex.momolist.android.R;

/**
 * Data-binding holder for fragment_timing_settings: one row per sleep-timer choice, each with its card, label and check mark.
 */
public abstract class FragmentTimingSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView iv15;

  @NonNull
  public final ImageView iv15Checked;

  @NonNull
  public final ShapeableImageView iv30;

  @NonNull
  public final ImageView iv30Checked;

  @NonNull
  public final ShapeableImageView iv45;

  @NonNull
  public final ImageView iv45Checked;

  @NonNull
  public final ShapeableImageView iv60;

  @NonNull
  public final ImageView iv60Checked;

  @NonNull
  public final ShapeableImageView ivDoNotOn;

  @NonNull
  public final ImageView ivDoNotOnChecked;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv30;

  @NonNull
  public final TextView tv45;

  @NonNull
  public final TextView tv60;

  @NonNull
  public final TextView tvDoNotOn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only data-binding code calls this constructor. _localFieldCount tells the base class how many
   * observable fields it tracks, and each view argument becomes one of the final fields.
   */
  public FragmentTimingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView iv15,
      ImageView iv15Checked,
      ShapeableImageView iv30,
      ImageView iv30Checked,
      ShapeableImageView iv45,
      ImageView iv45Checked,
      ShapeableImageView iv60,
      ImageView iv60Checked,
      ShapeableImageView ivDoNotOn,
      ImageView ivDoNotOnChecked,
      TextView tv15,
      TextView tv30,
      TextView tv45,
      TextView tv60,
      TextView tvDoNotOn,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv15 = iv15;
    this.iv15Checked = iv15Checked;
    this.iv30 = iv30;
    this.iv30Checked = iv30Checked;
    this.iv45 = iv45;
    this.iv45Checked = iv45Checked;
    this.iv60 = iv60;
    this.iv60Checked = iv60Checked;
    this.ivDoNotOn = ivDoNotOn;
    this.ivDoNotOnChecked = ivDoNotOnChecked;
    this.tv15 = tv15;
    this.tv30 = tv30;
    this.tv45 = tv45;
    this.tv60 = tv60;
    this.tvDoNotOn = tvDoNotOn;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentTimingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one. root only
    // supplies layout params unless attachToRoot is true, in which case the new view is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTimingSettingsBinding>inflateInternal(inflater, R.layout.fragment_timing_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no layout params from a
    // container and is not attached anywhere; the caller must add it.
    return ViewDataBinding.<FragmentTimingSettingsBinding>inflateInternal(inflater, R.layout.fragment_timing_settings, null, false, component);
  }

  /**
   * Wraps a view the fragment inflated itself, using the default binding component.
   */
  public static FragmentTimingSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimingSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_timing_settings, because the lookup is
    // keyed by that layout id.
    return (FragmentTimingSettingsBinding) bind(component, view, R.layout.fragment_timing_settings);
  }
}
