/*
 * Maps each named string resource to an int identifier in a public static field, with values
 * rising in declaration order from 2131951644 (action_push) to 2131952126 (x_day). The text itself
 * is not here; each field holds only the number. Names are ordered by character code, so capitals
 * come first within a shared prefix. Values jump in places, for example from membership
 * (2131951977) to my_app_name (2131952043). Some names match fields in other classes, such as
 * video_back_button and video_back_title in R$id, but with different numbers.
 */
package com.elneren.app;

/**
 * The fields are not final, so none of them can label a switch case.
 */
public final class R$string {
  public static int action_push = 2131951644;

  public static int add_my_list = 2131951645;

  /**
   * app_h5_guide_text, app_h5_guide_text2 and app_h5_website_text are 2131951704 to 2131951706,
   * placed by character order after add_my_list's 2131951645.
   */
  public static int app_h5_guide_text = 2131951704;

  public static int app_h5_guide_text2 = 2131951705;

  public static int app_h5_website_text = 2131951706;

  public static int auto_subtitles = 2131951720;

  public static int check_in_streak = 2131951742;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2131951744;

  /**
   * Holds 2131951786, a jump of 42 from the field before.
   */
  public static int copy_email_address = 2131951786;

  public static int copyright_doc_link = 2131951788;

  public static int copyright_notice = 2131951789;

  public static int customer_service = 2131951790;

  public static int default_input_contacting_customer_service = 2131951791;

  public static int delete = 2131951792;

  public static int dialog_account_deletion_tips = 2131951793;

  public static int dialog_open_push_allow = 2131951794;

  public static int dialog_open_push_cancel = 2131951795;

  public static int dialog_open_push_content = 2131951796;

  public static int dialog_open_push_content_fav = 2131951797;

  public static int dialog_open_push_title = 2131951798;

  public static int eps_progress = 2131951799;

  public static int explore_dramas = 2131951802;

  public static int facebook_app_id = 2131951806;

  public static int facebook_client_token = 2131951807;

  public static int fb_login_protocol_scheme = 2131951811;

  public static int full_screen = 2131951813;

  public static int gcm_defaultSenderId = 2131951814;

  public static int google_api_key = 2131951815;

  public static int google_app_id = 2131951816;

  public static int google_crash_reporting_api_key = 2131951817;

  public static int google_storage_bucket = 2131951818;

  public static int h_app_channel = 2131951819;

  public static int h_content_des_voice = 2131951820;

  public static int h_content_desc_back_button = 2131951821;

  public static int h_content_desc_background = 2131951822;

  public static int h_content_desc_close = 2131951823;

  public static int h_content_desc_container = 2131951824;

  public static int h_content_desc_enter = 2131951825;

  public static int h_content_desc_favor = 2131951826;

  public static int h_content_desc_image = 2131951827;

  public static int h_content_desc_like = 2131951828;

  public static int h_content_desc_list = 2131951829;

  public static int h_content_desc_more = 2131951830;

  public static int h_content_desc_progress = 2131951831;

  public static int h_content_desc_share = 2131951832;

  public static int h_content_desc_video_player = 2131951833;

  public static int h_continue = 2131951834;

  public static int h_copy_complete = 2131951835;

  /**
   * The h_default_ fields run in single steps from 2131951836 to 2131951861, from
   * h_default_account_deletion to h_default_view_empty.
   */
  public static int h_default_account_deletion = 2131951836;

  public static int h_default_agreement_privacy = 2131951837;

  public static int h_default_agreement_service = 2131951838;

  public static int h_default_all = 2131951839;

  public static int h_default_bonus = 2131951840;

  public static int h_default_cancel = 2131951841;

  public static int h_default_check_in = 2131951842;

  public static int h_default_clear_cache = 2131951843;

  public static int h_default_coins = 2131951844;

  public static int h_default_confirm = 2131951845;

  public static int h_default_contact = 2131951846;

  public static int h_default_contact_us = 2131951847;

  public static int h_default_debug_info = 2131951848;

  public static int h_default_email = 2131951849;

  public static int h_default_episodes = 2131951850;

  public static int h_default_hot = 2131951851;

  public static int h_default_language = 2131951852;

  public static int h_default_list = 2131951853;

  public static int h_default_pay_log = 2131951854;

  public static int h_default_report = 2131951855;

  public static int h_default_restore = 2131951856;

  public static int h_default_retry = 2131951857;

  public static int h_default_reward = 2131951858;

  public static int h_default_settings = 2131951859;

  public static int h_default_share = 2131951860;

  public static int h_default_view_empty = 2131951861;

  public static int h_dialog_account_deletion_title = 2131951862;

  public static int h_dialog_topup_episode_price = 2131951863;

  public static int h_dialog_topup_wallet = 2131951864;

  public static int h_discover_button_positive = 2131951865;

  public static int h_episodes = 2131951866;

  public static int h_episodes_unlocked_sections = 2131951867;

  public static int h_fav_no_record = 2131951868;

  public static int h_follow_sys = 2131951869;

  public static int h_history_episodes = 2131951870;

  public static int h_history_no_record = 2131951871;

  public static int h_history_played_to = 2131951872;

  public static int h_home_all_ep = 2131951873;

  public static int h_home_banner_play = 2131951874;

  public static int h_introduction = 2131951875;

  public static int h_last_position = 2131951876;

  public static int h_login_facebook = 2131951877;

  public static int h_login_google = 2131951878;

  public static int h_login_tips = 2131951879;

  public static int h_login_welcome = 2131951880;

  /**
   * The six h_main_tab_ fields span 2131951881 to 2131951886.
   */
  public static int h_main_tab_discover = 2131951881;

