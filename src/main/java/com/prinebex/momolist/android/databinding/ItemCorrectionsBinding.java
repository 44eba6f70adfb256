/*
 * Binds item_corrections, a ConstraintLayout root with a title layout, a nested interaction
 * layout, three ShapeableImageViews, the iv_private ImageView and two text views. inflate builds
 * the tree and passes it to bind. bind looks up eight children in a fixed order and wraps
 * interaction_view in its own LayoutReadingInteractionBinding. It then builds the binding, or
 * throws NullPointerException naming the first missing ID.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinebex.momolist.android.R;

public final class ItemCorrectionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Nested binding built from the interaction_view subtree by
   * LayoutReadingInteractionBinding.bind, not a plain view reference.
   */
  @NonNull
  public final LayoutReadingInteractionBinding interactionView;

  /**
   * Field names differ from layout IDs: titleLayout is cl_title, avatarImage iv_avatar, likeImage
   * iv_like, playImage iv_play_pr, nameText tv_name, scoreText tv_score.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView likeImage;

  @NonNull
  public final ShapeableImageView playImage;

  @NonNull
  public final ImageView ivPrivate;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scoreText;

  public ItemCorrectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout,
      @NonNull LayoutReadingInteractionBinding interactionView,
      @NonNull ShapeableImageView avatarImage, @NonNull ShapeableImageView likeImage,
      @NonNull ShapeableImageView playImage, @NonNull ImageView ivPrivate,
      @NonNull TextView nameText, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.interactionView = interactionView;
    this.avatarImage = avatarImage;
    this.likeImage = likeImage;
    this.playImage = playImage;
    this.ivPrivate = ivPrivate;
    this.nameText = nameText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCorrectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root, not parent, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_corrections, parent, false);
    if (attachToParent) {
      // Manual attach after inflation; parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCorrectionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the block is left on the first null. Example: if cl_title
    // and interaction_view exist but iv_avatar does not, id equals R.id.iv_avatar and the
    // exception names it.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.interaction_view;
      // Looked up as a plain View because only its ID matters here; its subtree is then handed to
      // the nested binding's bind.
      View interactionView = ViewBindings.findChildViewById(rootView, id);
      if (interactionView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it raises surfaces ahead of a missing
      // iv_avatar or later view.
      LayoutReadingInteractionBinding binding_interactionView = LayoutReadingInteractionBinding.bind(interactionView);

      id = R.id.iv_avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ShapeableImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.iv_play_pr;
      ShapeableImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.iv_private;
      ImageView ivPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // Argument order must match the constructor; swapping two ShapeableImageView arguments would
      // still compile but wire the wrong views.
      return new ItemCorrectionsBinding((ConstraintLayout) rootView, titleLayout,
          binding_interactionView, avatarImage, likeImage, playImage, ivPrivate, nameText,
          scoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
