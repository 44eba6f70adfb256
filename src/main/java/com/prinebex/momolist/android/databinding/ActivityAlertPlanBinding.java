/*
 * Maps the activity_alert_plan layout onto typed fields: buttons, two list pickers, labels,
 * dividers, layout groups and a Placeholder, plus an included toolbar found under id tb. Both
 * inflate overloads build the tree without attaching it during inflation, then defer to bind. bind
 * looks up each id in one fixed sequence and stops at the first miss with a NullPointerException
 * naming that id. A successful bind returns a binding whose fields stay fixed, and getRoot exposes
 * the LinearLayoutCompat root for callers to place.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.scrollpicker.ListPicker;

/**
 * Binding for activity_alert_plan: 26 required views plus the tb include, held as a nested
 * ToolbarBinding. All fields are final and fixed at construction.
 */
public final class ActivityAlertPlanBinding implements ViewBinding {
  /**
   * Obtained by casting the view given to bind, so the layout's root element must be a
   * LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Looked up under R.id.bt_start_study, an id that does not match the field name, so renaming
   * that id in the layout means changing the lookup in bind.
   */
  @NonNull
  public final MaterialButton btnStudy;

  @NonNull
  public final LinearLayoutCompat clOrder;

  @NonNull
  public final ConstraintLayout clStartStudyParent;

  @NonNull
  public final ConstraintLayout clStudyPlan;

  /**
   * Both dividers are typed as plain View, so the layout may use any widget for these ids without
   * a cast failing.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Declared as an ImageView, so the element with this id must be an ImageView or a subclass of
   * it.
   */
  @NonNull
  public final ImageView btnReviewCycleTips;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llPressureValue;

  @NonNull
  public final LinearLayoutCompat llReviewCycle;

  /**
   * Held as a LinearLayout; changing the layout element to another widget type requires changing
   * this field, the constructor parameter and the lookup together.
   */
  @NonNull
  public final LinearLayout btnPreviewStudyPlan;

  @NonNull
  public final LinearLayout llWordListOfBook;

  /**
   * Both pickers are the ListPicker widget; the binding only holds them and sets no values or
   * listeners.
   */
  @NonNull
  public final ListPicker pickerDay;

  @NonNull
  public final ListPicker pickerWeek;

  /**
   * A ConstraintLayout Placeholder is resolved like any other child and must exist under this id.
   */
  @NonNull
  public final Placeholder placeHolder;

  /**
   * The include is held as a binding, not a view. Its children are reached through this object,
   * and the lookup uses the id tb rather than include.
   */
  @NonNull
  public final ToolbarBinding tb;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvMaximumPressureValue;

  @NonNull
  public final TextView tvMaximumWordNumPerDay;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView cycleLabel;

  @NonNull
  public final TextView tvReviewCycleTitle;

  @NonNull
  public final TextView tvStudyPlanTable;

  @NonNull
  public final TextView tvWordListOfBook;

  @NonNull
  public final TextView tvWordNum;

  @NonNull
  public final TextView tvPressureLevel;

  /**
   * Last in both the field order and the lookup sequence, so it is reported missing only when
   * every earlier view was found.
   */
  @NonNull
  public final MaterialButton btnDone;

