/*
 * Maps every layout resource name to the int ID that Android layout APIs accept, such as
 * Activity.setContentView(int) and LayoutInflater.inflate(int, ViewGroup, boolean). Code reads a
 * field by name and passes the number to the platform, which resolves it against the packaged
 * resources at runtime; nothing here computes or checks anything. Values rise in the order the
 * fields are listed but skip numbers, so one ID cannot be derived from another. The private
 * constructor leaves the class as a plain namespace for these static fields.
 */
package com.prinebex.momolist.android;

/**
 * The fields are public static but not final, so they are not compile-time constants: a Java
 * switch cannot use them as case labels, and choosing among several layout IDs needs if/else or a
 * map instead. Because they are assignable, a write to one would change the ID that every later
 * reader sees.
 */
public final class R$layout {
  /**
   * The activity_ prefix is only naming, and the platform treats every layout ID the same. When an
   * ID like this is passed to setContentView, the layout is inflated and attached as the content
   * view. Until that call has run, findViewById returns null for views inside this layout.
   */
  public static int activity_about_us = 2131558428;

  public static int activity_account_manager = 2131558429;

  public static int activity_alert_name = 2131558430;

  public static int activity_alert_plan = 2131558431;

  public static int activity_alert_profile = 2131558432;

  public static int activity_alert_pwd = 2131558433;

  public static int activity_appearance = 2131558434;

  public static int activity_assistant_setting = 2131558435;

  public static int activity_batch_known = 2131558436;

  public static int activity_bind_account = 2131558437;

  public static int activity_bind_phone = 2131558438;

  public static int activity_bind_pwd = 2131558439;

  public static int activity_bind_registered = 2131558440;

  public static int activity_book_select = 2131558441;

  public static int activity_book_voc = 2131558442;

  public static int activity_bulk_edit_voc = 2131558443;

  public static int activity_change_book = 2131558444;

  public static int activity_change_phone = 2131558445;

  public static int activity_choice_question = 2131558446;

  public static int activity_control_my_content = 2131558447;

  public static int activity_correct_detail = 2131558448;

  public static int activity_create_miao_ji = 2131558449;

  public static int activity_create_profile = 2131558450;

  public static int activity_custom_book = 2131558451;

  public static int activity_custom_dictionary = 2131558452;

  public static int activity_daily_question = 2131558453;

  public static int activity_debug = 2131558454;

  public static int activity_dictionary_setting = 2131558455;

  public static int activity_edit_new_word = 2131558456;

  /**
   * The sequence jumps by two here: activity_edit_new_word is 2131558456 and this field is
   * 2131558458. Code must therefore never step from one layout ID to the next by adding 1.
   */
  public static int activity_export_pdf = 2131558458;

  public static int activity_export_words = 2131558459;

  public static int activity_familiar_vocs = 2131558460;

  public static int activity_familiar_words = 2131558461;

  public static int activity_featured_miao_ji = 2131558462;

  public static int activity_font_size = 2131558463;

  public static int activity_forget_pwd = 2131558464;

  public static int activity_front_debug = 2131558465;

  public static int activity_hear = 2131558466;

  public static int activity_hearing = 2131558467;

  public static int activity_help = 2131558468;

  public static int activity_item_click_setting = 2131558469;

  public static int activity_jiguang_push = 2131558470;

  public static int activity_learned = 2131558471;

  public static int activity_list = 2131558472;

  public static int activity_list_setting = 2131558473;

  public static int activity_login_account = 2131558474;

  public static int activity_login_wechat = 2131558475;

  public static int activity_message_reminder = 2131558476;

  public static int activity_more_products = 2131558477;

  public static int activity_my_content = 2131558478;

  public static int activity_my_ipt = 2131558479;

  public static int activity_my_miao_ji = 2131558480;

  public static int activity_new_words = 2131558481;

  public static int activity_pdf = 2131558482;

  public static int activity_pdf_preview = 2131558483;

  public static int activity_pdf_setting = 2131558484;

  public static int activity_personal_center = 2131558485;

  public static int activity_personal_recommend = 2131558486;

  public static int activity_plan_list = 2131558487;

  public static int activity_preview_plan = 2131558488;

  public static int activity_preview_voc = 2131558489;

