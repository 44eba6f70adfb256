/*
 * Inflates or wraps the create-profile layout and resolves its child views into typed fields once,
 * so callers reach them without repeated id lookups. Both inflate overloads end in bind, which
 * finds every required view by id in a fixed order. It wraps the six included item layouts and the
 * toolbar in their own nested bindings and hands everything to the constructor at once. When a
 * lookup comes back empty, bind stops at that id and throws a NullPointerException naming it, so
 * no partly filled binding is returned. bind casts the root, so it must be a ConstraintLayout.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.MomoCheckBox;

/**
 * When built through bind, every field points at a view found under rootView, and all fields are
 * final, so the binding stays tied to the one inflated hierarchy it was made from.
 */
public final class ActivityCreateProfileBinding implements ViewBinding {
  /**
   * The root of the layout itself; getRoot returns it typed as ConstraintLayout, so callers can
   * use it without a cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MomoCheckBox cbPassExam;

  @NonNull
  public final MomoCheckBox cbSelfImprovement;

  @NonNull
  public final ChipGroup chipGroupType;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final MaterialCardView cvPassExam;

  @NonNull
  public final MaterialCardView cvSelfImprovement;

  @NonNull
  public final View divider;

  @NonNull
  public final Flow flow;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting
   * visibility on this one field shows or hides that whole set at once.
   */
  @NonNull
  public final Group groupHint;

  /**
   * The six include fields are nested bindings, each built from the view found under its include
   * id, so the views inside an included layout are reached through the nested binding rather than
   * from this class.
   */
  @NonNull
  public final ItemIdBinding includeCollegeStudents;

  @NonNull
  public final ItemIdBinding includeFreelance;

  @NonNull
  public final ItemIdBinding includeJuniorHighScrollStudent;

  @NonNull
  public final ItemIdBinding includePostgraduate;

  @NonNull
  public final ItemIdBinding includePupils;

  @NonNull
  public final ItemIdBinding includeStaff;

  @NonNull
  public final LinearLayoutCompat llPassExam;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Like the include fields, this is a nested binding for an included layout, built from the view
   * found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView passExamText;

  @NonNull
  public final TextView selfImprovementText;

  /**
   * Stores the given views as they are, without checks; bind is the path that guarantees each
   * argument is a found view. Argument order must match the parameter list exactly, since several
   * parameters share a type, for example five TextViews tv1 to tv5 in a row.
   */
  public ActivityCreateProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton saveButton, @NonNull MomoCheckBox cbPassExam,
      @NonNull MomoCheckBox cbSelfImprovement, @NonNull ChipGroup chipGroupType,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clParent,
      @NonNull MaterialCardView cvPassExam, @NonNull MaterialCardView cvSelfImprovement,
      @NonNull View divider, @NonNull Flow flow, @NonNull Group groupHint,
      @NonNull ItemIdBinding includeCollegeStudents, @NonNull ItemIdBinding includeFreelance,
      @NonNull ItemIdBinding includeJuniorHighScrollStudent,
      @NonNull ItemIdBinding includePostgraduate, @NonNull ItemIdBinding includePupils,
      @NonNull ItemIdBinding includeStaff, @NonNull LinearLayoutCompat llPassExam,
      @NonNull NestedScrollView scrollView, @NonNull ToolbarBinding toolbar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView passExamText, @NonNull TextView selfImprovementText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.cbPassExam = cbPassExam;
    this.cbSelfImprovement = cbSelfImprovement;
    this.chipGroupType = chipGroupType;
    this.clBottom = clBottom;
    this.clParent = clParent;
    this.cvPassExam = cvPassExam;
    this.cvSelfImprovement = cvSelfImprovement;
    this.divider = divider;
    this.flow = flow;
    this.groupHint = groupHint;
    this.includeCollegeStudents = includeCollegeStudents;
    this.includeFreelance = includeFreelance;
    this.includeJuniorHighScrollStudent = includeJuniorHighScrollStudent;
    this.includePostgraduate = includePostgraduate;
    this.includePupils = includePupils;
    this.includeStaff = includeStaff;
    this.llPassExam = llPassExam;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.passExamText = passExamText;
    this.selfImprovementText = selfImprovementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere; the caller decides where it goes, for example via
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent instead
    // of the new root when it attaches, and bind needs the new root. Passing parent still lets the
    // inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_create_profile, parent, false);
    // Attaching is done by hand afterwards, which requires a non-null parent whenever
    // attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a root that was inflated elsewhere, as long as it came from the same layout; the
   * lookups search only the views beneath rootView.
   */
  @NonNull
  public static ActivityCreateProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    // The labelled block lets every failed lookup jump straight to the error code after it, while
    // all found views stay in scope for the single constructor call at its end.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found; when several views are absent, only the first in this order is reported.
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cb_pass_exam;
      MomoCheckBox cbPassExam = ViewBindings.findChildViewById(rootView, id);
      if (cbPassExam == null) {
        break missingId;
      }

