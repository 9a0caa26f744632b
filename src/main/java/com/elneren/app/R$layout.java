/*
 * Maps each named layout to an int identifier, with values rising in declaration order from
 * 2131558445 (act_contact) to 2131558701 (view_title_bar_dark). Names fall into prefix groups such
 * as act_, dialog_, fg_, item_ and view_. Values climb by one inside most runs, and the jumps sit
 * at points such as act_welfare (2131558463) to dialog_activity (2131558509), and layout_toast
 * (2131558581) to mask_speed_guide (2131558587).
 */
package com.elneren.app;

/**
 * This holder cannot be instantiated. Its fields are not final, so they are not constant
 * expressions.
 */
public final class R$layout {
  public static int act_contact = 2131558445;

  public static int act_debug_info = 2131558446;

  public static int act_episode = 2131558447;

  public static int act_favor = 2131558448;

  public static int act_lang = 2131558449;

  public static int act_main = 2131558450;

  public static int act_pay_log = 2131558451;

  public static int act_pay_no_ui = 2131558452;

  public static int act_play_history = 2131558453;

  public static int act_player = 2131558454;

  public static int act_reader = 2131558455;

  public static int act_recharge = 2131558456;

  public static int act_report = 2131558457;

  public static int act_setting = 2131558458;

  public static int act_sign_in = 2131558459;

  public static int act_splash = 2131558460;

  public static int act_video_player = 2131558461;

  public static int act_web_explore = 2131558462;

  public static int act_welfare = 2131558463;

  /**
   * Follows act_welfare after a jump of 46. The dialog_ and fg_ fields then run without a break to
   * 2131558535.
   */
  public static int dialog_activity = 2131558509;

  public static int dialog_delete_account = 2131558510;

  public static int dialog_discount = 2131558511;

  public static int dialog_finish_task = 2131558512;

  public static int dialog_first_prompt = 2131558513;

  public static int dialog_image = 2131558514;

  public static int dialog_open_push = 2131558515;

  public static int dialog_rate_us = 2131558516;

  public static int dialog_recharge = 2131558517;

  /**
   * dialog_recharge_header and its _v2 variant are neighbouring values, 2131558518 and 2131558519.
   * fg_recharge and fg_recharge_v2 pair the same way.
   */
  public static int dialog_recharge_header = 2131558518;

  public static int dialog_recharge_header_v2 = 2131558519;

  /**
   * R$mipmap declares a field with this name holding 2131755028; this one is 2131558520.
   */
  public static int dialog_video_back = 2131558520;

  public static int dialog_watch_ad = 2131558521;

  public static int fg_back_recommend = 2131558522;

  public static int fg_descrtiption = 2131558523;

  public static int fg_discover = 2131558524;

  public static int fg_home = 2131558525;

  public static int fg_home_channel = 2131558526;

  public static int fg_interaction_menu = 2131558527;

  public static int fg_me = 2131558528;

  public static int fg_order = 2131558529;

  public static int fg_recharge = 2131558530;

  public static int fg_recharge_v2 = 2131558531;

  public static int fg_section_menu = 2131558532;

  public static int fg_sections = 2131558533;

  public static int fg_transaction = 2131558534;

  public static int fg_welfare = 2131558535;

  public static int home_float_window_view = 2131558536;

  /**
   * Resumes at 2131558540 after home_float_window_view's 2131558536. The item_ fields then run one
   * apart up to item_video_player at 2131558575.
   */
  public static int item_banner_image = 2131558540;

  public static int item_banner_image_recommend = 2131558541;

  public static int item_banner_video = 2131558542;

  public static int item_calendar_day = 2131558543;

  public static int item_content = 2131558544;

  public static int item_content_2_colum = 2131558545;

  public static int item_content_horizontal = 2131558546;

  public static int item_content_horizontal_fixed_width = 2131558547;

  public static int item_content_horizontal_home = 2131558548;

  public static int item_content_mine = 2131558549;

  public static int item_debug_info = 2131558550;

  public static int item_discover = 2131558551;

  public static int item_empty_footer = 2131558552;

  public static int item_empty_my_history = 2131558553;

  public static int item_empty_my_list = 2131558554;

  public static int item_home = 2131558555;

  public static int item_home_banner = 2131558556;

  public static int item_home_header = 2131558557;

  public static int item_home_video_banner = 2131558558;

  public static int item_inapp_product_v2 = 2131558559;

  public static int item_language = 2131558560;

  public static int item_order = 2131558561;

  public static int item_product_v2 = 2131558562;

  public static int item_recharge_footer = 2131558563;

  public static int item_recharge_product = 2131558564;

  public static int item_recharge_product_subs = 2131558565;

  public static int item_recharge_subs = 2131558566;

  public static int item_report = 2131558567;

  public static int item_section_menu = 2131558568;

  public static int item_sign_in = 2131558569;

  public static int item_sign_in_calendar = 2131558570;

  public static int item_special_activity = 2131558571;

  public static int item_subs_v2 = 2131558572;

  public static int item_subtitle = 2131558573;

  public static int item_transaction = 2131558574;

  public static int item_video_player = 2131558575;

  public static int layout_banner_recommend = 2131558576;

  public static int layout_loading_dialog = 2131558577;

  public static int layout_recharge_my_coins = 2131558578;

  public static int layout_recharge_subs = 2131558579;

  public static int layout_sign_day = 2131558580;

  public static int layout_toast = 2131558581;

  /**
   * Stands alone at 2131558587, six past layout_toast. recharge_activity_header then jumps to
   * 2131558679.
   */
  public static int mask_speed_guide = 2131558587;

  public static int recharge_activity_header = 2131558679;

  /**
   * Holds 2131558686. The view_ fields that follow run from 2131558687 to 2131558701 with no gap.
   */
  public static int video_list_view = 2131558686;

  public static int view_action_button = 2131558687;

  public static int view_banner = 2131558688;

  public static int view_banner_video = 2131558689;

  public static int view_calendar_week_bar = 2131558690;

  public static int view_discover_control = 2131558691;

  public static int view_easy_recyclerview = 2131558692;

  public static int view_empty = 2131558693;

  public static int view_history = 2131558694;

  public static int view_net_error = 2131558695;

  public static int view_net_error_player = 2131558696;

  public static int view_player_control = 2131558697;

  public static int view_rate = 2131558698;

  public static int view_setting = 2131558699;

  /**
   * view_title_bar_dark is a separate field, one higher.
   */
  public static int view_title_bar = 2131558700;

  public static int view_title_bar_dark = 2131558701;

  private R$layout() {
  }
}
