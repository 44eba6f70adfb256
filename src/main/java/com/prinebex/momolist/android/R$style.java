/*
 * Maps each style and theme name to the int ID that Android styling APIs take, such as
 * Activity.setTheme, ContextThemeWrapper, the theme argument of a Dialog constructor or
 * TextView.setTextAppearance. Like the other resource holders, it only stores numbers, and the
 * platform resolves each one against the packaged style at runtime.
 */
package com.prinebex.momolist.android;

/**
 * The fields are non-final, so they cannot serve as switch case labels. Choosing between two
 * styles, for example TabletEditTextStyle and EditTextStyle, has to be done with ordinary
 * conditions. The int values carry no link between such pairs.
 */
public final class R$style {
  public static int AppLogoShapeAppearance = 2132017164;

  public static int AppTabTextAppearance = 2132017165;

  public static int AppTransparentTheme = 2132017166;

  public static int AvatarShapeAppearance = 2132017167;

  public static int BookAppTabLayout = 2132017445;

  public static int BookVocTabTextAppearance = 2132017446;

  public static int BottomRoundRectItemShapeAppearance = 2132017447;

  public static int ClickableSettingItemStyle = 2132017451;

  public static int ColorRadioButtonStyle = 2132017452;

  public static int ColumnsNameStyle = 2132017453;

  public static int CorrectionsOrderRadioButtonStyle = 2132017454;

  public static int DialogLeftButtonStyle = 2132017455;

  public static int DialogMidButtonStyle = 2132017456;

  public static int DialogNormalButtonStyle = 2132017457;

  public static int DialogRightButtonStyle = 2132017458;

  public static int DictionaryAppTabLayout = 2132017459;

  public static int DictionaryAppTabSelectedTextAppearance = 2132017460;

  public static int DictionaryAppTabTextAppearance = 2132017461;

  /**
   * A dialog style ID like this one can be passed to the Dialog(Context, int) constructor, which
   * wraps the context in that theme when the dialog is built. Changing the chosen style afterwards
   * does not restyle a dialog that already exists.
   */
  public static int DimBackgroundDialogStyle = 2132017462;

  public static int EditTextStyle = 2132017463;

  public static int EquipmentShapeAppearance = 2132017464;

  public static int FeedbackChipStyle = 2132017497;

  public static int FullDialogBackgroundDialogStyle = 2132017498;

  public static int FullScreenDialogStyle = 2132017499;

  public static int InputDialogStyle = 2132017500;

  public static int InterpretationStyle = 2132017501;

  public static int LoadingProgressbarStyle = 2132017504;

  public static int MenuItemStyle = 2132017525;

  public static int MenuLeftRoundRectItemShapeAppearance = 2132017526;

  public static int MenuRoundRectItemShapeAppearance = 2132017527;

  public static int MiaoJiAppTabLayout = 2132017528;

  public static int MiaoJiTabTextAppearance = 2132017529;

  public static int MiaoJiTextAppearance = 2132017530;

  public static int MomoCheckBoxAppearance = 2132017531;

  public static int MyContentShapeAppearance = 2132017532;

  public static int NoInsetButtonStyle = 2132017533;

  public static int NormalButtonStyle = 2132017534;

  public static int PdfTabLayout = 2132017535;

  public static int PhoneticTvStyle = 2132017537;

  public static int PlayListAppTabLayout = 2132017552;

  public static int PopWindowAnimStyle = 2132017553;

  public static int RadioButtonStyle = 2132017554;

  public static int RoundIconShapeAppearance = 2132017555;

  public static int RoundRectItemShapeAppearance = 2132017556;

  public static int RoundShapeAppearance = 2132017557;

  public static int RowNameStyle = 2132017558;

  public static int RowTitleStyle = 2132017559;

  public static int ScrollBarStyle = 2132017577;

  public static int SettingItemMesStyle = 2132017578;

  public static int SettingItemStyle = 2132017579;

  public static int SettingItemTextStyle = 2132017580;

  public static int SettingItemTitleStyle = 2132017581;

  /**
   * This field is listed before ShapeAppearance_App_LargeComponent yet has the larger value,
   * 2132017646 against 2132017582. The listing follows the names, not the values, so comparing
   * style IDs numerically says nothing about the styles.
   */
  public static int ShapeAppearanceOverlay_MyApp_MaterialButton_CustomExport = 2132017646;

  public static int ShapeAppearance_App_LargeComponent = 2132017582;

  public static int ShapeAppearance_Chip_Catalog = 2132017583;

  public static int SpellingTvStyle = 2132017647;

  public static int StandardBottomSheetDialog = 2132017648;

  public static int TabletClickableSettingItemStyle = 2132017649;

  public static int TabletColumnsNameStyle = 2132017650;

  public static int TabletDialogNormalButtonStyle = 2132017651;

  public static int TabletEditTextStyle = 2132017652;

  public static int TabletInterpretationStyle = 2132017653;

  public static int TabletMenuListItemStyle = 2132017654;

  public static int TabletNormalButtonStyle = 2132017655;

  public static int TabletPhoneticStyle = 2132017656;

  public static int TabletRadioButtonStyle = 2132017657;

  public static int TabletRowNameStyle = 2132017658;

  public static int TabletSettingItemMesStyle = 2132017659;

  public static int TabletSettingItemStyle = 2132017660;

  public static int TabletSettingItemTextStyle = 2132017661;

  public static int TabletSettingItemTitleStyle = 2132017662;

  public static int TabletSpellingTvStyle = 2132017663;

  public static int TagAppTagTextAppearance = 2132017664;

  public static int TextAppearance_Chip_Catalog = 2132017713;

  /**
   * A theme ID like this affects only views inflated after it is applied. Activity.setTheme
   * therefore has to run before setContentView; if it runs later, views already created keep the
   * old attribute values.
   */
  public static int Theme_MomoList_Default = 2132017896;

  public static int Theme_MomoList_Green = 2132017897;

  public static int Theme_MomoList_Transparent = 2132017898;

  public static int TopRoundRectItemShapeAppearance = 2132018013;

  public static int TransparentBackgroundDialogStyle = 2132018014;

  public static int TransparentBottomSheetDialog = 2132018015;

  public static int TransparentBottomSheetDialogStyle = 2132018016;

  public static int TransparentBottomSheetStyle = 2132018017;

  public static int UserGuideAppTabLayout = 2132018018;

  public static int Widget_App_Chip_Catalog = 2132018019;

  public static int Widget_App_Chip_MiaoJi = 2132018020;

  public static int Widget_App_MaterialButton_Menu_Book = 2132018021;

  public static int Widget_App_MaterialButton_Menu_MiaoJi = 2132018022;

  public static int WordAppTabLayout = 2132018407;

  public static int WordExpansionTabTextAppearance = 2132018408;

  public static int WordTabTextAppearance = 2132018409;

  public static int WxActivityStyle = 2132018410;

  /**
   * Private, so the class serves only as a holder of static IDs.
   */
  private R$style() {}
}
