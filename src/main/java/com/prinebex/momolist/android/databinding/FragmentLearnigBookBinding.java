/*
 * Binds the fragment_learnig_book layout to typed fields: two MaterialButtons, a header
 * ConstraintLayout, a LinearLayoutCompat, a RecyclerView and two TextViews. inflate creates the
 * tree and passes it to bind. bind looks up the seven children by id in field order and either
 * builds the binding or throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;

public final class FragmentLearnigBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addBookButton;

  @NonNull
  public final MaterialButton btExpansion;

  /**
   * A ConstraintLayout nested somewhere under the root. Unlike rootView, which is the root itself,
   * it is found by id like any other child.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final LinearLayoutCompat llAddBook;

  @NonNull
  public final RecyclerView rvBook;

  /**
   * Filled from the view whose id is tv_header, not from an id named after the field.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView tvHint;

  public FragmentLearnigBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addBookButton, @NonNull MaterialButton btExpansion,
      @NonNull ConstraintLayout clHeader, @NonNull LinearLayoutCompat llAddBook,
      @NonNull RecyclerView rvBook, @NonNull TextView headerText, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.addBookButton = addBookButton;
    this.btExpansion = btExpansion;
    this.clHeader = clHeader;
    this.llAddBook = llAddBook;
    this.rvBook = rvBook;
    this.headerText = headerText;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnigBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters without attaching;
    // the view is attached below only on request. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_learnig_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnigBookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.add_book_button;
      MaterialButton addBookButton = ViewBindings.findChildViewById(rootView, id);
      if (addBookButton == null) {
        break missingId;
      }

      id = R.id.bt_expansion;
      MaterialButton btExpansion = ViewBindings.findChildViewById(rootView, id);
      if (btExpansion == null) {
        break missingId;
      }

      // If the view under cl_header is not a ConstraintLayout, the assignment throws
      // ClassCastException rather than reaching the missing-view path.
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ll_add_book;
      LinearLayoutCompat llAddBook = ViewBindings.findChildViewById(rootView, id);
      if (llAddBook == null) {
        break missingId;
      }

      id = R.id.rv_book;
      RecyclerView rvBook = ViewBindings.findChildViewById(rootView, id);
      if (rvBook == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded. The cast needs the layout root to be a
      // ConstraintLayout.
      return new FragmentLearnigBookBinding((ConstraintLayout) rootView, addBookButton, btExpansion,
          clHeader, llAddBook, rvBook, headerText, tvHint);
    }
    // Example: if tv_header is absent, id still holds R.id.tv_header at the break, and the message
    // ends with its resource name. tv_hint is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
