/*
 * Gives typed access to the views of the layout activity_item_click_setting, whose root is a
 * LinearLayoutCompat, so callers need not look views up by id. inflate builds the view tree and
 * passes its root to bind. bind finds each required child by id in a fixed order, wraps the
 * included toolbar in its own ToolbarBinding, and hands everything to the constructor in one call.
 * If any lookup fails, bind throws a NullPointerException naming the first id it could not find,
 * so bind never returns a binding with a view left out. Callers inflate a new tree or bind an
 * existing one, then read the final fields or getRoot.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

public final class ActivityItemClickSettingBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to LinearLayoutCompat, so the layout's top
   * element must be of that type or bind throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clClickArea;

  @NonNull
  public final LinearLayoutCompat clPrSetting;

  /**
   * Held as a ToolbarBinding rather than a View, so views inside the included toolbar are reached
   * through this object and not through fields of this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ShapeableImageView ivPicAll;

  @NonNull
  public final ShapeableImageView ivPicLeft;

  @NonNull
  public final ShapeableImageView ivPicRight;

  @NonNull
  public final LinearLayout llListSortBy;

  @NonNull
  public final LinearLayout llMaskAfterClick;

  @NonNull
  public final LinearLayoutCompat llMaskSetting;

  @NonNull
  public final LinearLayout llOnlyPronounce;

  @NonNull
  public final LinearLayout llSerial;

  @NonNull
  public final LinearLayout llVibrate;

  @NonNull
  public final LinearLayout llVocPosition;

  @NonNull
  public final RadioButton rbCentered;

  @NonNull
  public final RadioButton rbGreen;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbNumberOfMarkers;

  @NonNull
  public final RadioButton rbRed;

  @NonNull
  public final RadioButton rbSerialNumber;

  @NonNull
  public final RadioButton rbSerialNumberAndNumberOfMarkers;

  @NonNull
  public final RadioGroup rgTheme;

  @NonNull
  public final RadioGroup rgSortType;

  @NonNull
  public final RadioGroup rgVocPosition;

  @NonNull
  public final SwitchMaterial switchMaskAfterClick;

  @NonNull
  public final SwitchMaterial switchNewLine;

  @NonNull
  public final SwitchMaterial switchPronounceOnly;

  @NonNull
  public final SwitchMaterial switchVibrate;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvListSortBy;

  @NonNull
  public final TextView tvMarkIsUnfamiliarityColor;

  @NonNull
  public final TextView tvMaskAfterClick;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvNewLine;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPronounceOnly;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvVibrate;

  @NonNull
  public final TextView tvVocPosition;

  public ActivityItemClickSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clClickArea, @NonNull LinearLayoutCompat clPrSetting,
      @NonNull ToolbarBinding toolbar,
      @NonNull ShapeableImageView ivPicAll,
      @NonNull ShapeableImageView ivPicLeft,
      @NonNull ShapeableImageView ivPicRight,
      @NonNull LinearLayout llListSortBy, @NonNull LinearLayout llMaskAfterClick,
      @NonNull LinearLayoutCompat llMaskSetting, @NonNull LinearLayout llOnlyPronounce,
      @NonNull LinearLayout llSerial, @NonNull LinearLayout llVibrate,
      @NonNull LinearLayout llVocPosition, @NonNull RadioButton rbCentered,
      @NonNull RadioButton rbGreen, @NonNull RadioButton rbLeft,
      @NonNull RadioButton rbNumberOfMarkers, @NonNull RadioButton rbRed,
      @NonNull RadioButton rbSerialNumber, @NonNull RadioButton rbSerialNumberAndNumberOfMarkers,
      @NonNull RadioGroup rgTheme, @NonNull RadioGroup rgSortType,
      @NonNull RadioGroup rgVocPosition,
      @NonNull SwitchMaterial switchMaskAfterClick, @NonNull SwitchMaterial switchNewLine,
      @NonNull SwitchMaterial switchPronounceOnly, @NonNull SwitchMaterial switchVibrate,
      @NonNull TextView tvDefault, @NonNull TextView tvLeft, @NonNull TextView tvListSortBy,
      @NonNull TextView tvMarkIsUnfamiliarityColor, @NonNull TextView tvMaskAfterClick,
      @NonNull TextView tvTip, @NonNull TextView tvNewLine,
      @NonNull TextView tvDescription, @NonNull TextView tvPronounceOnly,
      @NonNull TextView tvRight, @NonNull TextView tvVibrate, @NonNull TextView tvVocPosition) {
    this.rootView = rootView;
    this.clClickArea = clClickArea;
    this.clPrSetting = clPrSetting;
    this.toolbar = toolbar;
    this.ivPicAll = ivPicAll;
    this.ivPicLeft = ivPicLeft;
    this.ivPicRight = ivPicRight;
    this.llListSortBy = llListSortBy;
    this.llMaskAfterClick = llMaskAfterClick;
    this.llMaskSetting = llMaskSetting;
    this.llOnlyPronounce = llOnlyPronounce;
    this.llSerial = llSerial;
    this.llVibrate = llVibrate;
    this.llVocPosition = llVocPosition;
    this.rbCentered = rbCentered;
    this.rbGreen = rbGreen;
    this.rbLeft = rbLeft;
    this.rbNumberOfMarkers = rbNumberOfMarkers;
    this.rbRed = rbRed;
    this.rbSerialNumber = rbSerialNumber;
    this.rbSerialNumberAndNumberOfMarkers = rbSerialNumberAndNumberOfMarkers;
    this.rgTheme = rgTheme;
    this.rgSortType = rgSortType;
    this.rgVocPosition = rgVocPosition;
    this.switchMaskAfterClick = switchMaskAfterClick;
    this.switchNewLine = switchNewLine;
    this.switchPronounceOnly = switchPronounceOnly;
    this.switchVibrate = switchVibrate;
    this.tvDefault = tvDefault;
    this.tvLeft = tvLeft;
    this.tvListSortBy = tvListSortBy;
    this.tvMarkIsUnfamiliarityColor = tvMarkIsUnfamiliarityColor;
    this.tvMaskAfterClick = tvMaskAfterClick;
    this.tvTip = tvTip;
    this.tvNewLine = tvNewLine;
    this.tvDescription = tvDescription;
    this.tvPronounceOnly = tvPronounceOnly;
    this.tvRight = tvRight;
    this.tvVibrate = tvVibrate;
    this.tvVocPosition = tvVocPosition;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat so callers get the root without a
   * cast; it is the same view bind received.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its XML layout params are not
   * resolved against any container; the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityItemClickSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemClickSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns this layout's own top view, which bind
    // needs, rather than parent. A non-null parent still supplies layout params for that view;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_item_click_setting, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the layout's root whether or not it was attached, so the lookups search the
    // same tree either way.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a LinearLayoutCompat that contains every id
   * below. The lookups search rootView's children rather than rootView itself.
   */
  @NonNull
  public static ActivityItemClickSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each step sets id before searching, so after a break id holds the id that was not found. The
    // lookups run top to bottom, so when several views are missing only the first is reported. For
    // example, if both cl_pr_setting and tv_tip are absent, the message names cl_pr_setting.
    missingId: {
      id = R.id.cl_click_area;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has this id but another class throws ClassCastException here instead of reaching
      // the null check.
      ConstraintLayout clClickArea = ViewBindings.findChildViewById(rootView, id);
      if (clClickArea == null) {
        break missingId;
      }

      id = R.id.cl_pr_setting;
      LinearLayoutCompat clPrSetting = ViewBindings.findChildViewById(rootView, id);
      if (clPrSetting == null) {
        break missingId;
      }

      // The toolbar's view is found by the id set on the toolbar element. It is then passed to
      // ToolbarBinding.bind, and that binding is stored rather than the raw view.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates out of this method at once, before the
      // lookups after it run.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      // No field is assigned until the constructor call at the end, so a failure part-way through
      // leaves no half-filled binding behind.
      id = R.id.iv_pic_all;
      ShapeableImageView ivPicAll = ViewBindings.findChildViewById(rootView, id);
      if (ivPicAll == null) {
        break missingId;
      }

      id = R.id.iv_pic_left;
      ShapeableImageView ivPicLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPicLeft == null) {
        break missingId;
      }

      id = R.id.iv_pic_right;
      ShapeableImageView ivPicRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPicRight == null) {
        break missingId;
      }

      id = R.id.ll_list_sort_by;
      LinearLayout llListSortBy = ViewBindings.findChildViewById(rootView, id);
      if (llListSortBy == null) {
        break missingId;
      }

      id = R.id.ll_mask_after_click;
      LinearLayout llMaskAfterClick = ViewBindings.findChildViewById(rootView, id);
      if (llMaskAfterClick == null) {
        break missingId;
      }

      id = R.id.ll_mask_setting;
      LinearLayoutCompat llMaskSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMaskSetting == null) {
        break missingId;
      }

      id = R.id.ll_only_pronounce;
      LinearLayout llOnlyPronounce = ViewBindings.findChildViewById(rootView, id);
      if (llOnlyPronounce == null) {
        break missingId;
      }

      id = R.id.ll_serial;
      LinearLayout llSerial = ViewBindings.findChildViewById(rootView, id);
      if (llSerial == null) {
        break missingId;
      }

      id = R.id.ll_vibrate;
      LinearLayout llVibrate = ViewBindings.findChildViewById(rootView, id);
      if (llVibrate == null) {
        break missingId;
      }

      id = R.id.ll_voc_position;
      LinearLayout llVocPosition = ViewBindings.findChildViewById(rootView, id);
      if (llVocPosition == null) {
        break missingId;
      }

      id = R.id.rb_centered;
      RadioButton rbCentered = ViewBindings.findChildViewById(rootView, id);
      if (rbCentered == null) {
        break missingId;
      }

      id = R.id.rb_green;
      RadioButton rbGreen = ViewBindings.findChildViewById(rootView, id);
      if (rbGreen == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_number_of_markers;
      RadioButton rbNumberOfMarkers = ViewBindings.findChildViewById(rootView, id);
      if (rbNumberOfMarkers == null) {
        break missingId;
      }

      id = R.id.rb_red;
      RadioButton rbRed = ViewBindings.findChildViewById(rootView, id);
      if (rbRed == null) {
        break missingId;
      }

      id = R.id.rb_serial_number;
      RadioButton rbSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (rbSerialNumber == null) {
        break missingId;
      }

      id = R.id.rb_serial_number_and_number_of_markers;
      RadioButton rbSerialNumberAndNumberOfMarkers = ViewBindings.findChildViewById(rootView, id);
      if (rbSerialNumberAndNumberOfMarkers == null) {
        break missingId;
      }

      // The radio groups are looked up independently of the radio buttons. Nothing here checks
      // that a button sits inside a given group, only that each id exists somewhere under the
      // root.
      id = R.id.rg_theme;
      RadioGroup rgTheme = ViewBindings.findChildViewById(rootView, id);
      if (rgTheme == null) {
        break missingId;
      }

      id = R.id.rg_sort_type;
      RadioGroup rgSortType = ViewBindings.findChildViewById(rootView, id);
      if (rgSortType == null) {
        break missingId;
      }

      id = R.id.rg_voc_position;
      RadioGroup rgVocPosition = ViewBindings.findChildViewById(rootView, id);
      if (rgVocPosition == null) {
        break missingId;
      }

      // The four switches are found in the same way. A view with the right id but a type other
      // than SwitchMaterial fails at the cast on assignment, not at the null check.
      id = R.id.switch_mask_after_click;
      SwitchMaterial switchMaskAfterClick = ViewBindings.findChildViewById(rootView, id);
      if (switchMaskAfterClick == null) {
        break missingId;
      }

      id = R.id.switch_new_line;
      SwitchMaterial switchNewLine = ViewBindings.findChildViewById(rootView, id);
      if (switchNewLine == null) {
        break missingId;
      }

      id = R.id.switch_pronounce_only;
      SwitchMaterial switchPronounceOnly = ViewBindings.findChildViewById(rootView, id);
      if (switchPronounceOnly == null) {
        break missingId;
      }

      id = R.id.switch_vibrate;
      SwitchMaterial switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      // The text views come last, so a layout missing only one of them still runs every earlier
      // lookup first and then fails naming that text view's id.
      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_list_sort_by;
      TextView tvListSortBy = ViewBindings.findChildViewById(rootView, id);
      if (tvListSortBy == null) {
        break missingId;
      }

      id = R.id.tv_mark_is_unfamiliarity_color;
      TextView tvMarkIsUnfamiliarityColor = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkIsUnfamiliarityColor == null) {
        break missingId;
      }

      id = R.id.tv_mask_after_click;
      TextView tvMaskAfterClick = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskAfterClick == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_new_line;
      TextView tvNewLine = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLine == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_pronounce_only;
      TextView tvPronounceOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvPronounceOnly == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_vibrate;
      TextView tvVibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrate == null) {
        break missingId;
      }

      id = R.id.tv_voc_position;
      TextView tvVocPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvVocPosition == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. toolbar is passed as its
      // binding, not as a View.
      return new ActivityItemClickSettingBinding((LinearLayoutCompat) rootView, clClickArea,
          clPrSetting, binding_include, ivPicAll, ivPicLeft, ivPicRight,
          llListSortBy, llMaskAfterClick, llMaskSetting, llOnlyPronounce, llSerial,
          llVibrate, llVocPosition, rbCentered, rbGreen, rbLeft, rbNumberOfMarkers, rbRed,
          rbSerialNumber, rbSerialNumberAndNumberOfMarkers, rgTheme, rgSortType, rgVocPosition,
          switchMaskAfterClick, switchNewLine, switchPronounceOnly, switchVibrate, tvDefault, tvLeft,
          tvListSortBy, tvMarkIsUnfamiliarityColor, tvMaskAfterClick, tvTip, tvNewLine,
          tvDescription, tvPronounceOnly, tvRight, tvVibrate, tvVocPosition);
    }
    // getResourceName turns the saved id into a full name of the form package:type/entry. For
    // example, with only tv_tip missing, the message ends in id/tv_tip. It is called only on this
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads give either a
    // complete binding or an exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
