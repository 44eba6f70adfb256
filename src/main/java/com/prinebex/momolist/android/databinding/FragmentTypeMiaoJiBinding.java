/*
 * Binds a ConstraintLayout screen holding a circular progress indicator and a RecyclerView.
 * inflate creates the fragment_type_miao_ji tree and passes it to bind. bind finds both children
 * by id and wraps them with the root, throwing with the missing id's resource name if either is
 * absent.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.prinebex.momolist.android.R;

public final class FragmentTypeMiaoJiBinding implements ViewBinding {

    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final RecyclerView rvMiaoJi;
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public static FragmentTypeMiaoJiBinding bind(@NonNull View root) {
        int id;
        missingId: {
            // The progress indicator is checked first, so if both views are missing, the message
            // names progress_indicator.
            id = R.id.progress_indicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(root, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.rv_miao_ji;
            RecyclerView rvMiaoJi = ViewBindings.findChildViewById(root, id);
            if (rvMiaoJi == null) {
                break missingId;
            }

            // root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
            return new FragmentTypeMiaoJiBinding((ConstraintLayout) root, progressIndicator,
                    rvMiaoJi);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentTypeMiaoJiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself for bind; parent only
        // contributes layout params here.
        View root = inflater.inflate(R.layout.fragment_type_miao_ji, parent, false);
        // parent must not be null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentTypeMiaoJiBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView rvMiaoJi) {
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
        this.rvMiaoJi = rvMiaoJi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