      id = R.id.cb_self_improvement;
      MomoCheckBox cbSelfImprovement = ViewBindings.findChildViewById(rootView, id);
      if (cbSelfImprovement == null) {
        break missingId;
      }

      id = R.id.chip_group_type;
      ChipGroup chipGroupType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupType == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_parent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.cv_pass_exam;
      MaterialCardView cvPassExam = ViewBindings.findChildViewById(rootView, id);
      if (cvPassExam == null) {
        break missingId;
      }

      id = R.id.cv_self_improvement;
      MaterialCardView cvSelfImprovement = ViewBindings.findChildViewById(rootView, id);
      if (cvSelfImprovement == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.group_hint;
      Group groupHint = ViewBindings.findChildViewById(rootView, id);
      if (groupHint == null) {
        break missingId;
      }

      id = R.id.include_college_students;
      View includeCollegeStudents = ViewBindings.findChildViewById(rootView, id);
      if (includeCollegeStudents == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so ItemIdBinding.bind never
      // receives a missing view; each later include and the toolbar follow the same order.
      ItemIdBinding binding_includeCollegeStudents = ItemIdBinding.bind(includeCollegeStudents);

      id = R.id.include_freelance;
      View includeFreelance = ViewBindings.findChildViewById(rootView, id);
      if (includeFreelance == null) {
        break missingId;
      }
      ItemIdBinding binding_includeFreelance = ItemIdBinding.bind(includeFreelance);

      id = R.id.include_junior_high_scroll_student;
      View includeJuniorHighScrollStudent = ViewBindings.findChildViewById(rootView, id);
      if (includeJuniorHighScrollStudent == null) {
        break missingId;
      }
      ItemIdBinding binding_includeJuniorHighScrollStudent = ItemIdBinding.bind(includeJuniorHighScrollStudent);

      id = R.id.include_postgraduate;
      View includePostgraduate = ViewBindings.findChildViewById(rootView, id);
      if (includePostgraduate == null) {
        break missingId;
      }
      ItemIdBinding binding_includePostgraduate = ItemIdBinding.bind(includePostgraduate);

      id = R.id.include_pupils;
      View includePupils = ViewBindings.findChildViewById(rootView, id);
      if (includePupils == null) {
        break missingId;
      }
      ItemIdBinding binding_includePupils = ItemIdBinding.bind(includePupils);

      id = R.id.include_staff;
      View includeStaff = ViewBindings.findChildViewById(rootView, id);
      if (includeStaff == null) {
        break missingId;
      }
      ItemIdBinding binding_includeStaff = ItemIdBinding.bind(includeStaff);

      id = R.id.ll_pass_exam;
      LinearLayoutCompat llPassExam = ViewBindings.findChildViewById(rootView, id);
      if (llPassExam == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.pass_exam_text;
      TextView passExamText = ViewBindings.findChildViewById(rootView, id);
      if (passExamText == null) {
        break missingId;
      }

      id = R.id.self_improvement_text;
      TextView selfImprovementText = ViewBindings.findChildViewById(rootView, id);
      if (selfImprovementText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new ActivityCreateProfileBinding((ConstraintLayout) rootView, saveButton, cbPassExam,
          cbSelfImprovement, chipGroupType, clBottom, clParent, cvPassExam, cvSelfImprovement,
          divider, flow, groupHint, binding_includeCollegeStudents, binding_includeFreelance,
          binding_includeJuniorHighScrollStudent, binding_includePostgraduate, binding_includePupils,
          binding_includeStaff, llPassExam, scrollView, binding_toolbar, tv1, tv2, tv3, tv4, tv5,
          passExamText, selfImprovementText);
    }
    // getResourceName gives the full name in the form package:type/entry, so an absent save button
    // is reported as the app package followed by :id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
