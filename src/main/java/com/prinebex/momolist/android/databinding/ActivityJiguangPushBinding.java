/*
 * Binds the layout activity_jiguang_push, whose root is a LinearLayoutCompat holding two included
 * layouts. inflate builds the tree and calls bind. bind finds each include by id, wraps it in its
 * own binding (ItemSettingBinding and ToolbarBinding) and passes both to the constructor. A
 * missing id makes bind throw a NullPointerException naming it.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ActivityJiguangPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ItemSettingBinding itemRegistration;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityJiguangPushBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemSettingBinding itemRegistration, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.itemRegistration = itemRegistration;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJiguangPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJiguangPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jiguang_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJiguangPushBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The id searched is R.id.item_registration_id, while the field is named itemRegistration.
      // It is this id that must exist in the layout.
      id = R.id.item_registration_id;
      View itemRegistration = ViewBindings.findChildViewById(rootView, id);
      if (itemRegistration == null) {
        break missingId;
      }
      // The include is wrapped before the toolbar lookup, so an exception from
      // ItemSettingBinding.bind leaves this method before the toolbar is searched.
      ItemSettingBinding binding_itemRegistration = ItemSettingBinding.bind(itemRegistration);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityJiguangPushBinding((LinearLayoutCompat) rootView, binding_itemRegistration,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
