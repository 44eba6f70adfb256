/*
 * Gives typed access to the views of the activity_list_setting layout, so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout resource and hands its
 * root to bind. bind finds each view by ID beneath the root and passes them to the constructor,
 * which only stores them in final fields. Every reference except ivSelected is checked, and the
 * first one not found stops bind with a NullPointerException naming its resource. The view found
 * at R.id.init_place_holder is wrapped in its own PlaceHolderBinding rather than kept as a view.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.scrollpicker.ListPicker;

public final class ActivityListSettingBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to ConstraintLayout, so the layout's
   * top-level element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.bt_start_study. Several fields, such as this one, navButton and titleText,
   * are named differently from their IDs, so match them by ID when editing the layout.
   */
  @NonNull
  public final MaterialButton startStudyButton;

  @NonNull
  public final ConstraintLayout clPicker;

  @NonNull
  public final ConstraintLayout clStartStudyParent;

  @NonNull
  public final ConstraintLayout clStudyPlan;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Holds the binding returned by PlaceHolderBinding.bind for the view at R.id.init_place_holder,
   * not that view itself, so its children are reached through this object.
   */
  @NonNull
  public final PlaceHolderBinding initPlaceHolder;

  @NonNull
  public final ImageButton navButton;

  @NonNull
  public final ImageView ivReviewCycleMore;

  /**
   * The one reference bind does not check: if R.id.iv_selected is not found under the root, this
   * field is null, and callers must test it before use.
   */
  @Nullable
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llClearClicksOfBook;

  @NonNull
  public final LinearLayoutCompat llData;

  @NonNull
  public final LinearLayout llDivideType;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llPressureValue;

  @NonNull
  public final LinearLayout llRemoveFamiliarVocsOfBook;

  @NonNull
  public final LinearLayoutCompat llReviewCycle;

  @NonNull
  public final LinearLayoutCompat llSetting;

  @NonNull
  public final LinearLayout studyPlanTableLayout;

  @NonNull
  public final LinearLayout wordListOfBookLayout;

  @NonNull
  public final ListPicker finishDayPicker;

  @NonNull
  public final ListPicker listPicker;

  /**
   * Distinct from initPlaceHolder: this is the constraint-layout Placeholder found at
   * R.id.placeHolder, kept as the view itself.
   */
  @NonNull
  public final Placeholder placeHolder;

  @NonNull
  public final RadioButton rbAToZ;

  @NonNull
  public final RadioButton rbChaptersDivide;

  @NonNull
  public final RadioButton rbCustomDivide;

  @NonNull
  public final RadioButton rbOrigin;

  @NonNull
  public final RadioButton rbRandom;

  @NonNull
  public final RadioGroup divideTypeGroup;

  @NonNull
  public final RadioGroup rgOrder;

  @NonNull
  public final SwitchMaterial clearClicksSwitch;

  @NonNull
  public final SwitchMaterial removeFamiliarVocsSwitch;

  /**
   * Here the view at R.id.toolbar is kept as a ConstraintLayout, whereas
   * ActivityLoginAccountBinding wraps its own R.id.toolbar view in a ToolbarBinding.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvClearClicksOfBook;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView expectedCompletionDateText;

  @NonNull
  public final TextView listNumText;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvMaximumPressureValue;

  @NonNull
  public final TextView maximumWordNumPerDayText;

  @NonNull
  public final TextView numsText;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvOriginalOrder;

  @NonNull
  public final TextView tvRemoveFamiliarVocsOfBook;

  @NonNull
  public final TextView reviewCycleText;

  @NonNull
  public final TextView reviewCycleTitleText;

  @NonNull
  public final TextView tvStudyPlanTable;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvWordListOfBook;

  @NonNull
  public final TextView wordNumText;

  /**
   * Performs no lookups or null checks of its own; bind is the path that verifies the views exist
   * before calling it.
   */
  public ActivityListSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton startStudyButton, @NonNull ConstraintLayout clPicker,
      @NonNull ConstraintLayout clStartStudyParent, @NonNull ConstraintLayout clStudyPlan,
      @NonNull View divider1, @NonNull View divider2, @NonNull PlaceHolderBinding initPlaceHolder,
      @NonNull ImageButton navButton, @NonNull ImageView ivReviewCycleMore,
      @Nullable ImageView ivSelected, @NonNull LinearLayout llClearClicksOfBook,
      @NonNull LinearLayoutCompat llData, @NonNull LinearLayout llDivideType,
      @NonNull LinearLayout llOrder, @NonNull LinearLayout llPressureValue,
      @NonNull LinearLayout llRemoveFamiliarVocsOfBook, @NonNull LinearLayoutCompat llReviewCycle,
      @NonNull LinearLayoutCompat llSetting, @NonNull LinearLayout studyPlanTableLayout,
      @NonNull LinearLayout wordListOfBookLayout, @NonNull ListPicker finishDayPicker,
      @NonNull ListPicker listPicker, @NonNull Placeholder placeHolder,
      @NonNull RadioButton rbAToZ, @NonNull RadioButton rbChaptersDivide,
      @NonNull RadioButton rbCustomDivide, @NonNull RadioButton rbOrigin,
      @NonNull RadioButton rbRandom, @NonNull RadioGroup divideTypeGroup, @NonNull RadioGroup rgOrder,
      @NonNull SwitchMaterial clearClicksSwitch,
      @NonNull SwitchMaterial removeFamiliarVocsSwitch, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvClearClicksOfBook, @NonNull TextView tvDayTitle,
      @NonNull TextView expectedCompletionDateText, @NonNull TextView listNumText,
      @NonNull TextView tvListTitle, @NonNull TextView tvMaximumPressureValue,
      @NonNull TextView maximumWordNumPerDayText, @NonNull TextView numsText,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvOriginalOrder,
      @NonNull TextView tvRemoveFamiliarVocsOfBook, @NonNull TextView reviewCycleText,
      @NonNull TextView reviewCycleTitleText, @NonNull TextView tvStudyPlanTable,
      @NonNull TextView titleText, @NonNull TextView tvWordListOfBook, @NonNull TextView wordNumText) {
    // Plain one-to-one assignment. Many parameters share a type, so the argument order in bind
    // must match this parameter order exactly; a swap would still compile and would put the wrong
    // view in a field.
    this.rootView = rootView;
    this.startStudyButton = startStudyButton;
    this.clPicker = clPicker;
    this.clStartStudyParent = clStartStudyParent;
    this.clStudyPlan = clStudyPlan;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.initPlaceHolder = initPlaceHolder;
    this.navButton = navButton;
    this.ivReviewCycleMore = ivReviewCycleMore;
    this.ivSelected = ivSelected;
    this.llClearClicksOfBook = llClearClicksOfBook;
    this.llData = llData;
    this.llDivideType = llDivideType;
    this.llOrder = llOrder;
    this.llPressureValue = llPressureValue;
    this.llRemoveFamiliarVocsOfBook = llRemoveFamiliarVocsOfBook;
    this.llReviewCycle = llReviewCycle;
    this.llSetting = llSetting;
    this.studyPlanTableLayout = studyPlanTableLayout;
    this.wordListOfBookLayout = wordListOfBookLayout;
    this.finishDayPicker = finishDayPicker;
    this.listPicker = listPicker;
    this.placeHolder = placeHolder;
    this.rbAToZ = rbAToZ;
    this.rbChaptersDivide = rbChaptersDivide;
    this.rbCustomDivide = rbCustomDivide;
    this.rbOrigin = rbOrigin;
    this.rbRandom = rbRandom;
    this.divideTypeGroup = divideTypeGroup;
    this.rgOrder = rgOrder;
    this.clearClicksSwitch = clearClicksSwitch;
    this.removeFamiliarVocsSwitch = removeFamiliarVocsSwitch;
    this.toolbar = toolbar;
    this.tvClearClicksOfBook = tvClearClicksOfBook;
    this.tvDayTitle = tvDayTitle;
    this.expectedCompletionDateText = expectedCompletionDateText;
    this.listNumText = listNumText;
    this.tvListTitle = tvListTitle;
    this.tvMaximumPressureValue = tvMaximumPressureValue;
    this.maximumWordNumPerDayText = maximumWordNumPerDayText;
    this.numsText = numsText;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOriginalOrder = tvOriginalOrder;
    this.tvRemoveFamiliarVocsOfBook = tvRemoveFamiliarVocsOfBook;
    this.reviewCycleText = reviewCycleText;
    this.reviewCycleTitleText = reviewCycleTitleText;
    this.tvStudyPlanTable = tvStudyPlanTable;
    this.titleText = titleText;
    this.tvWordListOfBook = tvWordListOfBook;
    this.wordNumText = wordNumText;
  }

  /**
   * Returns the view given at construction; for a binding made by bind, every other view field
   * lies beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent at inflation time.
   */
  @NonNull
  public static ActivityListSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // parent. parent, when given, only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_list_setting, parent, false);
    // Attaching is done by hand after inflation. attachToParent true needs a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. rootView must be a ConstraintLayout that holds every
   * checked ID beneath it.
   */
  @NonNull
  public static ActivityListSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed check breaks out of this labeled block and skips the return. id still holds the
    // ID just tried, which the code after the block turns into a name.
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing. With
      // both bt_start_study and cl_picker absent, only bt_start_study is named.
      id = R.id.bt_start_study;
      // findChildViewById looks among rootView's children and their descendants, not at rootView
      // itself. If the view with this ID is of another class, the typed assignment throws
      // ClassCastException.
      MaterialButton startStudyButton = ViewBindings.findChildViewById(rootView, id);
      if (startStudyButton == null) {
        break missingId;
      }

      id = R.id.cl_picker;
      ConstraintLayout clPicker = ViewBindings.findChildViewById(rootView, id);
      if (clPicker == null) {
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
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.init_place_holder;
      // Found as a plain View because it is handed straight to PlaceHolderBinding.bind below.
      View initPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (initPlaceHolder == null) {
        break missingId;
      }
      // Wraps the found view in its own binding right away. An exception thrown by
      // PlaceHolderBinding.bind propagates out of this method and never reaches the missing-ID
      // report below.
      PlaceHolderBinding binding_initPlaceHolder = PlaceHolderBinding.bind(initPlaceHolder);

      id = R.id.nav_button;
      ImageButton navButton = ViewBindings.findChildViewById(rootView, id);
      if (navButton == null) {
        break missingId;
      }

      id = R.id.iv_review_cycle_more;
      ImageView ivReviewCycleMore = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewCycleMore == null) {
        break missingId;
      }

      // id is still assigned here, but no check follows. A null result is passed to the
      // constructor as is, and the next assignment replaces id before any break can use it.
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_clear_clicks_of_book;
      LinearLayout llClearClicksOfBook = ViewBindings.findChildViewById(rootView, id);
      if (llClearClicksOfBook == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayoutCompat llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_divide_type;
      LinearLayout llDivideType = ViewBindings.findChildViewById(rootView, id);
      if (llDivideType == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_pressure_value;
      LinearLayout llPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (llPressureValue == null) {
        break missingId;
      }

      id = R.id.ll_remove_familiar_vocs_of_book;
      LinearLayout llRemoveFamiliarVocsOfBook = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveFamiliarVocsOfBook == null) {
        break missingId;
      }

      id = R.id.ll_review_cycle;
      LinearLayoutCompat llReviewCycle = ViewBindings.findChildViewById(rootView, id);
      if (llReviewCycle == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayoutCompat llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.study_plan_table_layout;
      LinearLayout studyPlanTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (studyPlanTableLayout == null) {
        break missingId;
      }

      id = R.id.word_list_of_book_layout;
      LinearLayout wordListOfBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordListOfBookLayout == null) {
        break missingId;
      }

      id = R.id.finish_day_picker;
      ListPicker finishDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (finishDayPicker == null) {
        break missingId;
      }

      id = R.id.list_picker;
      ListPicker listPicker = ViewBindings.findChildViewById(rootView, id);
      if (listPicker == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.rb_a_to_z;
      RadioButton rbAToZ = ViewBindings.findChildViewById(rootView, id);
      if (rbAToZ == null) {
        break missingId;
      }

      id = R.id.rb_chapters_divide;
      RadioButton rbChaptersDivide = ViewBindings.findChildViewById(rootView, id);
      if (rbChaptersDivide == null) {
        break missingId;
      }

      id = R.id.rb_custom_divide;
      RadioButton rbCustomDivide = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomDivide == null) {
        break missingId;
      }

      id = R.id.rb_origin;
      RadioButton rbOrigin = ViewBindings.findChildViewById(rootView, id);
      if (rbOrigin == null) {
        break missingId;
      }

      id = R.id.rb_random;
      RadioButton rbRandom = ViewBindings.findChildViewById(rootView, id);
      if (rbRandom == null) {
        break missingId;
      }

      id = R.id.divide_type_group;
      RadioGroup divideTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (divideTypeGroup == null) {
        break missingId;
      }

      id = R.id.rg_order;
      RadioGroup rgOrder = ViewBindings.findChildViewById(rootView, id);
      if (rgOrder == null) {
        break missingId;
      }

      id = R.id.clear_clicks_switch;
      SwitchMaterial clearClicksSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clearClicksSwitch == null) {
        break missingId;
      }

      id = R.id.remove_familiar_vocs_switch;
      SwitchMaterial removeFamiliarVocsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (removeFamiliarVocsSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_clear_clicks_of_book;
      TextView tvClearClicksOfBook = ViewBindings.findChildViewById(rootView, id);
      if (tvClearClicksOfBook == null) {
        break missingId;
      }

      id = R.id.tv_day_title;
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.expected_completion_date_text;
      TextView expectedCompletionDateText = ViewBindings.findChildViewById(rootView, id);
      if (expectedCompletionDateText == null) {
        break missingId;
      }

      id = R.id.list_num_text;
      TextView listNumText = ViewBindings.findChildViewById(rootView, id);
      if (listNumText == null) {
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

      id = R.id.maximum_word_num_per_day_text;
      TextView maximumWordNumPerDayText = ViewBindings.findChildViewById(rootView, id);
      if (maximumWordNumPerDayText == null) {
        break missingId;
      }

      id = R.id.nums_text;
      TextView numsText = ViewBindings.findChildViewById(rootView, id);
      if (numsText == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_original_order;
      TextView tvOriginalOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalOrder == null) {
        break missingId;
      }

      id = R.id.tv_remove_familiar_vocs_of_book;
      TextView tvRemoveFamiliarVocsOfBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveFamiliarVocsOfBook == null) {
        break missingId;
      }

      id = R.id.review_cycle_text;
      TextView reviewCycleText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCycleText == null) {
        break missingId;
      }

      id = R.id.review_cycle_title_text;
      TextView reviewCycleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCycleTitleText == null) {
        break missingId;
      }

      id = R.id.tv_study_plan_table;
      TextView tvStudyPlanTable = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyPlanTable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_word_list_of_book;
      TextView tvWordListOfBook = ViewBindings.findChildViewById(rootView, id);
      if (tvWordListOfBook == null) {
        break missingId;
      }

      id = R.id.word_num_text;
      TextView wordNumText = ViewBindings.findChildViewById(rootView, id);
      if (wordNumText == null) {
        break missingId;
      }

      // Reached only when every check above has passed. The cast throws ClassCastException if the
      // layout root is another type. The PlaceHolderBinding, not the raw view, fills the
      // initPlaceHolder slot.
      return new ActivityListSettingBinding((ConstraintLayout) rootView, startStudyButton, clPicker,
          clStartStudyParent, clStudyPlan, divider1, divider2, binding_initPlaceHolder, navButton,
          ivReviewCycleMore, ivSelected, llClearClicksOfBook, llData, llDivideType, llOrder,
          llPressureValue, llRemoveFamiliarVocsOfBook, llReviewCycle, llSetting, studyPlanTableLayout,
          wordListOfBookLayout, finishDayPicker, listPicker, placeHolder, rbAToZ, rbChaptersDivide,
          rbCustomDivide, rbOrigin, rbRandom, divideTypeGroup, rgOrder, clearClicksSwitch,
          removeFamiliarVocsSwitch, toolbar, tvClearClicksOfBook, tvDayTitle,
          expectedCompletionDateText, listNumText, tvListTitle, tvMaximumPressureValue,
          maximumWordNumPerDayText, numsText, tvOrderTitle, tvOriginalOrder, tvRemoveFamiliarVocsOfBook,
          reviewCycleText, reviewCycleTitleText, tvStudyPlanTable, titleText, tvWordListOfBook,
          wordNumText);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so a
    // missing cl_picker is reported with a name ending in ":id/cl_picker". If the ID has no
    // resource name, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so callers of bind and inflate never get a partial binding. The
    // message is the fixed prefix joined to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
