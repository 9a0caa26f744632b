/*
 * Maps each named mipmap resource to an int identifier. The 139 fields run without any gap from
 * 2131755008 (bg_banner_mask) to 2131755146 (isv_term_of_use), each one higher than the line
 * before. Declaration order follows character codes, so a suffix such as _selected places a field
 * directly after its base name. Several names recur in other classes with unrelated values:
 * bg_sign_in, bg_splash_m and icon_more in R$drawable, dialog_video_back in R$layout, and the two
 * isv_ fields in R$id.
 */
package com.elneren.app;

/**
 * The class cannot be instantiated. Its fields are non-final ints, so they are read at run time
 * rather than folded into callers.
 */
public final class R$mipmap {
  public static int bg_banner_mask = 2131755008;

  public static int bg_channel = 2131755009;

  public static int bg_dialog_recharge_v2 = 2131755010;

  public static int bg_empty_my_history = 2131755011;

  public static int bg_empty_my_list = 2131755012;

  public static int bg_finish_task = 2131755013;

  public static int bg_history_mask_bottom = 2131755014;

  public static int bg_item_add = 2131755015;

  public static int bg_item_popular = 2131755016;

  public static int bg_mine_top = 2131755017;

  public static int bg_pay_log = 2131755018;

  public static int bg_recharge_v2 = 2131755019;

  public static int bg_sales = 2131755020;

  public static int bg_sales_info = 2131755021;

  public static int bg_sales_info_vip = 2131755022;

  /**
   * R$drawable.bg_sign_in is 2131231012; the names match but the identifiers do not.
   */
  public static int bg_sign_in = 2131755023;

  public static int bg_sign_in_dec = 2131755024;

  /**
   * Holds 2131755025, while R$drawable.bg_splash_m holds 2131231013.
   */
  public static int bg_splash_m = 2131755025;

  public static int close_icon = 2131755026;

  public static int dialog_open_push_icon = 2131755027;

  /**
   * This field and the _fav and _play fields are 2131755028 to 2131755030.
   * R$layout.dialog_video_back is the unrelated 2131558520.
   */
  public static int dialog_video_back = 2131755028;

  public static int dialog_video_back_fav = 2131755029;

  public static int dialog_video_back_play = 2131755030;

  public static int ic_arrow_up = 2131755031;

  public static int ic_avatar_default = 2131755032;

  public static int ic_avatar_default_vip = 2131755033;

  public static int ic_btn_play = 2131755034;

  public static int ic_catalogue = 2131755035;

  public static int ic_close_dialog = 2131755036;

  public static int ic_coin_in_dialog = 2131755037;

  public static int ic_coin_v2 = 2131755038;

  public static int ic_content_cover_play = 2131755039;

  /**
   * Plain and _selected pairs sit side by side: ic_fav is 2131755040 and ic_fav_selected is
   * 2131755041. ic_like and ic_star follow the same pattern, and ic_home_favor pairs with
   * _checked.
   */
  public static int ic_fav = 2131755040;

  public static int ic_fav_selected = 2131755041;

  public static int ic_home_favor = 2131755042;

  public static int ic_home_favor_checked = 2131755043;

  public static int ic_like = 2131755044;

  public static int ic_like_selected = 2131755045;

  public static int ic_play_list = 2131755046;

  public static int ic_play_watch_now = 2131755047;

  public static int ic_product_divider = 2131755048;

  /**
   * The six ic_setting_ fields run from 2131755049 to 2131755054.
   */
  public static int ic_setting_account_deletion = 2131755049;

  public static int ic_setting_clear_cache = 2131755050;

  public static int ic_setting_contact_us = 2131755051;

  public static int ic_setting_language = 2131755052;

  public static int ic_setting_privacy = 2131755053;

  public static int ic_setting_terms_of_use = 2131755054;

  public static int ic_small_pause = 2131755055;

  public static int ic_small_play = 2131755056;

  public static int ic_star_default = 2131755057;

  public static int ic_star_selected = 2131755058;

  /**
   * The first icon_ field, at 2131755059. All the ic_ fields come before it because an underscore
   * sorts before the letter o.
   */
  public static int icon_app_name = 2131755059;

  public static int icon_bonus = 2131755060;

  public static int icon_close = 2131755061;

  public static int icon_close_dialog = 2131755062;

  public static int icon_coin_history = 2131755063;

  public static int icon_coin_small = 2131755064;

  public static int icon_coins = 2131755065;

  public static int icon_coins_purchase = 2131755066;

