/*
 * Holds the views of the fragment_my_book layout: the top ConstraintLayout plus four children
 * found by id. inflate creates the view tree without attaching it, optionally adds it to the
 * parent, and passes it to bind. bind either builds the binding from all four children or throws,
 * naming the first one it could not find.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;

public final class FragmentMyBookBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton btExpansion;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final RecyclerView rvBook;

    @NonNull
    public final TextView tvHeader;

    /**
     * Only stores the views; the non-null and same-tree guarantees come from bind.
     */
    public FragmentMyBookBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton btExpansion, @NonNull ConstraintLayout clHeader,
            @NonNull RecyclerView rvBook, @NonNull TextView tvHeader) {
        this.rootLayout = rootLayout;
        this.btExpansion = btExpansion;
        this.clHeader = clHeader;
        this.rvBook = rvBook;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMyBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // casts. Attaching then happens through addView when requested, and that needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_my_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyBookBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the id of the first missing one is reported.
        int id;
        // id is updated before each lookup, and a break leaves it on the failed one. For example,
        // if bt_expansion is found but cl_header is not, the message names cl_header, and rv_book
        // and tv_header are never searched.
        missingId: {
            id = R.id.bt_expansion;
            // Only views below rootView are searched; a match on rootView itself does not count.
            MaterialButton btExpansion = ViewBindings.findChildViewById(rootView, id);
            if (btExpansion == null) {
                break missingId;
            }

            id = R.id.cl_header;
            ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.rv_book;
            RecyclerView rvBook = ViewBindings.findChildViewById(rootView, id);
            if (rvBook == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentMyBookBinding((ConstraintLayout) rootView, btExpansion, clHeader,
                    rvBook, tvHeader);
        }
        // The full resource name, not the raw integer, goes into the message, which makes a
        // renamed or deleted id easy to spot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
