/*
 * Gives typed access to the views of the activity_font_size layout. Either inflate overload
 * creates the view tree and hands it to bind. bind can also be called directly on a view that
 * already exists. It finds each required child by id, wraps the included toolbar in its own
 * ToolbarBinding and passes everything to the constructor. Every field is final, so an instance
 * keeps the views found at bind time, and getRoot returns the outer LinearLayout.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.prinebex.momolist.android.R;

public final class ActivityFontSizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Chip chipUnfamiliarity;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ConstraintLayout clOrderContainer;

  /**
   * Holds the binding object for the layout included under R.id.include rather than a View, so the
   * toolbar's own views are reached through this field.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final Barrier orderBarrier;

  @NonNull
  public final Placeholder orderVerticalPlaceHolder;

  @NonNull
  public final RadioButton rbExtraLarge;

  @NonNull
  public final RadioButton rbLarge;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioGroup sizeRadioGroup;

  @NonNull
  public final TextView tvInterpretation;

  @NonNull
  public final TextView tvMarkerCount;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvSpelling;

  @NonNull
  public final Space wordHorizontalPlaceHolder;

  @NonNull
  public final Placeholder wordVerticalPlaceHolder;

  /**
   * Stores its arguments without checking them; bind is the path that guarantees each one was
   * actually found before this runs.
   */
  public ActivityFontSizeBinding(@NonNull LinearLayout rootView, @NonNull Chip chipUnfamiliarity,
      @NonNull ConstraintLayout itemLayout, @NonNull ConstraintLayout clOrderContainer,
      @NonNull ToolbarBinding toolbarBinding, @NonNull Barrier orderBarrier,
      @NonNull Placeholder orderVerticalPlaceHolder, @NonNull RadioButton rbExtraLarge,
      @NonNull RadioButton rbLarge, @NonNull RadioButton rbNormal, @NonNull RadioGroup sizeRadioGroup,
      @NonNull TextView tvInterpretation, @NonNull TextView tvMarkerCount,
      @NonNull TextView tvOrder, @NonNull TextView tvPhonetic, @NonNull TextView tvSpelling,
      @NonNull Space wordHorizontalPlaceHolder, @NonNull Placeholder wordVerticalPlaceHolder) {
    this.rootView = rootView;
    this.chipUnfamiliarity = chipUnfamiliarity;
    this.itemLayout = itemLayout;
    this.clOrderContainer = clOrderContainer;
    this.toolbarBinding = toolbarBinding;
    this.orderBarrier = orderBarrier;
    this.orderVerticalPlaceHolder = orderVerticalPlaceHolder;
    this.rbExtraLarge = rbExtraLarge;
    this.rbLarge = rbLarge;
    this.rbNormal = rbNormal;
    this.sizeRadioGroup = sizeRadioGroup;
    this.tvInterpretation = tvInterpretation;
    this.tvMarkerCount = tvMarkerCount;
    this.tvOrder = tvOrder;
    this.tvPhonetic = tvPhonetic;
    this.tvSpelling = tvSpelling;
    this.wordHorizontalPlaceHolder = wordHorizontalPlaceHolder;
    this.wordVerticalPlaceHolder = wordVerticalPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be built from it, but attachToRoot
    // stays false so that inflate returns the layout root instead of the parent; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_font_size, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSizeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both cl_item and tv_order were absent,
      // the break at cl_item happens first and only that name reaches the exception message.
      id = R.id.chip_unfamiliarity;
      Chip chipUnfamiliarity = ViewBindings.findChildViewById(rootView, id);
      if (chipUnfamiliarity == null) {
        break missingId;
      }

      id = R.id.cl_item;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.cl_order_container;
      ConstraintLayout clOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (clOrderContainer == null) {
        break missingId;
      }

      id = R.id.include;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs its own lookups inside the included view here, so a failure in it
      // surfaces before order_barrier and the later ids are checked.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbarBinding);

      id = R.id.order_barrier;
      Barrier orderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (orderBarrier == null) {
        break missingId;
      }

      id = R.id.order_vertical_place_holder;
      Placeholder orderVerticalPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (orderVerticalPlaceHolder == null) {
        break missingId;
      }

      id = R.id.rb_extra_large;
      RadioButton rbExtraLarge = ViewBindings.findChildViewById(rootView, id);
      if (rbExtraLarge == null) {
        break missingId;
      }

      id = R.id.rb_large;
      RadioButton rbLarge = ViewBindings.findChildViewById(rootView, id);
      if (rbLarge == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.size_radio_group;
      RadioGroup sizeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sizeRadioGroup == null) {
        break missingId;
      }

      id = R.id.tv_interpretation;
      TextView tvInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (tvInterpretation == null) {
        break missingId;
      }

      id = R.id.tv_marker_count;
      TextView tvMarkerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerCount == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_spelling;
      TextView tvSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSpelling == null) {
        break missingId;
      }

      // The field wordHorizontalPlaceHolder is filled from the id word_horizontal_placing_holder,
      // just as itemLayout comes from cl_item, so searching by field name will not find these ids.
      id = R.id.word_horizontal_placing_holder;
      Space wordHorizontalPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (wordHorizontalPlaceHolder == null) {
        break missingId;
      }

      id = R.id.word_vertical_placing_holder;
      Placeholder wordVerticalPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (wordVerticalPlaceHolder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found, so a root of
      // another type fails with ClassCastException rather than the missing-view error.
      return new ActivityFontSizeBinding((LinearLayout) rootView, chipUnfamiliarity, itemLayout,
          clOrderContainer, binding_include, orderBarrier, orderVerticalPlaceHolder, rbExtraLarge,
          rbLarge, rbNormal, sizeRadioGroup, tvInterpretation, tvMarkerCount, tvOrder, tvPhonetic,
          tvSpelling, wordHorizontalPlaceHolder, wordVerticalPlaceHolder);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null;
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
