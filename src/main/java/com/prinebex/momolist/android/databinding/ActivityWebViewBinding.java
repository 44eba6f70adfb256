/*
 * Maps the web-view screen's inflated layout onto typed fields. inflate creates the view tree,
 * bind looks up each required child by id, and the private constructor stores what bind found. The
 * toolbar child is wrapped in its own ToolbarBinding, and tvTitle is taken from that nested
 * binding instead of being looked up again, so it is the same TextView as toolbar.titleContent. A
 * missing id makes bind throw, so no field is ever left null.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * View binding for R.layout.activity_web_view, the screen of BaseWebViewActivity: the toolbar
 * include, whose title view is also reachable as tvTitle, and the frame the web view is added to.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    // This is an alias, not a second lookup, so tvTitle always refers to whatever view the nested
    // toolbar binding holds as titleContent.
    this.tvTitle = toolbar.titleContent;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, because with true it would return the parent instead
    // of the inflated layout. Adding the view is left to the next step, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and breaks out of the
    // block, id still names the missing view, and only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWebViewBinding((LinearLayout) rootView, binding_toolbar,
          webViewContainer);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view readably and not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
