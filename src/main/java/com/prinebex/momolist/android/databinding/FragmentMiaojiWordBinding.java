/*
 * Gives typed access to the views of the fragment_miaoji_word layout so callers can reach them
 * without repeated id lookups. inflate builds the layout's view tree and hands its top view to
 * bind. bind finds eighteen child views by id and passes them, with the root, to the constructor,
 * which only stores them in final fields. If any child is absent, bind throws before an object
 * exists, so every field of a returned binding refers to a real view from that one tree.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.prinebex.momolist.android.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot(). The object holds no
 * other state, and its fields never change after construction.
 */
public final class FragmentMiaojiWordBinding implements ViewBinding {

    /**
     * The view that was passed to bind, cast to ConstraintLayout. Unlike the other fields, it is
     * not looked up by id, because it is the outermost view of the layout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Each field from here on is a view below rootLayout with the matching id; for example, clVoc
     * comes from R.id.cl_voc. The layout element must have the declared type, or bind fails with
     * ClassCastException when it assigns the lookup result.
     */
    @NonNull
    public final ConstraintLayout clVoc;

    @NonNull
    public final CardView cvCreateMiaoJi;

    /**
     * A Material CircularProgressIndicator found by R.id.indicator. It is required like the other
     * children, so bind throws if the layout drops it.
     */
    @NonNull
    public final CircularProgressIndicator indicator;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ImageView ivSpeaker;

    @NonNull
    public final ImageView ivUnfamiliar;

    @NonNull
    public final LinearLayout llAllMiaoJi;

    @NonNull
    public final LinearLayoutCompat llHint;

    @NonNull
    public final LinearLayoutCompat llPhonetic;

    @NonNull
    public final RecyclerView rvMiaoJi;

    @NonNull
    public final TextView tvAllMiaoJi;

    @NonNull
    public final TextView tvCreateMiaoJi;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvInterpretation;

    @NonNull
    public final TextView tvPhonetic;

    @NonNull
    public final TextView tvPhoneticType;

    @NonNull
    public final TextView tvSpelling;

