/*
 * Gives typed access to every view of the activity_export_pdf screen. These are the toolbar, the
 * familiar-word filter card and checkbox, the PDF preview with its progress bar and empty hint,
 * and the bottom sheet holding the direction arrow, tabs, pager and export button. inflate always
 * delegates to bind. bind checks the twelve child ids one after another and builds the holder only
 * when all of them are present. The root view is exposed twice, as rootView and as
 * coordinatorLayout.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.prinebex.momolist.android.R;

/**
 * Views of the PDF export screen: the preview above and the bottom sheet with the template tabs and the export button.
 */
public final class ActivityExportPdfBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This refers to the same CoordinatorLayout object as rootView, because bind passes the cast
   * root for both arguments.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialCardView cvFilterFamiliarWords;

  @NonNull
  public final AppCompatCheckBox cbFilterFamiliarWords;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ConstraintLayout clExport;

  @NonNull
  public final MaterialButton btExport;

  public ActivityExportPdfBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ToolbarBinding toolbar, @NonNull MaterialCardView cvFilterFamiliarWords, @NonNull AppCompatCheckBox cbFilterFamiliarWords, @NonNull PDFView pdfView, @NonNull ProgressBar progressBar, @NonNull TextView tvEmptyHint, @NonNull LinearLayout bottomSheet, @NonNull ImageView ivDirection, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2, @NonNull ConstraintLayout clExport, @NonNull MaterialButton btExport) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.cvFilterFamiliarWords = cvFilterFamiliarWords;
    this.cbFilterFamiliarWords = cbFilterFamiliarWords;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.tvEmptyHint = tvEmptyHint;
    this.bottomSheet = bottomSheet;
    this.ivDirection = ivDirection;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
    this.clExport = clExport;
    this.btExport = btExport;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the parent is used only for layout params. An
    // attachToParent of true then calls parent.addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_export_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportPdfBinding bind(@NonNull View rootView) {
    int id;
    // The code leaves this block either by returning a complete holder or by a break, which falls
    // through to the exception below. No path returns null.
    missingId: {
      // The root is reused as coordinatorLayout rather than searched for, since findChildViewById
      // looks only below the root. The cast fails with ClassCastException if the layout root is
      // another type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar id belongs to an included layout, so ToolbarBinding.bind builds a nested
      // holder from it; that nested holder is the one stored.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The filter card and the checkbox are looked up separately by id. The holder keeps both,
      // whatever their nesting in the layout.
      id = R.id.cv_filter_familiar_words;
      MaterialCardView cvFilterFamiliarWords = ViewBindings.findChildViewById(rootView, id);
      if (cvFilterFamiliarWords == null) {
        break missingId;
      }

      id = R.id.cb_filter_familiar_words;
      AppCompatCheckBox cbFilterFamiliarWords = ViewBindings.findChildViewById(rootView, id);
      if (cbFilterFamiliarWords == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      // The lookups after this point cover the bottom sheet and its contents. If, for example,
      // view_pager2 is renamed in the layout, bind fails here with that id in the message.
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.iv_direction;
      ImageView ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.cl_export;
      ConstraintLayout clExport = ViewBindings.findChildViewById(rootView, id);
      if (clExport == null) {
        break missingId;
      }

      id = R.id.bt_export;
      MaterialButton btExport = ViewBindings.findChildViewById(rootView, id);
      if (btExport == null) {
        break missingId;
      }

      // The order of the arguments must match the constructor parameters. rootView is passed
      // twice, once for rootView and once for coordinatorLayout.
      return new ActivityExportPdfBinding((CoordinatorLayout) rootView, coordinatorLayout, binding_toolbar, cvFilterFamiliarWords, cbFilterFamiliarWords, pdfView, progressBar, tvEmptyHint, bottomSheet, ivDirection, tabLayout, viewPager2, clExport, btExport);
    }
    // id holds the last id assigned before the break, which is the first view that could not be
    // found. getResourceName turns it into a readable package:type/name string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
