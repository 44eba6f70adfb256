/*
 * Maps Android layout resource ids and root-view tags to binding classes for the data binding
 * library. A layout id is first turned into a small local index through layoutIds. getDataBinder
 * then reads the root view's tag to choose between the default and the sw600dp variant before it
 * constructs the binding. getLayoutId works the other way, turning a tag back into a resource id,
 * and convertBrIdToString turns binding variable ids into names. All lookup tables are filled by
 * static initializers when the class loads.
 */
package com.prinebex.momolist.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinebex.momolist.android.databinding.ActivityAlertPwdBindingImpl;
import com.prinebex.momolist.android.databinding.ActivityBindRegisteredBindingImpl;
import com.prinebex.momolist.android.databinding.ActivityBindRegisteredBindingSw600dpImpl;
import com.prinebex.momolist.android.databinding.ActivityListBindingImpl;
import com.prinebex.momolist.android.databinding.ActivityListBindingSw600dpImpl;
import com.prinebex.momolist.android.databinding.FragmentBaseSettingBindingImpl;
import com.prinebex.momolist.android.databinding.FragmentDictationSettingBindingImpl;
import com.prinebex.momolist.android.databinding.FragmentHearSettingBindingImpl;
import com.prinebex.momolist.android.databinding.FragmentMoreMenuBindingImpl;
import com.prinebex.momolist.android.databinding.FragmentQuestionSettingBindingImpl;
import com.prinebex.momolist.android.databinding.FragmentSpellSettingBindingImpl;
import com.prinebex.momolist.android.databinding.FragmentSpellSettingBindingSw600dpImpl;
import com.prinebex.momolist.android.databinding.FragmentTimingSettingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYALERTPWD = 1;

  private static final int LAYOUT_ACTIVITYBINDREGISTERED = 2;

  private static final int LAYOUT_ACTIVITYLIST = 3;

  private static final int LAYOUT_FRAGMENTBASESETTING = 4;

  private static final int LAYOUT_FRAGMENTDICTATIONSETTING = 5;

  private static final int LAYOUT_FRAGMENTHEARSETTING = 6;

  private static final int LAYOUT_FRAGMENTMOREMENU = 7;

  private static final int LAYOUT_FRAGMENTQUESTIONSETTING = 8;

  private static final int LAYOUT_FRAGMENTSPELLSETTING = 9;

  private static final int LAYOUT_FRAGMENTTIMINGSETTINGS = 10;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above. The capacity of 10
   * matches the ten entries put in the static block.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    layoutIds.put(R.layout.activity_alert_pwd, LAYOUT_ACTIVITYALERTPWD);
    layoutIds.put(R.layout.activity_bind_registered, LAYOUT_ACTIVITYBINDREGISTERED);
    layoutIds.put(R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    layoutIds.put(R.layout.fragment_base_setting, LAYOUT_FRAGMENTBASESETTING);
    layoutIds.put(R.layout.fragment_dictation_setting, LAYOUT_FRAGMENTDICTATIONSETTING);
    layoutIds.put(R.layout.fragment_hear_setting, LAYOUT_FRAGMENTHEARSETTING);
    layoutIds.put(R.layout.fragment_more_menu, LAYOUT_FRAGMENTMOREMENU);
    layoutIds.put(R.layout.fragment_question_setting, LAYOUT_FRAGMENTQUESTIONSETTING);
    layoutIds.put(R.layout.fragment_spell_setting, LAYOUT_FRAGMENTSPELLSETTING);
    layoutIds.put(R.layout.fragment_timing_settings, LAYOUT_FRAGMENTTIMINGSETTINGS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_list gives 3, and an id that isn't in the table gives 0,
    // which skips to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag's directory prefix records which resource-qualified variant of the layout was
      // inflated.
      final Object tag = view.getTag();
      // A handled layout with an untagged root can't be matched to any variant, so this throws
      // rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALERTPWD: {
          if ("layout/activity_alert_pwd_0".equals(tag)) {
            return new ActivityAlertPwdBindingImpl(component, view);
          }
          // Any tag string that isn't the expected one throws, with the received tag included in
          // the message.
          throw new IllegalArgumentException("The tag for activity_alert_pwd is invalid. Received: " + tag);
        }
        // Layouts that have an sw600dp qualifier have two binding classes, and the tag's prefix
        // picks one. The two checks use different strings, so their order doesn't change the
        // result.
        case  LAYOUT_ACTIVITYBINDREGISTERED: {
          if ("layout-sw600dp/activity_bind_registered_0".equals(tag)) {
            return new ActivityBindRegisteredBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_bind_registered_0".equals(tag)) {
            return new ActivityBindRegisteredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_registered is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIST: {
          if ("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_list_0".equals(tag)) {
            return new ActivityListBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASESETTING: {
          if ("layout/fragment_base_setting_0".equals(tag)) {
            return new FragmentBaseSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDICTATIONSETTING: {
          if ("layout/fragment_dictation_setting_0".equals(tag)) {
            return new FragmentDictationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dictation_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEARSETTING: {
          if ("layout/fragment_hear_setting_0".equals(tag)) {
            return new FragmentHearSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hear_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOREMENU: {
          if ("layout/fragment_more_menu_0".equals(tag)) {
            return new FragmentMoreMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTIONSETTING: {
          if ("layout/fragment_question_setting_0".equals(tag)) {
            return new FragmentQuestionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_setting is invalid. Received: " + tag);
        }
        // The same two-variant choice applies here, with the default tag checked first.
        case  LAYOUT_FRAGMENTSPELLSETTING: {
          if ("layout/fragment_spell_setting_0".equals(tag)) {
            return new FragmentSpellSettingBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_spell_setting_0".equals(tag)) {
            return new FragmentSpellSettingBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spell_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMINGSETTINGS: {
          if ("layout/fragment_timing_settings_0".equals(tag)) {
            return new FragmentTimingSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timing_settings is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no local index, since the switch covers every value put
    // into layoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. A handled layout with an untagged first root throws,
      // just as the single-view overload does, while a tagged one still ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here binds multiple root views
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag. Resource ids are never 0, so callers
    // can treat 0 as "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // This unboxes the stored Integer. For example, "layout-sw600dp/activity_list_0" gives
    // R.layout.activity_list, the same id that the default tag gives.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the single dependency, the data binding library's base adapters
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names for convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0, "_all", is kept apart from the single named property "viewModel" at id 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Thirteen tags map to ten layout ids, because three layouts each have both a default and an
     * sw600dp tag.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_alert_pwd_0", R.layout.activity_alert_pwd);
      // Both variant tags map to the same resource id, so getLayoutId can't tell variants apart.
      // getDataBinder tells them apart by comparing the tag itself.
      sKeys.put("layout-sw600dp/activity_bind_registered_0", R.layout.activity_bind_registered);
      sKeys.put("layout/activity_bind_registered_0", R.layout.activity_bind_registered);
      sKeys.put("layout/activity_list_0", R.layout.activity_list);
      sKeys.put("layout-sw600dp/activity_list_0", R.layout.activity_list);
      sKeys.put("layout/fragment_base_setting_0", R.layout.fragment_base_setting);
      sKeys.put("layout/fragment_dictation_setting_0", R.layout.fragment_dictation_setting);
      sKeys.put("layout/fragment_hear_setting_0", R.layout.fragment_hear_setting);
      sKeys.put("layout/fragment_more_menu_0", R.layout.fragment_more_menu);
      sKeys.put("layout/fragment_question_setting_0", R.layout.fragment_question_setting);
      sKeys.put("layout/fragment_spell_setting_0", R.layout.fragment_spell_setting);
      sKeys.put("layout-sw600dp/fragment_spell_setting_0", R.layout.fragment_spell_setting);
      sKeys.put("layout/fragment_timing_settings_0", R.layout.fragment_timing_settings);
    }
  }
}
