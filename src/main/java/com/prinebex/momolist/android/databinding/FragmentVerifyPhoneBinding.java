/*
 * Binds a phone verification screen: a ConstraintLayout root with a button and two text views.
 * inflate builds fragment_verify_phone and passes the root to bind. bind looks up the three views
 * in order and either builds the binding or throws a NullPointerException carrying the resource
 * name of the first one missing. Callers then reach the views through the final fields or getRoot.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentVerifyPhoneBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton changeNumberButton;
    @NonNull
    public final TextView boundPhoneText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public static FragmentVerifyPhoneBinding bind(@NonNull View root) {
        // Tracks the id in progress, so the message after the block names the view that was not
        // found.
        int id;
        missingId: {
            // The button is looked up first, then the two labels; the first null ends the search.
            id = R.id.bt_change_number;
            AppCompatButton changeNumberButton = ViewBindings.findChildViewById(root, id);
            if (changeNumberButton == null) {
                break missingId;
            }

            id = R.id.tv_bound_phone;
            TextView boundPhoneText = ViewBindings.findChildViewById(root, id);
            if (boundPhoneText == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView phoneText = ViewBindings.findChildViewById(root, id);
            if (phoneText == null) {
                break missingId;
            }

            // Casts root; a top view that is not a ConstraintLayout throws ClassCastException
            // here.
            return new FragmentVerifyPhoneBinding((ConstraintLayout) root, changeNumberButton,
                    boundPhoneText, phoneText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root; parent, if present, still
        // shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_verify_phone, parent, false);
        // Needs a non-null parent, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentVerifyPhoneBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton changeNumberButton, @NonNull TextView boundPhoneText,
            @NonNull TextView phoneText) {
        this.rootLayout = rootLayout;
        this.changeNumberButton = changeNumberButton;
        this.boundPhoneText = boundPhoneText;
        this.phoneText = phoneText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
