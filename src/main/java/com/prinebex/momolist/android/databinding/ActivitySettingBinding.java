/*
 * Binds the settings layout: a log-out card and its text, a RecyclerView of settings, a user id
 * text and the toolbar. inflate inflates R.layout.activity_setting and passes it to bind. bind
 * resolves each child by id in order, wraps the toolbar in a ToolbarBinding, and stops at the
 * first missing id with a NullPointerException carrying that id's resource name.
 */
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CardView logOutCard;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView settingList;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView uidText;

  public ActivitySettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView logOutCard,
      @NonNull ToolbarBinding toolbar, @NonNull RecyclerView settingList, @NonNull TextView tvLogOut,
      @NonNull TextView uidText) {
    this.rootView = rootView;
    this.logOutCard = logOutCard;
    this.toolbar = toolbar;
    this.settingList = settingList;
    this.tvLogOut = tvLogOut;
    this.uidText = uidText;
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
    // The parent only shapes layout params here; when attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order log_out_card, toolbar, setting_list, tv_log_out, tv_uid, and the
    // first one that returns null ends the block with id still set to it.
    missingId: {
      id = R.id.log_out_card;
      CardView logOutCard = ViewBindings.findChildViewById(rootView, id);
      if (logOutCard == null) {
        break missingId;
      }

      // The toolbar toolbar uses the id toolbar in this layout.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to ToolbarBinding, which fails in turn if its own required
      // children are absent.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      id = R.id.setting_list;
      RecyclerView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      // The field uidText is filled from the view with id tv_uid, so renaming that id in the
      // layout means changing this lookup as well.
      id = R.id.tv_uid;
      TextView uidText = ViewBindings.findChildViewById(rootView, id);
      if (uidText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type makes this cast throw.
      return new ActivitySettingBinding((LinearLayoutCompat) rootView, logOutCard, binding_include,
          settingList, tvLogOut, uidText);
    }
    // Reached only through a break, so id is the first absent view in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
