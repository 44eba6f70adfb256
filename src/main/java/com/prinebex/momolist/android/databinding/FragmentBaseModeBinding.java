/*
 * Binds the listening-mode screen: an inner container, an empty-state hint, a ViewPager2 of pages,
 * a played-count row with progress text, a MusicPlayingAnimation view and five image views used as
 * controls. bind looks up all eleven children by id in a fixed order and builds the holder only
 * when every one is present. The inflate overloads are wrappers that create the layout and call
 * bind. The holder stores references only, so state such as visibility lives in the views and in
 * the code that uses them.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.MusicPlayingAnimation;

/**
 * Views of the basic listening mode: word pages and the player controls.
 */
public final class FragmentBaseModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root, separate from rootView; both fields have the same type, so
   * only the id tells them apart.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final ViewPager2 vp2Focus;

  @NonNull
  public final LinearLayout llPlayedCount;

  @NonNull
  public final TextView tvProgress;

  /**
   * A custom view type from the app's core widget package. The lookup is unchecked, so a view of a
   * different class at music_play_animation throws ClassCastException in bind.
   */
  @NonNull
  public final MusicPlayingAnimation musicPlayAnimation;

  @NonNull
  public final ImageView ivPlayMode;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivListMenu;

  /**
   * A public constructor that takes every view as given; only bind checks the ids before
   * construction.
   */
  public FragmentBaseModeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootContainer, @NonNull TextView tvEmptyHint, @NonNull ViewPager2 vp2Focus, @NonNull LinearLayout llPlayedCount, @NonNull TextView tvProgress, @NonNull MusicPlayingAnimation musicPlayAnimation, @NonNull ImageView ivPlayMode, @NonNull ImageView ivLast, @NonNull ImageView ivPlay, @NonNull ImageView ivNext, @NonNull ImageView ivListMenu) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.tvEmptyHint = tvEmptyHint;
    this.vp2Focus = vp2Focus;
    this.llPlayedCount = llPlayedCount;
    this.tvProgress = tvProgress;
    this.musicPlayAnimation = musicPlayAnimation;
    this.ivPlayMode = ivPlayMode;
    this.ivLast = ivLast;
    this.ivPlay = ivPlay;
    this.ivNext = ivNext;
    this.ivListMenu = ivListMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the inflated layout and not the parent, and can
    // cast it.
    View root = inflater.inflate(R.layout.fragment_base_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseModeBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups. For example, if root_container through tv_progress are present and
    // music_play_animation is absent, five lookups succeed, the sixth breaks with id set to
    // music_play_animation, and the last five are never tried.
    missingId: {
      // findChildViewById searches the root's children, so the root's own id never satisfies this
      // lookup.
      id = R.id.root_container;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.vp2_focus;
      ViewPager2 vp2Focus = ViewBindings.findChildViewById(rootView, id);
      if (vp2Focus == null) {
        break missingId;
      }

      id = R.id.ll_played_count;
      LinearLayout llPlayedCount = ViewBindings.findChildViewById(rootView, id);
      if (llPlayedCount == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.music_play_animation;
      MusicPlayingAnimation musicPlayAnimation = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayAnimation == null) {
        break missingId;
      }

      id = R.id.iv_play_mode;
      ImageView ivPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMode == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_list_menu;
      ImageView ivListMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivListMenu == null) {
        break missingId;
      }

      // Twelve arguments: the root plus the eleven children, in field order.
      return new FragmentBaseModeBinding((ConstraintLayout) rootView, rootContainer, tvEmptyHint, vp2Focus, llPlayedCount, tvProgress, musicPlayAnimation, ivPlayMode, ivLast, ivPlay, ivNext, ivListMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