  public static int activity_query = 2131558490;

  public static int activity_receive_excel = 2131558491;

  public static int activity_recharge = 2131558492;

  public static int activity_recharge_detail = 2131558493;

  public static int activity_register = 2131558494;

  public static int activity_reminder_rules = 2131558495;

  public static int activity_review_cycle = 2131558496;

  public static int activity_setting = 2131558497;

  public static int activity_spelling = 2131558498;

  public static int activity_splash = 2131558499;

  public static int activity_sticky_header = 2131558500;

  public static int activity_study_reminder = 2131558501;

  public static int activity_tanbi = 2131558502;

  public static int activity_to_be_learned = 2131558503;

  public static int activity_upload_history = 2131558504;

  public static int activity_user_data = 2131558505;

  public static int activity_user_guide_2 = 2131558506;

  public static int activity_verify = 2131558507;

  public static int activity_web_view = 2131558508;

  public static int activity_word_expansion = 2131558509;

  public static int activity_word_pronunciation = 2131558510;

  /**
   * The chip_ layouts are inflated like any other layout ID. When a single inflated view is to be
   * added by hand to a group, inflate with that group as parent and attachToRoot false. The root
   * then gets layout params of the parent's type without being attached early.
   */
  public static int chip_catalog = 2131558513;

  public static int chip_exam = 2131558514;

  public static int chip_phonetic = 2131558515;

  public static int chip_type = 2131558516;

  public static int chip_type_create = 2131558517;

  public static int content_unlock_my_content = 2131558518;

  /**
   * The dialog_ entries start here at 2131558535, after content_unlock_my_content at 2131558518. A
   * Dialog accepts such an ID through setContentView(int) just as an activity does, and a
   * DialogFragment can return the inflated view from onCreateView.
   */
  public static int dialog_agree_policy = 2131558535;

  public static int dialog_agreement = 2131558536;

  public static int dialog_cancellation_info = 2131558537;

  public static int dialog_captcha = 2131558538;

  public static int dialog_list_expand_menu = 2131558539;

  public static int dialog_loading = 2131558540;

  public static int dialog_log_off = 2131558541;

  public static int dialog_menu = 2131558542;

  public static int dialog_more_menu = 2131558543;

  public static int dialog_operation = 2131558544;

  public static int dialog_search_word = 2131558545;

  public static int dialog_word_detail = 2131558546;

  /**
   * A fragment layout inflated in onCreateView needs attachToRoot false, because the
   * FragmentManager adds the returned view to the container itself. With true, inflate returns the
   * container instead, and adding it to itself fails with IllegalStateException.
   */
  public static int fragment_account_cancellation = 2131558557;

  public static int fragment_add_word = 2131558558;

  public static int fragment_alert_book_name = 2131558559;

  public static int fragment_alert_miao_ji = 2131558560;

  public static int fragment_all_corrections = 2131558561;

  public static int fragment_backup = 2131558562;

  public static int fragment_base_mode = 2131558563;

  public static int fragment_base_setting = 2131558564;

  public static int fragment_bind_phone = 2131558565;

  public static int fragment_book = 2131558566;

  public static int fragment_book_voc = 2131558567;

  public static int fragment_bulk_edit = 2131558568;

  public static int fragment_bulk_edit_new_words = 2131558569;

  public static int fragment_checkins = 2131558570;

  public static int fragment_chinese_and_english = 2131558571;

  public static int fragment_config_setting = 2131558572;

  public static int fragment_correct = 2131558573;

  public static int fragment_correct_record = 2131558574;

  public static int fragment_correct_release = 2131558575;

  public static int fragment_day = 2131558576;

  public static int fragment_dialog_web_view = 2131558577;

  public static int fragment_dictation_setting = 2131558578;

  public static int fragment_dislike_feedback = 2131558579;

  public static int fragment_ebbinghaus = 2131558580;

  public static int fragment_edit_ipt = 2131558581;

  public static int fragment_edit_miao_ji = 2131558582;

  public static int fragment_edit_my_ipt = 2131558583;

  public static int fragment_excel_format = 2131558584;

  public static int fragment_familiaried = 2131558585;

  public static int fragment_feedback = 2131558586;

  public static int fragment_filter = 2131558587;

  public static int fragment_filter_learning_words = 2131558588;