    /**
     * Only assigns the fields and checks nothing. bind is the path that guarantees every argument
     * is non-null and comes from the same inflated tree.
     */
    public FragmentMiaojiWordBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout clVoc, @NonNull CardView cvCreateMiaoJi,
            @NonNull CircularProgressIndicator indicator, @NonNull ImageView ivEdit,
            @NonNull ImageView ivLoading, @NonNull ImageView ivSpeaker,
            @NonNull ImageView ivUnfamiliar, @NonNull LinearLayout llAllMiaoJi,
            @NonNull LinearLayoutCompat llHint, @NonNull LinearLayoutCompat llPhonetic,
            @NonNull RecyclerView rvMiaoJi, @NonNull TextView tvAllMiaoJi,
            @NonNull TextView tvCreateMiaoJi, @NonNull TextView tvHint,
            @NonNull TextView tvInterpretation, @NonNull TextView tvPhonetic,
            @NonNull TextView tvPhoneticType, @NonNull TextView tvSpelling) {
        this.rootLayout = rootLayout;
        this.clVoc = clVoc;
        this.cvCreateMiaoJi = cvCreateMiaoJi;
        this.indicator = indicator;
        this.ivEdit = ivEdit;
        this.ivLoading = ivLoading;
        this.ivSpeaker = ivSpeaker;
        this.ivUnfamiliar = ivUnfamiliar;
        this.llAllMiaoJi = llAllMiaoJi;
        this.llHint = llHint;
        this.llPhonetic = llPhonetic;
        this.rvMiaoJi = rvMiaoJi;
        this.tvAllMiaoJi = tvAllMiaoJi;
        this.tvCreateMiaoJi = tvCreateMiaoJi;
        this.tvHint = tvHint;
        this.tvInterpretation = tvInterpretation;
        this.tvPhonetic = tvPhonetic;
        this.tvPhoneticType = tvPhoneticType;
        this.tvSpelling = tvSpelling;
    }

    /**
     * Returns exactly the object bind received. The return type is ConstraintLayout, narrowed from
     * the View that the ViewBinding contract declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot set to false even when attaching is wanted. With true,
     * LayoutInflater would return the parent instead of the layout's own top view, and bind would
     * then search and cast the wrong view. The parent is still passed so the root gets layout
     * parameters generated from it.
     */
    @NonNull
    public static FragmentMiaojiWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_miaoji_word, parent, false);
        // Attaching is done by hand after inflation, so root stays the layout's top view. Passing
        // true here needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMiaojiWordBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the id of the first missing one is reported.
        int id;
        // id is written before each lookup, so when a break leaves this block it holds the id that
        // was not found. For example, if cl_voc is found but cv_create_miao_ji is not, the break
        // happens with id equal to R.id.cv_create_miao_ji, and none of the later lookups run.
        missingId: {
            id = R.id.cl_voc;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when no such view has the id.
            ConstraintLayout clVoc = ViewBindings.findChildViewById(rootView, id);
            if (clVoc == null) {
                break missingId;
            }

            id = R.id.cv_create_miao_ji;
            CardView cvCreateMiaoJi = ViewBindings.findChildViewById(rootView, id);
            if (cvCreateMiaoJi == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircularProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_speaker;
            ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeaker == null) {
                break missingId;
            }

            id = R.id.iv_unfamiliar;
            ImageView ivUnfamiliar = ViewBindings.findChildViewById(rootView, id);
            if (ivUnfamiliar == null) {
                break missingId;
            }

            id = R.id.ll_all_miao_ji;
            LinearLayout llAllMiaoJi = ViewBindings.findChildViewById(rootView, id);
            if (llAllMiaoJi == null) {
                break missingId;
            }

            id = R.id.ll_hint;
            LinearLayoutCompat llHint = ViewBindings.findChildViewById(rootView, id);
            if (llHint == null) {
                break missingId;
            }

            id = R.id.ll_phonetic;
            LinearLayoutCompat llPhonetic = ViewBindings.findChildViewById(rootView, id);
            if (llPhonetic == null) {
                break missingId;
            }

            id = R.id.rv_miao_ji;
            RecyclerView rvMiaoJi = ViewBindings.findChildViewById(rootView, id);
            if (rvMiaoJi == null) {
                break missingId;
            }

            id = R.id.tv_all_miao_ji;
            TextView tvAllMiaoJi = ViewBindings.findChildViewById(rootView, id);
            if (tvAllMiaoJi == null) {
                break missingId;
            }

            id = R.id.tv_create_miao_ji;
            TextView tvCreateMiaoJi = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateMiaoJi == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_interpretation;
            TextView tvInterpretation = ViewBindings.findChildViewById(rootView, id);
            if (tvInterpretation == null) {
                break missingId;
            }

            id = R.id.tv_phonetic;
            TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
            if (tvPhonetic == null) {
                break missingId;
            }

            id = R.id.tv_phonetic_type;
            TextView tvPhoneticType = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneticType == null) {
                break missingId;
            }

            id = R.id.tv_spelling;
            TextView tvSpelling = ViewBindings.findChildViewById(rootView, id);
            if (tvSpelling == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires the layout's top element
            // to be a ConstraintLayout, or it throws ClassCastException.
            return new FragmentMiaojiWordBinding((ConstraintLayout) rootView, clVoc,
                    cvCreateMiaoJi, indicator, ivEdit, ivLoading, ivSpeaker, ivUnfamiliar,
                    llAllMiaoJi, llHint, llPhonetic, rvMiaoJi, tvAllMiaoJi, tvCreateMiaoJi,
                    tvHint, tvInterpretation, tvPhonetic, tvPhoneticType, tvSpelling);
        }
        // getResourceName turns the numeric id into its full package, type and entry name, so the
        // message names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, means callers never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