  /**
   * bind passes all arguments by position. Many neighbouring parameters share a type, such as the
   * run of TextViews or the two ListPickers, so a reordering mismatch compiles and swaps views
   * silently.
   */
  public ActivityAlertPlanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnStudy, @NonNull LinearLayoutCompat clOrder,
      @NonNull ConstraintLayout clStartStudyParent, @NonNull ConstraintLayout clStudyPlan,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView btnReviewCycleTips,
      @NonNull ImageView ivSelected, @NonNull LinearLayout llPressureValue,
      @NonNull LinearLayoutCompat llReviewCycle, @NonNull LinearLayout btnPreviewStudyPlan,
      @NonNull LinearLayout llWordListOfBook, @NonNull ListPicker pickerDay,
      @NonNull ListPicker pickerWeek, @NonNull Placeholder placeHolder,
      @NonNull ToolbarBinding tb, @NonNull TextView tvDayTitle,
      @NonNull TextView tvCompleteTime, @NonNull TextView tvListTitle,
      @NonNull TextView tvMaximumPressureValue, @NonNull TextView tvMaximumWordNumPerDay,
      @NonNull TextView tvNum, @NonNull TextView cycleLabel,
      @NonNull TextView tvReviewCycleTitle, @NonNull TextView tvStudyPlanTable,
      @NonNull TextView tvWordListOfBook, @NonNull TextView tvWordNum, @NonNull TextView tvPressureLevel, @NonNull MaterialButton btnDone) {
    this.rootView = rootView;
    this.btnStudy = btnStudy;
    this.clOrder = clOrder;
    this.clStartStudyParent = clStartStudyParent;
    this.clStudyPlan = clStudyPlan;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.btnReviewCycleTips = btnReviewCycleTips;
    this.ivSelected = ivSelected;
    this.llPressureValue = llPressureValue;
    this.llReviewCycle = llReviewCycle;
    this.btnPreviewStudyPlan = btnPreviewStudyPlan;
    this.llWordListOfBook = llWordListOfBook;
    this.pickerDay = pickerDay;
    this.pickerWeek = pickerWeek;
    this.placeHolder = placeHolder;
    this.tb = tb;
    this.tvDayTitle = tvDayTitle;
    this.tvCompleteTime = tvCompleteTime;
    this.tvListTitle = tvListTitle;
    this.tvMaximumPressureValue = tvMaximumPressureValue;
    this.tvMaximumWordNumPerDay = tvMaximumWordNumPerDay;
    this.tvNum = tvNum;
    this.cycleLabel = cycleLabel;
    this.tvReviewCycleTitle = tvReviewCycleTitle;
    this.tvStudyPlanTable = tvStudyPlanTable;
    this.tvWordListOfBook = tvWordListOfBook;
    this.tvWordNum = tvWordNum;
    this.tvPressureLevel = tvPressureLevel;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root passed to the constructor, the same object bind received.
    return rootView;
  }

  @NonNull
  public static ActivityAlertPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to produce layout params
    // for, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens through addView below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_alert_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block is left at the first failure. If picker_day and tv_num are both absent, id still
    // holds R.id.picker_day when the exception is built, so only that id is named.
    missingId: {
      id = R.id.bt_start_study;
      // findChildViewById's result is cast to the assigned type. An element with this id of an
      // unrelated widget type throws ClassCastException here instead of the missing-view error.
      MaterialButton btnStudy = ViewBindings.findChildViewById(rootView, id);
      if (btnStudy == null) {
        break missingId;
      }

      id = R.id.cl_order;
      LinearLayoutCompat clOrder = ViewBindings.findChildViewById(rootView, id);
      if (clOrder == null) {
        break missingId;
      }

      id = R.id.cl_start_study_parent;
      ConstraintLayout clStartStudyParent = ViewBindings.findChildViewById(rootView, id);
      if (clStartStudyParent == null) {
        break missingId;
      }

      id = R.id.cl_study_plan;
      ConstraintLayout clStudyPlan = ViewBindings.findChildViewById(rootView, id);
      if (clStudyPlan == null) {
        break missingId;
      }

      id = R.id.divider1;
      // No narrowing cast is applied to a plain View, so only absence of the id can fail this
      // step.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.btn_review_cycle_tips;
      ImageView btnReviewCycleTips = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewCycleTips == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ll_pressure_value;
      LinearLayout llPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (llPressureValue == null) {
        break missingId;
      }

      id = R.id.ll_review_cycle;
      LinearLayoutCompat llReviewCycle = ViewBindings.findChildViewById(rootView, id);
      if (llReviewCycle == null) {
        break missingId;
      }

      id = R.id.btn_preview_study_plan;
      LinearLayout btnPreviewStudyPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewStudyPlan == null) {
        break missingId;
      }

      id = R.id.ll_word_list_of_book;
      LinearLayout llWordListOfBook = ViewBindings.findChildViewById(rootView, id);
      if (llWordListOfBook == null) {
        break missingId;
      }

      id = R.id.picker_day;
      ListPicker pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_week;
      ListPicker pickerWeek = ViewBindings.findChildViewById(rootView, id);
      if (pickerWeek == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      // The Placeholder has to be a real child carrying this id; it is found only by searching
      // below the root.
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      // The local is named tb but becomes the constructor's tb argument only after being wrapped
      // as binding_toolbar below.
      id = R.id.tb;
      View tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }
      // A missing tb include is reported under the id tb. Failures inside the tb's
      // own views come from ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(tb);

      id = R.id.tv_day_title;
      // The TextView lookups follow the toolbar, so a toolbar failure is reported before any of
      // them is checked.
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.tv_complete_time;
      TextView tvCompleteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTime == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_maximum_pressure_value;
      TextView tvMaximumPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumPressureValue == null) {
        break missingId;
      }

      id = R.id.tv_maximum_word_num_per_day;
      TextView tvMaximumWordNumPerDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumWordNumPerDay == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.cycle_label;
      TextView cycleLabel = ViewBindings.findChildViewById(rootView, id);
      if (cycleLabel == null) {
        break missingId;
      }

      id = R.id.tv_review_cycle_title;
      TextView tvReviewCycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCycleTitle == null) {
        break missingId;
      }

      id = R.id.tv_study_plan_table;
      TextView tvStudyPlanTable = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyPlanTable == null) {
        break missingId;
      }

      id = R.id.tv_word_list_of_book;
      TextView tvWordListOfBook = ViewBindings.findChildViewById(rootView, id);
      if (tvWordListOfBook == null) {
        break missingId;
      }

      id = R.id.tv_word_num;
      TextView tvWordNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordNum == null) {
        break missingId;
      }

      id = R.id.tv_pressure_level;
      TextView tvPressureLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureLevel == null) {
        break missingId;
      }


      // Checked last; with every earlier view present and this one absent, the error names
      // btn_done.
      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException and never as a missing-id error.
      return new ActivityAlertPlanBinding((LinearLayoutCompat) rootView, btnStudy, clOrder,
          clStartStudyParent, clStudyPlan, divider1, divider2, btnReviewCycleTips, ivSelected,
          llPressureValue, llReviewCycle, btnPreviewStudyPlan, llWordListOfBook, pickerDay,
          pickerWeek, placeHolder, binding_toolbar, tvDayTitle, tvCompleteTime,
          tvListTitle, tvMaximumPressureValue, tvMaximumWordNumPerDay, tvNum, cycleLabel,
          tvReviewCycleTitle, tvStudyPlanTable, tvWordListOfBook, tvWordNum, tvPressureLevel, btnDone);
    }
    // getResourceName expands the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
