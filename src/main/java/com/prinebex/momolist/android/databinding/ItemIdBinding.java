/*
 * Binds an already inflated CardView item to typed references for its emoji icon, hint text and
 * name text. bind looks up each child by resource ID in a fixed order and builds the binding only
 * when all three are found. Otherwise it throws a NullPointerException that names the first
 * missing ID.
 */
package com.prinebex.momolist.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ItemIdBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final AppCompatImageView emojiIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView nameText;

  public ItemIdBinding(@NonNull CardView rootView, @NonNull CardView rootCard,
      @NonNull AppCompatImageView emojiIcon, @NonNull TextView hintText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.emojiIcon = emojiIcon;
    this.hintText = hintText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view whose lookup failed.
    int id;
    missingId: {
      // rootCard is the root itself cast, not a looked-up child, so it never fails an ID check but
      // throws ClassCastException if the root is not a CardView.
      CardView rootCard = (CardView) rootView;

      id = R.id.emoji_icon;
      AppCompatImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemIdBinding((CardView) rootView, rootCard, emojiIcon, hintText, nameText);
    }
    // getResourceName turns the failed int ID back into its full resource name, so a layout
    // lacking only the hint view yields a message ending in id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
