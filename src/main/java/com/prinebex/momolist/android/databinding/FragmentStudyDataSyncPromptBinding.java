/*
 * Holds typed references to the study data sync prompt's views, found by id under a
 * ConstraintLayout root. inflate creates the tree from fragment_study_data_sync_prompt and passes
 * its root to bind. bind looks up each of the seven required children in turn and either builds
 * the binding or throws, naming the first id it could not find. getRoot returns the top view for
 * use as the screen's content.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentStudyDataSyncPromptBinding implements ViewBinding {

    @NonNull
    public final AppCompatCheckBox displayCheckBox;
    @NonNull
    public final ConstraintLayout displayLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView contentImage;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView displayText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout sureLayout;

    @NonNull
    public static FragmentStudyDataSyncPromptBinding bind(@NonNull View root) {
        // Holds the id being looked up, so the code after the labeled block knows which view was
        // missing.
        int id;
        // Each lookup breaks out of this block on null, skipping the constructor. The lookups run
        // in the listed order, so if both cl_display and tv_title are absent, the error names
        // cl_display.
        missingId: {
            id = R.id.cb_display;
            AppCompatCheckBox displayCheckBox = ViewBindings.findChildViewById(root, id);
            if (displayCheckBox == null) {
                break missingId;
            }

            id = R.id.cl_display;
            ConstraintLayout displayLayout = ViewBindings.findChildViewById(root, id);
            if (displayLayout == null) {
                break missingId;
            }

            id = R.id.cl_sure;
            ConstraintLayout sureLayout = ViewBindings.findChildViewById(root, id);
            if (sureLayout == null) {
                break missingId;
            }

            id = R.id.iv_content;
            ImageView contentImage = ViewBindings.findChildViewById(root, id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(root, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_display;
            TextView displayText = ViewBindings.findChildViewById(root, id);
            if (displayText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            // Casts root to ConstraintLayout; a root of another type fails with ClassCastException
            // instead of the missing-view error.
            return new FragmentStudyDataSyncPromptBinding((ConstraintLayout) root, displayCheckBox,
                    displayLayout, sureLayout, contentImage, contentText, displayText, titleText);
        }
        // getResourceName gives the full resource name, so the message ends with a name of the
        // form package:id/tv_title.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentStudyDataSyncPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout root itself, while
        // parent still supplies layout params; attaching is then done by hand.
        View root = inflater.inflate(R.layout.fragment_study_data_sync_prompt, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes every view already found, in an order that differs from bind's lookups; for example,
     * sureLayout comes before contentImage.
     */
    public FragmentStudyDataSyncPromptBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatCheckBox displayCheckBox, @NonNull ConstraintLayout displayLayout,
            @NonNull ConstraintLayout sureLayout, @NonNull ImageView contentImage,
            @NonNull TextView contentText, @NonNull TextView displayText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.displayCheckBox = displayCheckBox;
        this.displayLayout = displayLayout;
        this.sureLayout = sureLayout;
        this.contentImage = contentImage;
        this.contentText = contentText;
        this.displayText = displayText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
