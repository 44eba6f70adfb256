/*
 * Binds a NestedScrollView root that holds a ViewPager2. Both inflate overloads lead to bind,
 * which requires view_pager_2 under root and otherwise throws with that id's resource name.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinebex.momolist.android.R;

public final class FragmentViewPagerBinding implements ViewBinding {

    @NonNull
    public final ViewPager2 viewPager2;
    @NonNull
    public final NestedScrollView rootScrollView;

    @NonNull
    public static FragmentViewPagerBinding bind(@NonNull View root) {
        int id;
        missingId: {
            // This is the only required child; if it is absent, the break leads to the exception
            // below.
            id = R.id.view_pager_2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(root, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // root must be a NestedScrollView, or the cast throws ClassCastException.
            return new FragmentViewPagerBinding((NestedScrollView) root, viewPager2);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the layout's own root reaches bind.
        View root = inflater.inflate(R.layout.fragment_view_pager, parent, false);
        // A null parent with attachToParent true fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentViewPagerBinding(@NonNull NestedScrollView rootScrollView,
            @NonNull ViewPager2 viewPager2) {
        this.rootScrollView = rootScrollView;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootScrollView;
    }
}