  public static int h_main_tab_home = 2131951882;

  public static int h_main_tab_my = 2131951883;

  public static int h_main_tab_novel = 2131951884;

  public static int h_main_tab_rank = 2131951885;

  public static int h_main_tab_task = 2131951886;

  public static int h_my_guest = 2131951887;

  public static int h_my_my_wallet = 2131951888;

  public static int h_my_play_favorites = 2131951889;

  public static int h_my_play_history = 2131951890;

  public static int h_my_signin = 2131951891;

  public static int h_my_top_up = 2131951892;

  public static int h_off = 2131951893;

  /**
   * Twenty-one h_page_name_ fields run one apart from 2131951894 to 2131951914.
   */
  public static int h_page_name_contact_us = 2131951894;

  public static int h_page_name_discover = 2131951895;

  public static int h_page_name_favorite = 2131951896;

  public static int h_page_name_home = 2131951897;

  public static int h_page_name_login = 2131951898;

  public static int h_page_name_my = 2131951899;

  public static int h_page_name_pay_log = 2131951900;

  public static int h_page_name_pay_no_ui = 2131951901;

  public static int h_page_name_play_history = 2131951902;

  public static int h_page_name_player = 2131951903;

  public static int h_page_name_pop_account_delete = 2131951904;

  public static int h_page_name_pop_more = 2131951905;

  public static int h_page_name_privacy_policy = 2131951906;

  public static int h_page_name_product = 2131951907;

  public static int h_page_name_set_language = 2131951908;

  public static int h_page_name_setting = 2131951909;

  public static int h_page_name_task = 2131951910;

  public static int h_page_name_unlock_log = 2131951911;

  public static int h_page_name_user_agreement = 2131951912;

  public static int h_page_name_web = 2131951913;

  public static int h_page_name_welfare = 2131951914;

  public static int h_page_start = 2131951915;

  public static int h_pay = 2131951916;

  public static int h_pay_log_empty_record = 2131951917;

  public static int h_player_content_ended = 2131951918;

  public static int h_player_content_episodes = 2131951919;

  public static int h_player_content_serial = 2131951920;

  public static int h_player_tips_unlock_orderly = 2131951921;

  public static int h_player_title_sections = 2131951922;

  public static int h_privacy_policy = 2131951923;

  public static int h_subs_desc = 2131951924;

  public static int h_subs_price_desc = 2131951925;

  public static int h_terms_of_use = 2131951926;

  public static int h_tips_unlock_orderly = 2131951927;

  public static int h_topup_title = 2131951928;

  public static int h_transaction_no_record = 2131951929;

  public static int h_week = 2131951930;

  public static int language_done = 2131951934;

  public static int leave_comment = 2131951935;

  /**
   * Holds 2131951974, a jump of 39 from leave_comment (2131951935).
   */
  public static int maybe_next_time = 2131951974;

  public static int member_card_main_title = 2131951975;

  public static int member_card_subtitle_title = 2131951976;

  public static int membership = 2131951977;

  /**
   * Jumps to 2131952043 after membership (2131951977).
   */
  public static int my_app_name = 2131952043;

  public static int my_play_favorites = 2131952044;

  public static int my_unlocked_log = 2131952045;

  public static int net_error_intro = 2131952049;

  public static int net_error_title = 2131952050;

  public static int no_play_records = 2131952051;

  public static int off_subtitles = 2131952055;

  public static int pay_success = 2131952069;

  public static int payment_issues_link = 2131952070;

  public static int play_ended = 2131952071;

  public static int play_speed = 2131952072;

  public static int player_title_sections = 2131952073;

  public static int project_id = 2131952074;

  public static int rate_us = 2131952075;

  public static int rate_us_main_title = 2131952076;

  public static int rate_us_prompt_content = 2131952077;

  public static int rate_us_subtitle = 2131952078;

  public static int send = 2131952090;

  public static int send_email = 2131952091;

  public static int social_contract = 2131952094;

  public static int social_expend = 2131952095;

  public static int special_task = 2131952097;

  /**
   * The seven srl_footer_ fields take 2131952100 to 2131952106.
   */
  public static int srl_footer_failed = 2131952100;

  public static int srl_footer_finish = 2131952101;

  public static int srl_footer_loading = 2131952102;

  public static int srl_footer_nothing = 2131952103;

  public static int srl_footer_pulling = 2131952104;

  public static int srl_footer_refreshing = 2131952105;

  public static int srl_footer_release = 2131952106;

  public static int start_watching = 2131952107;

  public static int subtitles = 2131952109;

  public static int symbol_percentage = 2131952110;

  public static int timer_init = 2131952111;

  public static int title_check_in = 2131952112;

  public static int topup_tips = 2131952113;

  public static int topup_tips_title = 2131952114;

  /**
   * R$id also has video_back_button, at 2131362908; the two identifiers are unrelated. The same
   * holds for the video_back_title fields: 2131952117 here and 2131362915 in R$id.
   */
  public static int video_back_button = 2131952115;

  public static int video_back_collection = 2131952116;

  public static int video_back_title = 2131952117;

  /**
   * week_Saturday and week_Tuesday, 2131952119 and 2131952120, come before the lowercase week_
   * names because capital letters sort first. As a result, the seven week_ fields are not in the
   * order of the days.
   */
  public static int week_Saturday = 2131952119;

  public static int week_Tuesday = 2131952120;

  public static int week_friday = 2131952121;

  public static int week_monday = 2131952122;

  public static int week_sunday = 2131952123;

  public static int week_thursday = 2131952124;

  public static int week_wednesday = 2131952125;

  /**
   * The last and largest value, 2131952126.
   */
  public static int x_day = 2131952126;

  private R$string() {
  }
}