  public static int fragment_filter_new_words = 2131558589;

  public static int fragment_hear_setting = 2131558590;

  public static int fragment_history = 2131558591;

  public static int fragment_joined = 2131558592;

  public static int fragment_learned = 2131558593;

  public static int fragment_learnig_book = 2131558594;

  public static int fragment_list_mode = 2131558595;

  public static int fragment_listening_mode = 2131558596;

  public static int fragment_menu_more = 2131558597;

  public static int fragment_miaoji = 2131558598;

  public static int fragment_miaoji_word = 2131558599;

  public static int fragment_more_menu = 2131558600;

  public static int fragment_my_book = 2131558601;

  public static int fragment_new_words = 2131558602;

  public static int fragment_online_dictionary = 2131558603;

  public static int fragment_pdf_setting = 2131558604;

  public static int fragment_phonetic_video = 2131558605;

  public static int fragment_plan_list = 2131558606;

  public static int fragment_play_list = 2131558607;

  public static int fragment_play_list2 = 2131558608;

  public static int fragment_play_setting = 2131558609;

  public static int fragment_purchase_booster = 2131558610;

  public static int fragment_query = 2131558611;

  public static int fragment_query_dictionary = 2131558612;

  public static int fragment_question_setting = 2131558613;

  public static int fragment_rating = 2131558614;

  public static int fragment_recharge = 2131558615;

  public static int fragment_remove_account = 2131558616;

  public static int fragment_result = 2131558617;

  public static int fragment_reviewed = 2131558618;

  public static int fragment_reviewing = 2131558619;

  public static int fragment_search_words = 2131558620;

  public static int fragment_settlement = 2131558621;

  public static int fragment_sort = 2131558622;

  public static int fragment_sound_click_area = 2131558623;

  public static int fragment_spell_setting = 2131558624;

  public static int fragment_study_data_sync_prompt = 2131558625;

  public static int fragment_text_format = 2131558626;

  public static int fragment_timing_settings = 2131558627;

  public static int fragment_to_be_learned = 2131558628;

  public static int fragment_type_miao_ji = 2131558629;

  public static int fragment_verify_phone = 2131558630;

  public static int fragment_view_pager = 2131558631;

  public static int fragment_visibility = 2131558632;

  public static int fragment_word = 2131558633;

  public static int fragment_write_word = 2131558634;

  public static int fragment_wrong_book = 2131558635;

  /**
   * Referenced by exactly this spelling, frament_auth, because resource names are matched
   * character for character.
   */
  public static int frament_auth = 2131558636;

  /**
   * Another layout can also pull this one in through an include tag that names it, which needs no
   * code at all. This field serves code that inflates it directly.
   */
  public static int include_item_setting = 2131558640;

  /**
   * The item_ entries run from here to item_wrong_book, 2131558641 to 2131558732. When one is
   * inflated for a RecyclerView row, pass the parent with attachToRoot false. The parent then
   * supplies the correct LayoutParams, and the RecyclerView attaches the view itself.
   */
  public static int item_book = 2131558641;

  public static int item_book_empty_view = 2131558642;

  public static int item_book_footer = 2131558643;

  public static int item_book_header = 2131558644;

  public static int item_book_voc_empty_view = 2131558645;

  public static int item_choice_option = 2131558646;

  public static int item_choice_question = 2131558647;

  public static int item_classification = 2131558648;

  public static int item_correct = 2131558649;

  public static int item_corrections = 2131558650;

  public static int item_custom_book = 2131558651;

  public static int item_date = 2131558652;

  public static int item_day = 2131558653;

  public static int item_debug = 2131558654;

  public static int item_dictionary_setting = 2131558655;

  public static int item_divider = 2131558656;

  public static int item_equipment = 2131558657;

  public static int item_familiar_voc = 2131558658;

  public static int item_familiar_words = 2131558659;

  /**
   * Layouts ending in _left_menu and _right_menu sit next to a row layout with the same stem, such
   * as item_familiar_words just above. Each is a separate ID, and inflating one does not bring in
   * the others.
   */
  public static int item_familiar_words_left_menu = 2131558660;

  public static int item_familiar_words_right_menu = 2131558661;

  public static int item_familiarized_left_menu = 2131558662;

