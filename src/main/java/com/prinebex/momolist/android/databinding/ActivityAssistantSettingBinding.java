/*
 * Holds references to the views of the assistant settings layout: the included toolbar, an
 * entrance row, and a switch with its label for showing AI tools. inflate creates the layout
 * unattached, adds it to the parent if asked, and calls bind. bind finds each view by ID in order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

public final class ActivityAssistantSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout llAiAssistantEntrance;

  @NonNull
  public final SwitchMaterial switchShowAiTools;

  @NonNull
  public final TextView tvShowAiTools;

  /**
   * Stores the views as given, with no null or type checks.
   */
  public ActivityAssistantSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull LinearLayout llAiAssistantEntrance,
      @NonNull SwitchMaterial switchShowAiTools, @NonNull TextView tvShowAiTools) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.llAiAssistantEntrance = llAiAssistantEntrance;
    this.switchShowAiTools = switchShowAiTools;
    this.tvShowAiTools = tvShowAiTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistantSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistantSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that root is the layout itself and not the parent; attaching is done
    // just below.
    View root = inflater.inflate(R.layout.activity_assistant_setting, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistantSettingBinding bind(@NonNull View rootView) {
    int id;
    // A break skips to the exception below with id still set to the view that was not found.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include's root becomes its own ToolbarBinding, which checks its own views.
      ToolbarBinding toolbar = ToolbarBinding.bind(include);

      id = R.id.ll_ai_assistant_entrance;
      LinearLayout llAiAssistantEntrance = ViewBindings.findChildViewById(rootView, id);
      if (llAiAssistantEntrance == null) {
        break missingId;
      }

      id = R.id.switch_show_ai_tools;
      SwitchMaterial switchShowAiTools = ViewBindings.findChildViewById(rootView, id);
      if (switchShowAiTools == null) {
        break missingId;
      }

      id = R.id.tv_show_ai_tools;
      TextView tvShowAiTools = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAiTools == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityAssistantSettingBinding((ConstraintLayout) rootView, toolbar,
          llAiAssistantEntrance, switchShowAiTools, tvShowAiTools);
    }
    // Example: a missing switch_show_ai_tools gives a message ending in
    // package:id/switch_show_ai_tools.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
