/*
 * Wraps the fragment_word layout, exposing nineteen of its views plus the ConstraintLayout root as
 * final fields. inflate builds the tree from R.layout.fragment_word and passes it to bind. bind
 * looks the views up one by one in a fixed order and feeds them to the constructor. The first
 * absent ID stops the lookups and raises an exception naming it. Fields are set once, so a new
 * binding is needed whenever the view tree is rebuilt.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.prinebex.momolist.android.R;

public final class FragmentWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final MaterialButton correctSoundButton;

  @NonNull
  public final ConstraintLayout clVoc;

  @NonNull
  public final LinearLayout correctContainer;

  @NonNull
  public final CardView cvCreateMiaoJi;

  /**
   * Typed as plain View, so only the generic View API is available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final ImageView unfamiliarIcon;

  @NonNull
  public final LinearLayout llCreateMiaoJi;

  @NonNull
  public final LinearLayoutCompat llPhonetic;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Despite the field name, this is typed as TextView and exposes only the TextView API.
   */
  @NonNull
  public final TextView createMiaoJiButton;

  @NonNull
  public final TextView tvInterpretation;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvPhoneticType;

  @NonNull
  public final TextView tvSpelling;

  @NonNull
  public final ViewPager2 viewPager2;

  public FragmentWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull MaterialButton correctSoundButton,
      @NonNull ConstraintLayout clVoc, @NonNull LinearLayout correctContainer,
      @NonNull CardView cvCreateMiaoJi, @NonNull View divider, @NonNull ImageView editIcon,
      @NonNull ImageView speakerIcon, @NonNull ImageView unfamiliarIcon,
      @NonNull LinearLayout llCreateMiaoJi, @NonNull LinearLayoutCompat llPhonetic,
      @NonNull LinearLayout tabContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView createMiaoJiButton, @NonNull TextView tvInterpretation,
      @NonNull TextView tvPhonetic, @NonNull TextView tvPhoneticType, @NonNull TextView tvSpelling,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.correctSoundButton = correctSoundButton;
    this.clVoc = clVoc;
    this.correctContainer = correctContainer;
    this.cvCreateMiaoJi = cvCreateMiaoJi;
    this.divider = divider;
    this.editIcon = editIcon;
    this.speakerIcon = speakerIcon;
    this.unfamiliarIcon = unfamiliarIcon;
    this.llCreateMiaoJi = llCreateMiaoJi;
    this.llPhonetic = llPhonetic;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.createMiaoJiButton = createMiaoJiButton;
    this.tvInterpretation = tvInterpretation;
    this.tvPhonetic = tvPhonetic;
    this.tvPhoneticType = tvPhoneticType;
    this.tvSpelling = tvSpelling;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps the parent's layout params while letting
    // attachToParent decide. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it still names the view whose
    // lookup failed.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below, skipping the
    // lookups after it. Only when all nineteen succeed does the return inside run.
    missingId: {
      id = R.id.bottom_container;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. The result is cast to the declared type on assignment, so a view of another class in
      // the layout throws ClassCastException here rather than returning null.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.correct_sound_button;
      MaterialButton correctSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (correctSoundButton == null) {
        break missingId;
      }

      id = R.id.cl_voc;
      ConstraintLayout clVoc = ViewBindings.findChildViewById(rootView, id);
      if (clVoc == null) {
        break missingId;
      }

      id = R.id.correct_container;
      LinearLayout correctContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctContainer == null) {
        break missingId;
      }

      id = R.id.cv_create_miao_ji;
      CardView cvCreateMiaoJi = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateMiaoJi == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      // The field speakerIcon is found under iv_speaker, and unfamiliarIcon below under
      // iv_unfamiliar, so field names and IDs differ for these two.
      id = R.id.iv_speaker;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.iv_unfamiliar;
      ImageView unfamiliarIcon = ViewBindings.findChildViewById(rootView, id);
      if (unfamiliarIcon == null) {
        break missingId;
      }

      id = R.id.ll_create_miao_ji;
      LinearLayout llCreateMiaoJi = ViewBindings.findChildViewById(rootView, id);
      if (llCreateMiaoJi == null) {
        break missingId;
      }

      id = R.id.ll_phonetic;
      LinearLayoutCompat llPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (llPhonetic == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.create_miao_ji_button;
      TextView createMiaoJiButton = ViewBindings.findChildViewById(rootView, id);
      if (createMiaoJiButton == null) {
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

      id = R.id.view_pager_2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type makes it
      // throw ClassCastException even after every lookup succeeded.
      return new FragmentWordBinding((ConstraintLayout) rootView, bottomContainer, correctSoundButton,
          clVoc, correctContainer, cvCreateMiaoJi, divider, editIcon, speakerIcon, unfamiliarIcon,
          llCreateMiaoJi, llPhonetic, tabContainer, tabLayout, createMiaoJiButton, tvInterpretation,
          tvPhonetic, tvPhoneticType, tvSpelling, viewPager2);
    }
    // getResourceName turns the last tried ID into a package:type/entry string. A missing
    // tv_spelling, for example, gives a message ending in id/tv_spelling.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
