/*
 * Holds direct references to the views of the activity_dictionary_setting layout, so callers avoid
 * repeated lookups. Both inflate overloads inflate the layout and then always pass the root to
 * bind. bind finds the toolbar, the placeholder and the list by id, and wraps the two included
 * layouts in their own binding objects before it constructs the holder. If any view is missing,
 * the whole bind stops with an exception, so a holder never exists with a null field.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Views of the online-dictionary settings screen: toolbar, loading placeholder and the dictionary list.
 */
public final class ActivityDictionarySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final PlaceHolderBinding placeHolder;

  @NonNull
  public final RecyclerView rvOnlineDictionary;

  public ActivityDictionarySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull PlaceHolderBinding placeHolder, @NonNull RecyclerView rvOnlineDictionary) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.placeHolder = placeHolder;
    this.rvOnlineDictionary = rvOnlineDictionary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDictionarySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDictionarySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so a given parent still supplies
    // layout params. Passing attachToParent as true needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_dictionary_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDictionarySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so after a break the id names the first
    // absent view. For example, if place_holder is missing, the exception carries that resource
    // name and the list is never searched.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      PlaceHolderBinding binding_placeHolder = PlaceHolderBinding.bind(placeHolder);

      id = R.id.rv_online_dictionary;
      RecyclerView rvOnlineDictionary = ViewBindings.findChildViewById(rootView, id);
      if (rvOnlineDictionary == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type makes bind
      // throw ClassCastException.
      return new ActivityDictionarySettingBinding((ConstraintLayout) rootView, binding_toolbar, binding_placeHolder, rvOnlineDictionary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