  public static int icon_contact_whats = 2131755067;

  public static int icon_contact_whats_white = 2131755068;

  public static int icon_copy_email = 2131755069;

  public static int icon_copyright = 2131755070;

  public static int icon_cover_default = 2131755071;

  public static int icon_crown = 2131755072;

  public static int icon_delete = 2131755073;

  public static int icon_empty = 2131755074;

  public static int icon_error = 2131755075;

  public static int icon_gift = 2131755076;

  public static int icon_history_play = 2131755077;

  public static int icon_history_time = 2131755078;

  public static int icon_home_play = 2131755079;

  public static int icon_hot = 2131755080;

  public static int icon_hot_white = 2131755081;

  public static int icon_hy_launcher = 2131755082;

  public static int icon_hy_launcher_round = 2131755083;

  public static int icon_login_facebook = 2131755084;

  public static int icon_login_google = 2131755085;

  public static int icon_mine_add = 2131755086;

  public static int icon_mine_contact = 2131755087;

  public static int icon_mine_empty = 2131755088;

  public static int icon_mine_favor = 2131755089;

  public static int icon_mine_history = 2131755090;

  public static int icon_mine_pay_log = 2131755091;

  public static int icon_mine_reward = 2131755092;

  public static int icon_mine_settings = 2131755093;

  public static int icon_mine_unlocked = 2131755094;

  /**
   * R$drawable.icon_more holds 2131231112; this field is 2131755095.
   */
  public static int icon_more = 2131755095;

  public static int icon_more_three_dot = 2131755096;

  public static int icon_movie = 2131755097;

  public static int icon_on_sale = 2131755098;

  public static int icon_orientation = 2131755099;

  public static int icon_pay_log = 2131755100;

  public static int icon_play_history = 2131755101;

  public static int icon_play_history_close = 2131755102;

  public static int icon_play_history_close_v2 = 2131755103;

  public static int icon_play_history_main = 2131755104;

  public static int icon_play_purple = 2131755105;

  public static int icon_play_small = 2131755106;

  public static int icon_player_pause = 2131755107;

  public static int icon_player_play = 2131755108;

  public static int icon_product_v2_bg = 2131755109;

  public static int icon_remove_item = 2131755110;

  public static int icon_sales_bonus = 2131755111;

  public static int icon_sales_coins = 2131755112;

  public static int icon_setting_rate_us = 2131755113;

  public static int icon_sign_done = 2131755114;

  public static int icon_sign_done_light = 2131755115;

  public static int icon_sign_in_finished = 2131755116;

  public static int icon_sign_in_star = 2131755117;

  public static int icon_sign_in_star_small = 2131755118;

  public static int icon_subs_countdown = 2131755119;

  /**
   * Twelve icon_tab_ fields, six names each followed by its _selected form, span 2131755120 to
   * 2131755131.
   */
  public static int icon_tab_discover = 2131755120;

  public static int icon_tab_discover_selected = 2131755121;

  public static int icon_tab_home = 2131755122;

  public static int icon_tab_home_selected = 2131755123;

  public static int icon_tab_mine = 2131755124;

  public static int icon_tab_mine_selected = 2131755125;

  public static int icon_tab_novel = 2131755126;

  public static int icon_tab_novel_selected = 2131755127;

  public static int icon_tab_rank = 2131755128;

  public static int icon_tab_rank_selected = 2131755129;

  public static int icon_tab_task = 2131755130;

  public static int icon_tab_task_selected = 2131755131;

  public static int icon_thumb = 2131755132;

  public static int icon_unlocked = 2131755133;

  public static int icon_vip_history = 2131755134;

  public static int icon_vip_mine = 2131755135;

  public static int icon_vip_subs = 2131755136;

  public static int icon_vip_user_status = 2131755137;

  public static int icon_voice_off = 2131755138;

  public static int icon_voice_on = 2131755139;

  public static int icon_warn = 2131755140;

  /**
   * img_no1 to img_no4 are 2131755141 to 2131755144, one apart in digit order.
   */
  public static int img_no1 = 2131755141;

  public static int img_no2 = 2131755142;

  public static int img_no3 = 2131755143;

  public static int img_no4 = 2131755144;

  /**
   * Shares its name with R$id.isv_privacy_policy (2131362245) but holds 2131755145.
   * isv_term_of_use likewise differs from R$id.isv_term_of_use (2131362247).
   */
  public static int isv_privacy_policy = 2131755145;

  public static int isv_term_of_use = 2131755146;

  private R$mipmap() {
  }
}
