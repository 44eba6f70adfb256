/*
 * Builds typed references to a toolbar layout whose root is a ConstraintLayout, from a view the
 * caller has already inflated. bind looks up ten child views by resource ID in a fixed order. Once
 * every lookup succeeds, bind passes them with the root to the constructor, and getRoot returns
 * that root. contentLayout is not a separate child: it is the root cast to ConstraintLayout, so
 * contentLayout and rootView are the same object.
 */
package com.prinebex.momolist.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton endIcon;

  @NonNull
  public final ImageButton endIcon2;

  @NonNull
  public final TextView endText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton startIcon;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final ImageView titleDrawableEnd;

  public ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton endIcon,
      @NonNull ImageButton endIcon2, @NonNull TextView endText,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageButton startIcon,
      @NonNull TextView startText, @NonNull TextView subTitle, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleContent, @NonNull ImageView titleDrawableEnd) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.endIcon2 = endIcon2;
    this.endText = endText;
    this.contentLayout = contentLayout;
    this.startIcon = startIcon;
    this.startText = startText;
    this.subTitle = subTitle;
    this.titleLayout = titleLayout;
    this.titleContent = titleContent;
    this.titleDrawableEnd = titleDrawableEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the first view
    // that was not found. For example, if end_icon is found but end_icon_2 is not, the exception
    // names end_icon_2 and start_icon onward are never searched.
    int id;
    missingId: {
      id = R.id.end_icon;
      ImageButton endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.end_icon_2;
      ImageButton endIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (endIcon2 == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      // The root is cast here, after three lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only if end_icon, end_icon_2 and end_text were all found; otherwise the
      // missing-view exception is thrown first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.start_icon;
      ImageButton startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.title_drawable_end;
      ImageView titleDrawableEnd = ViewBindings.findChildViewById(rootView, id);
      if (titleDrawableEnd == null) {
        break missingId;
      }

      return new ToolbarBinding((ConstraintLayout) rootView, endIcon, endIcon2, endText,
          contentLayout, startIcon, startText, subTitle, titleLayout, titleContent,
          titleDrawableEnd);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