  public static int item_familiarized_right_menu = 2131558663;

  public static int item_familiarized_voc = 2131558664;

  public static int item_focus = 2131558665;

  public static int item_full_screen = 2131558666;

  public static int item_hearing_list = 2131558667;

  public static int item_id = 2131558668;

  public static int item_ipt = 2131558669;

  public static int item_ipt_content = 2131558670;

  public static int item_ipt_left_menu = 2131558671;

  public static int item_learned_voc = 2131558672;

  public static int item_like_note = 2131558673;

  public static int item_like_note_right_menu = 2131558674;

  public static int item_liked_note_content = 2131558675;

  public static int item_list = 2131558676;

  public static int item_menu_round_rect = 2131558677;

  public static int item_menu_simple = 2131558678;

  public static int item_miao_ji = 2131558679;

  public static int item_miao_ji_empty_view = 2131558680;

  public static int item_mine_note = 2131558681;

  public static int item_mine_note_right_menu = 2131558682;

  public static int item_more_menu = 2131558683;

  public static int item_new_words = 2131558684;

  public static int item_not_learned_content = 2131558685;

  public static int item_not_learned_voc = 2131558686;

  public static int item_note = 2131558687;

  public static int item_online_dictionary = 2131558688;

  public static int item_option = 2131558689;

  public static int item_plan = 2131558690;

  public static int item_plan_list = 2131558691;

  public static int item_play_list = 2131558692;

  public static int item_play_list_voc = 2131558693;

  public static int item_pop_up_menu = 2131558694;

  public static int item_preview_chapter = 2131558695;

  public static int item_preview_chapter_sticky = 2131558696;

  public static int item_preview_voc = 2131558697;

  public static int item_product = 2131558698;

  public static int item_query_voc_empty_view = 2131558699;

  public static int item_recharge_detail = 2131558700;

  public static int item_result = 2131558701;

  public static int item_review_content = 2131558702;

  public static int item_review_left_menu = 2131558703;

  public static int item_review_right_menu = 2131558704;

  public static int item_review_voc = 2131558705;

  public static int item_score_detail = 2131558706;

  public static int item_scroll_picker = 2131558707;

  public static int item_search_word_empty_view = 2131558708;

  public static int item_search_words = 2131558709;

  public static int item_select_voc = 2131558710;

  public static int item_selectable_c_e_voc = 2131558711;

  public static int item_selectable_spell = 2131558712;

  public static int item_selected_note = 2131558713;

  public static int item_setting = 2131558714;

  public static int item_setting_catalog = 2131558715;

  public static int item_sort = 2131558716;

  public static int item_spelling = 2131558717;

  public static int item_study_content = 2131558718;

  public static int item_study_empty_view = 2131558719;

  public static int item_study_finish_study = 2131558720;

  public static int item_study_left_menu = 2131558721;

  public static int item_study_right_menu = 2131558722;

  public static int item_study_voc = 2131558723;

  public static int item_tanbi = 2131558724;

  public static int item_tanbi_detail = 2131558725;

  public static int item_tanbi_recharge_fragment = 2131558726;

  public static int item_unfamiliar_voc = 2131558727;

  public static int item_unfamiliar_vocs_empty_view = 2131558728;

  public static int item_upload_history = 2131558729;

  public static int item_voc_list = 2131558730;

  public static int item_word_header = 2131558731;

  public static int item_wrong_book = 2131558732;

  public static int layout_reading_interaction = 2131558738;

  public static int place_holder = 2131558807;

  public static int popup_menu_momo = 2131558808;

  public static int state_view = 2131558814;

  public static int toast_view = 2131558816;

  public static int toolbar = 2131558817;

  /**
   * The view_ entries close the list, ending at 2131558831. Like every field here, each is an ID
   * to inflate, not a View. A view built from it exists only after an inflate call, and each call
   * creates a new instance.
   */
  public static int view_award = 2131558826;

  public static int view_challenge = 2131558827;

  public static int view_finish_study_guide = 2131558828;

  public static int view_load_more = 2131558829;

  public static int view_network_error = 2131558830;

  public static int view_pay_succeed = 2131558831;

  /**
   * Private so that no instance can be created; every member is static and is read through the
   * class name.
   */
  private R$layout() {}
}
