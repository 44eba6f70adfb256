/*
 * Binds the views of R.layout.activity_personal_center, thirty children under a LinearLayoutCompat
 * root, into final fields so callers can use them without their own lookups. Either inflate method
 * inflates the layout and passes its root to bind, the only place here where instances are built
 * from a view tree. bind looks up each child by id in a fixed order and calls the constructor only
 * after all thirty are found. The first absent id stops the search and is reported in a
 * NullPointerException, and no field is reassigned after construction.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.prinebex.momolist.android.R;

public final class ActivityPersonalCenterBinding implements ViewBinding {
  /**
   * The layout root; bind casts the incoming view to LinearLayoutCompat after all lookups succeed,
   * so a root of another class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * bt_sync is the first id bind looks up, so a layout without it reports bt_sync even when other
   * views are missing too.
   */
  @NonNull
  public final MaterialButton btSync;

  /**
   * Declared second, but taken as the sixteenth constructor argument after include; the
   * constructor's parameter order, not the field order, is what bind must follow.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ConstraintLayout clDailyQuestion;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final CardView cvDailyQuestion;

  @NonNull
  public final CardView cvEquipmentUnlock;

  @NonNull
  public final CardView cvLock;

  @NonNull
  public final CardView cvMyContent;

  @NonNull
  public final CardView cvTanbiBalance;

  @NonNull
  public final ImageButton ibAi;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibCustomerService;

  @NonNull
  public final ImageButton ibNewMessage;

  @NonNull
  public final ImageButton ibSetting;

  /**
   * A ConstraintLayout found by R.id.include and stored directly rather than wrapped in a nested
   * binding, so its children have no fields here.
   */
  @NonNull
  public final ConstraintLayout include;

  @NonNull
  public final ShapeableImageView ivDailyQuestion;

  @NonNull
  public final ShapeableImageView ivEquipmentUnlock;

  @NonNull
  public final ShapeableImageView ivMyContent;

  @NonNull
  public final ShapeableImageView ivTanbiBalance;

  /**
   * A ConstraintLayout Placeholder helper found by R.id.placeHolder, an id written in camel case
   * unlike the snake_case ids around it.
   */
  @NonNull
  public final Placeholder placeHolder;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDailyQuestion;

  @NonNull
  public final TextView tvDailyQuestionHint;

  @NonNull
  public final TextView tvEquipmentUnlock;

  /**
   * Found by R.id.equipment_unlock_hint_text, an id without the tv_ prefix its neighbors use;
   * tanbiBalanceHintText follows the same pattern with R.id.tanbi_balance_hint_text.
   */
  @NonNull
  public final TextView equipmentUnlockHintText;

  @NonNull
  public final TextView tvMyContent;

  @NonNull
  public final TextView tvMyContentHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTanbiBalance;

  /**
   * The last child bind looks up, so every other view has been found before this one is checked.
   */
  @NonNull
  public final TextView tanbiBalanceHintText;

  /**
   * Takes the root and all thirty children by position. There are ten TextViews and five each of
   * ShapeableImageView, CardView and ImageButton, so swapping two arguments of the same type still
   * compiles. bind's argument list must therefore stay in step with this signature.
   */
  public ActivityPersonalCenterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btSync, @NonNull ConstraintLayout clDailyQuestion,
      @NonNull ConstraintLayout clMenu, @NonNull CardView cvDailyQuestion,
      @NonNull CardView cvEquipmentUnlock, @NonNull CardView cvLock, @NonNull CardView cvMyContent,
      @NonNull CardView cvTanbiBalance, @NonNull ImageButton ibAi, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibCustomerService, @NonNull ImageButton ibNewMessage,
      @NonNull ImageButton ibSetting, @NonNull ConstraintLayout include,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivDailyQuestion,
      @NonNull ShapeableImageView ivEquipmentUnlock, @NonNull ShapeableImageView ivMyContent,
      @NonNull ShapeableImageView ivTanbiBalance, @NonNull Placeholder placeHolder,
      @NonNull TextView tvBadge, @NonNull TextView tvDailyQuestion,
      @NonNull TextView tvDailyQuestionHint, @NonNull TextView tvEquipmentUnlock,
      @NonNull TextView equipmentUnlockHintText, @NonNull TextView tvMyContent,
      @NonNull TextView tvMyContentHint, @NonNull TextView tvName, @NonNull TextView tvTanbiBalance,
      @NonNull TextView tanbiBalanceHintText) {
    this.rootView = rootView;
    this.btSync = btSync;
    this.clDailyQuestion = clDailyQuestion;
    this.clMenu = clMenu;
    this.cvDailyQuestion = cvDailyQuestion;
    this.cvEquipmentUnlock = cvEquipmentUnlock;
    this.cvLock = cvLock;
    this.cvMyContent = cvMyContent;
    this.cvTanbiBalance = cvTanbiBalance;
    this.ibAi = ibAi;
    this.ibBack = ibBack;
    this.ibCustomerService = ibCustomerService;
    this.ibNewMessage = ibNewMessage;
    this.ibSetting = ibSetting;
    this.include = include;
    this.ivAvatar = ivAvatar;
    this.ivDailyQuestion = ivDailyQuestion;
    this.ivEquipmentUnlock = ivEquipmentUnlock;
    this.ivMyContent = ivMyContent;
    this.ivTanbiBalance = ivTanbiBalance;
    this.placeHolder = placeHolder;
    this.tvBadge = tvBadge;
    this.tvDailyQuestion = tvDailyQuestion;
    this.tvDailyQuestionHint = tvDailyQuestionHint;
    this.tvEquipmentUnlock = tvEquipmentUnlock;
    this.equipmentUnlockHintText = equipmentUnlockHintText;
    this.tvMyContent = tvMyContent;
    this.tvMyContentHint = tvMyContentHint;
    this.tvName = tvName;
    this.tvTanbiBalance = tvTanbiBalance;
    this.tanbiBalanceHintText = tanbiBalanceHintText;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat so callers need no cast; it
   * returns the same root on every call.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; with true it would return parent,
    // and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, since addView is called on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether inflated here or elsewhere; each call
   * searches the tree again and returns a new instance.
   */
  @NonNull
  public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup and left unchanged after a null result, so the break leaves it
    // naming the missing view; the code after this block runs only through a break.
    missingId: {
      id = R.id.bt_sync;
      // The result is assigned to a MaterialButton local, so a view under bt_sync of another class
      // throws ClassCastException instead of taking the missing-id path; the same holds for every
      // typed lookup below.
      MaterialButton btSync = ViewBindings.findChildViewById(rootView, id);
      if (btSync == null) {
        break missingId;
      }

      id = R.id.cl_daily_question;
      ConstraintLayout clDailyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (clDailyQuestion == null) {
        break missingId;
      }

      id = R.id.cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.cv_daily_question;
      CardView cvDailyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cvDailyQuestion == null) {
        break missingId;
      }

      id = R.id.cv_equipment_unlock;
      CardView cvEquipmentUnlock = ViewBindings.findChildViewById(rootView, id);
      if (cvEquipmentUnlock == null) {
        break missingId;
      }

      id = R.id.cv_lock;
      CardView cvLock = ViewBindings.findChildViewById(rootView, id);
      if (cvLock == null) {
        break missingId;
      }

      id = R.id.cv_my_content;
      CardView cvMyContent = ViewBindings.findChildViewById(rootView, id);
      if (cvMyContent == null) {
        break missingId;
      }

      id = R.id.cv_tanbi_balance;
      CardView cvTanbiBalance = ViewBindings.findChildViewById(rootView, id);
      if (cvTanbiBalance == null) {
        break missingId;
      }

      id = R.id.ib_ai;
      ImageButton ibAi = ViewBindings.findChildViewById(rootView, id);
      if (ibAi == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_customer_service;
      ImageButton ibCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ibCustomerService == null) {
        break missingId;
      }

      id = R.id.ib_new_message;
      ImageButton ibNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (ibNewMessage == null) {
        break missingId;
      }

      id = R.id.ib_setting;
      ImageButton ibSetting = ViewBindings.findChildViewById(rootView, id);
      if (ibSetting == null) {
        break missingId;
      }

      id = R.id.include;
      // Stored as a ConstraintLayout, so the view with id include must be one, or the assignment
      // throws.
      ConstraintLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_daily_question;
      ShapeableImageView ivDailyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyQuestion == null) {
        break missingId;
      }

      id = R.id.iv_equipment_unlock;
      ShapeableImageView ivEquipmentUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipmentUnlock == null) {
        break missingId;
      }

      id = R.id.iv_my_content;
      ShapeableImageView ivMyContent = ViewBindings.findChildViewById(rootView, id);
      if (ivMyContent == null) {
        break missingId;
      }

      id = R.id.iv_tanbi_balance;
      ShapeableImageView ivTanbiBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivTanbiBalance == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_daily_question;
      TextView tvDailyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyQuestion == null) {
        break missingId;
      }

      id = R.id.tv_daily_question_hint;
      TextView tvDailyQuestionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyQuestionHint == null) {
        break missingId;
      }

      id = R.id.tv_equipment_unlock;
      TextView tvEquipmentUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentUnlock == null) {
        break missingId;
      }

      id = R.id.equipment_unlock_hint_text;
      TextView equipmentUnlockHintText = ViewBindings.findChildViewById(rootView, id);
      if (equipmentUnlockHintText == null) {
        break missingId;
      }

      id = R.id.tv_my_content;
      TextView tvMyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMyContent == null) {
        break missingId;
      }

      id = R.id.tv_my_content_hint;
      TextView tvMyContentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMyContentHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tanbi_balance;
      TextView tvTanbiBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTanbiBalance == null) {
        break missingId;
      }

      id = R.id.tanbi_balance_hint_text;
      TextView tanbiBalanceHintText = ViewBindings.findChildViewById(rootView, id);
      if (tanbiBalanceHintText == null) {
        break missingId;
      }

      // Arguments follow the lookup order, which matches the constructor's parameters after the
      // root; the root cast throws ClassCastException if the view is not a LinearLayoutCompat.
      return new ActivityPersonalCenterBinding((LinearLayoutCompat) rootView, btSync,
          clDailyQuestion, clMenu, cvDailyQuestion, cvEquipmentUnlock, cvLock, cvMyContent,
          cvTanbiBalance, ibAi, ibBack, ibCustomerService, ibNewMessage, ibSetting, include,
          ivAvatar, ivDailyQuestion, ivEquipmentUnlock, ivMyContent, ivTanbiBalance, placeHolder,
          tvBadge, tvDailyQuestion, tvDailyQuestionHint, tvEquipmentUnlock, equipmentUnlockHintText,
          tvMyContent, tvMyContentHint, tvName, tvTanbiBalance, tanbiBalanceHintText);
    }
    // Example: if tv_name is the first missing view, twenty-seven lookups have already succeeded
    // and the message ends with ':id/tv_name'.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so every value bind does return satisfies its @NonNull
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
