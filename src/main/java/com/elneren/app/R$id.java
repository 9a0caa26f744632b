/*
 * Maps each name to an int identifier in a public static field. Values rise with declaration order
 * from 2131361875 (activityView) to 2131362965 (xor). Names are ordered by character code, so
 * capitals sort before underscores: ivVipStatus is 2131362276 and iv_back is 2131362277. Many
 * names differ only by case or underscore, such as ivBack (2131362258) and iv_back, and each one
 * is its own identifier, so using one in place of the other yields a different number. Some names
 * also occur in other resource classes with unrelated values.
 */
package com.elneren.app;

/**
 * None of these ints is final, so none is a compile-time constant. They cannot be case labels in a
 * switch statement, and branching on them takes if-else comparisons.
 */
public final class R$id {
  public static int activityView = 2131361875;

  public static int add = 2131361881;

  /**
   * appVersion (2131361936) comes before app_name (2131361937) because an uppercase letter has a
   * lower character code than an underscore.
   */
  public static int appVersion = 2131361936;

  public static int app_name = 2131361937;

  public static int auto = 2131361962;

  public static int banner_view = 2131361976;

  public static int banner_view_pager = 2131361977;

  public static int bg_calendar = 2131361983;

  public static int btnRecharge = 2131361998;

  /**
   * clCover and clRoot sort before the cl_ fields for the same reason. clRoot (2131362026) and
   * cl_root (2131362032) are separate identifiers.
   */
  public static int clCover = 2131362025;

  public static int clRoot = 2131362026;

  public static int cl_dialog_root = 2131362027;

  public static int cl_info = 2131362028;

  public static int cl_price_info = 2131362029;

  public static int cl_price_info_vip = 2131362030;

  public static int cl_progress = 2131362031;

  public static int cl_root = 2131362032;

  public static int cl_vip = 2131362033;

  /**
   * classic_footer comes before classicsHeader because an underscore sorts before a lowercase
   * letter.
   */
  public static int classic_footer = 2131362034;

  public static int classicsHeader = 2131362035;

  public static int clear = 2131362036;

  public static int close = 2131362041;

  public static int collection = 2131362045;

  public static int collection_button = 2131362046;

  public static int collection_icon = 2131362047;

  public static int container = 2131362063;

  public static int cv_content = 2131362076;

  public static int dark = 2131362077;

  public static int darken = 2131362078;

  public static int dialog_open_push_lay = 2131362096;

  public static int discover = 2131362104;

  public static int divider = 2131362107;

  public static int dividerBottom = 2131362108;

  public static int dividerTop = 2131362109;

  public static int done = 2131362110;

  public static int dst = 2131362122;

  public static int dst_atop = 2131362123;

  public static int dst_in = 2131362124;

  public static int dst_out = 2131362125;

  public static int dst_over = 2131362126;

  public static int error = 2131362143;

  public static int error_view = 2131362144;

  public static int et_rate_us_prompt_content = 2131362147;

  public static int flContainer = 2131362172;

  public static int fl_empty = 2131362173;

  public static int fl_error = 2131362174;

  public static int fl_fragment = 2131362175;

  public static int fl_loading = 2131362176;

  public static int float_window_container_global = 2131362178;

  public static int fm_root = 2131362180;

  public static int fragment = 2131362182;

  public static int gap = 2131362187;

  public static int groupDiscount = 2131362194;

  public static int group_portrait_hide = 2131362196;

  public static int guideline = 2131362199;

  public static int h_lottie_animation_url = 2131362200;

  public static int h_tag = 2131362201;

  public static int horizontal = 2131362209;

  public static int hsv_subtitles = 2131362211;

  public static int ic_service = 2131362212;

  public static int image_banner = 2131362221;

  public static int img_bg = 2131362225;

  public static int indicator_view = 2131362230;

  public static int insideInset = 2131362233;

  public static int insideOverlay = 2131362234;

  /**
   * The eight isv_ fields take 2131362240 to 2131362247 without a gap. R$mipmap also has
   * isv_privacy_policy and isv_term_of_use, but they hold 2131755145 and 2131755146 rather than
   * the values here.
   */
  public static int isv_account_deletion = 2131362240;

  public static int isv_clear_cache = 2131362241;

  public static int isv_contact_us = 2131362242;

  public static int isv_copy_right = 2131362243;

  public static int isv_lang = 2131362244;

  public static int isv_privacy_policy = 2131362245;

  public static int isv_rate = 2131362246;

  public static int isv_term_of_use = 2131362247;

  public static int item = 2131362249;

  public static int item_empty_favor = 2131362250;

  public static int item_empty_history = 2131362251;

  public static int item_menu_discover = 2131362252;

  public static int item_menu_home = 2131362253;

  public static int item_menu_profile = 2131362254;

  public static int item_menu_task = 2131362255;

  public static int ivAvatar = 2131362257;

  /**
   * Not the same as iv_back below (2131362277); each spelling resolves to its own number.
   */
  public static int ivBack = 2131362258;

  public static int ivBackground = 2131362259;

  /**
   * Distinct from iv_bg (2131362280) and from img_bg (2131362225).
   */
  public static int ivBg = 2131362260;

  public static int ivBgDiscount = 2131362261;

  public static int ivChannelBg = 2131362262;

  public static int ivCountdownBg = 2131362263;

  /**
   * Distinct from iv_cover (2131362290) and from iv_content_cover (2131362288).
   */
  public static int ivCover = 2131362264;

  public static int ivDivider = 2131362265;

  public static int ivEmpty = 2131362266;

  public static int ivGif = 2131362267;

  public static int ivGift = 2131362268;

  public static int ivHrh = 2131362269;

  public static int ivIcon = 2131362270;

  public static int ivLogo = 2131362271;

  public static int ivMask = 2131362272;

  public static int ivMore = 2131362273;

  public static int ivRight = 2131362274;

  public static int ivVipBg = 2131362275;

  public static int ivVipStatus = 2131362276;

  public static int iv_back = 2131362277;

  public static int iv_banner = 2131362278;

  public static int iv_banner_description = 2131362279;

  public static int iv_bg = 2131362280;

  public static int iv_bg_blur = 2131362281;

  public static int iv_bonus = 2131362282;

  public static int iv_close = 2131362283;

  public static int iv_close_history = 2131362284;

  public static int iv_coin = 2131362285;

  public static int iv_coins = 2131362286;

  public static int iv_content_close = 2131362287;

  public static int iv_content_cover = 2131362288;

  public static int iv_copy = 2131362289;

  public static int iv_cover = 2131362290;

  public static int iv_dialog_close = 2131362291;

  public static int iv_done = 2131362292;

  public static int iv_empty = 2131362293;

  public static int iv_favor = 2131362294;

  public static int iv_go = 2131362295;

  public static int iv_history_bg = 2131362296;

  public static int iv_history_cover = 2131362297;

  public static int iv_history_play = 2131362298;

  public static int iv_icon = 2131362299;

  /**
   * Skips a value: iv_icon on the line before is 2131362299 and this field is 2131362301, so
   * neighbouring fields are not always one apart.
   */
  public static int iv_left = 2131362301;

  public static int iv_like = 2131362302;

  public static int iv_list = 2131362303;

  public static int iv_lock = 2131362304;

  public static int iv_logo = 2131362305;

  public static int iv_mask = 2131362306;

  public static int iv_movie = 2131362307;

  public static int iv_need_help = 2131362308;

  public static int iv_pay_log = 2131362309;

  public static int iv_play = 2131362310;

  public static int iv_play_history = 2131362311;

  public static int iv_sales = 2131362312;

  public static int iv_sign_background = 2131362313;

  public static int iv_star = 2131362314;

  public static int iv_task = 2131362315;

  public static int iv_tips_arrow = 2131362316;

  public static int iv_vip = 2131362317;

  public static int iv_voice = 2131362318;

  public static int layer_history = 2131362326;

  public static int light = 2131362331;

  public static int lighten = 2131362332;

  public static int like_anim = 2131362333;

  public static int llRecharge = 2131362340;

  public static int llReward = 2131362341;

  public static int llRoot = 2131362342;

  public static int ll_container = 2131362343;

  public static int ll_content = 2131362344;

  public static int ll_positive = 2131362345;

  public static int ll_progress = 2131362346;

  public static int ll_recharge = 2131362347;

  public static int ll_root = 2131362348;

  public static int ll_subs = 2131362349;

  public static int ll_subs_root = 2131362350;

  public static int ll_tags_group = 2131362351;

  public static int ll_title_group = 2131362352;

  public static int lottie_view = 2131362363;

  public static int main = 2131362366;

  public static int mask = 2131362368;

  public static int mask_2 = 2131362369;

  public static int mask_top = 2131362370;

  public static int middle_txt = 2131362401;

  public static int more_guide = 2131362411;

  public static int multiply = 2131362442;

  public static int nav_view = 2131362450;

  public static int none = 2131362464;

  public static int open_push_allow = 2131362480;

  public static int open_push_close = 2131362481;

  public static int operate_layout_mask = 2131362496;

  public static int outsideInset = 2131362498;

  public static int outsideOverlay = 2131362499;

  public static int overlay = 2131362501;

  public static int play = 2131362519;

  public static int player = 2131362520;

  public static int progress = 2131362527;

  public static int progressBarLoadingView = 2131362528;

  public static int rating_bar = 2131362533;

  /**
   * The five rb_speed_ fields are 2131362535 to 2131362539, one apart in the order of their
   * digits.
   */
  public static int rb_speed_1 = 2131362535;

  public static int rb_speed_2 = 2131362536;

  public static int rb_speed_3 = 2131362537;

  public static int rb_speed_4 = 2131362538;

  public static int rb_speed_5 = 2131362539;

  /**
   * recycler_view, recycler_view_home and recyclerview are three different identifiers, 2131362542
   * to 2131362544. Only an underscore separates the first name from the last.
   */
  public static int recycler_view = 2131362542;

  public static int recycler_view_home = 2131362543;

  public static int recyclerview = 2131362544;

  public static int refresh = 2131362545;

  public static int refresh_layout = 2131362546;

  public static int restore = 2131362550;

  public static int rg_language = 2131362557;

  public static int rg_report = 2131362558;

  public static int rg_speed = 2131362559;

  public static int right = 2131362560;

  public static int rl_root = 2131362565;

  public static int rl_title = 2131362566;

  /**
   * root (2131362567), root_view (2131362568), rl_root, ll_root, llRoot, cl_root, clRoot and
   * fm_root all hold distinct numbers.
   */
  public static int root = 2131362567;

  public static int root_view = 2131362568;

  public static int rv = 2131362573;

  public static int rv_history = 2131362574;

  public static int rv_my_favor = 2131362575;

  public static int rv_special_task = 2131362576;

  public static int screen = 2131362581;

  public static int scrollView = 2131362585;

  public static int seekbar = 2131362599;

  /**
   * The seven signDayView fields run from 2131362611 to 2131362617 in the order of their trailing
   * digit.
   */
  public static int signDayView1 = 2131362611;

  public static int signDayView2 = 2131362612;

  public static int signDayView3 = 2131362613;

  public static int signDayView4 = 2131362614;

  public static int signDayView5 = 2131362615;

  public static int signDayView6 = 2131362616;

  public static int signDayView7 = 2131362617;

  public static int signIn = 2131362618;

  /**
   * The sl fields with capitals, slBg to slProduct, all come before the sl_ fields, so slConfirm
   * is 2131362623 while sl_confirm is 2131362634.
   */
  public static int slBg = 2131362622;

  public static int slConfirm = 2131362623;

  public static int slContainer = 2131362624;

  public static int slCurrentBg = 2131362625;

  public static int slDate = 2131362626;

  public static int slExplore = 2131362627;

  public static int slLogin = 2131362628;

  public static int slPrice = 2131362629;

  public static int slProduct = 2131362630;

  public static int sl_bg = 2131362631;

  public static int sl_button = 2131362632;

  public static int sl_check_in = 2131362633;

  public static int sl_confirm = 2131362634;

  public static int sl_content = 2131362635;

  public static int sl_continue = 2131362636;

  public static int sl_history_cover = 2131362637;

  public static int sl_list = 2131362638;

  public static int sl_pay = 2131362639;

  public static int sl_product_root = 2131362640;

  public static int sl_recharge = 2131362641;

  public static int sl_screen_orientation = 2131362642;

  public static int sl_send_email = 2131362643;

  public static int sl_service = 2131362644;

  public static int sl_subs = 2131362645;

  public static int sl_tag = 2131362646;

  public static int sl_tips = 2131362647;

  public static int sl_vip = 2131362648;

  public static int sl_watch_ad = 2131362649;

  public static int sl_website = 2131362650;

  public static int space = 2131362662;

  public static int src = 2131362672;

  public static int src_atop = 2131362673;

  public static int src_in = 2131362674;

  public static int src_out = 2131362675;

  public static int src_over = 2131362676;

  public static int subs_view = 2131362694;

  public static int subscribeDescription = 2131362695;

  /**
   * R$attr.subtitle is 2130969935. This field of the same name holds 2131362696, and the two
   * cannot stand in for each other.
   */
  public static int subtitle = 2131362696;

  public static int swipeRefreshLayout = 2131362699;

  public static int swipe_menu = 2131362700;

  public static int tab_layout = 2131362702;

  /**
   * tags1 to tags3 are 2131362716 to 2131362718; tv_tag and tv_tags are separate fields.
   */
  public static int tags1 = 2131362716;

  public static int tags2 = 2131362717;

  public static int tags3 = 2131362718;

  public static int title_bar = 2131362742;

  public static int toolbar = 2131362746;

  public static int top_txt = 2131362749;

  public static int trace_android_touch_listener = 2131362751;

  public static int trace_mark = 2131362752;

  public static int trace_scale_mark = 2131362753;

  public static int trace_un_mark = 2131362754;

  /**
   * The tv fields with a capital after tv, tvCancel to tvUserTotalCoins, come before all tv_
   * fields. For example, tvTitle is 2131362791 and tv_title is 2131362876.
   */
  public static int tvCancel = 2131362766;

  public static int tvConfirm = 2131362767;

  public static int tvContent = 2131362768;

  public static int tvContentNum = 2131362769;

  public static int tvCountdown = 2131362770;

  public static int tvDate = 2131362771;

  public static int tvDesc = 2131362772;

  public static int tvEmpty = 2131362773;

  public static int tvIntro = 2131362774;

  public static int tvLogin = 2131362775;

  public static int tvMyCoins = 2131362776;

  public static int tvMyWallet = 2131362777;

  public static int tvOff = 2131362778;

  public static int tvPercentage = 2131362779;

  public static int tvPrivacy = 2131362780;

  public static int tvRecharge_title = 2131362781;

  public static int tvSignInFb = 2131362782;

  public static int tvSignInGoogle = 2131362783;

  public static int tvSignInTips = 2131362784;

  public static int tvSubsPeriod = 2131362785;

  public static int tvSubsPrice = 2131362786;

  public static int tvSubscribePolicy = 2131362787;

  public static int tvSubscribeRenewalDescription = 2131362788;

  public static int tvSymbol = 2131362789;

  public static int tvTerms = 2131362790;

  public static int tvTitle = 2131362791;

  public static int tvUid = 2131362792;

  public static int tvUnlockCost = 2131362793;

  public static int tvUserTotalCoins = 2131362794;

  public static int tv_activity_name = 2131362795;

  public static int tv_bonus = 2131362796;

  public static int tv_bonus_string = 2131362797;

  /**
   * Follows tv_bonus_string (2131362797) at 2131362799, skipping one value.
   */
  public static int tv_check_in = 2131362799;

  public static int tv_coins = 2131362800;

  public static int tv_coins_string = 2131362801;

  public static int tv_congratulate = 2131362803;

  public static int tv_content = 2131362804;

  public static int tv_content_name = 2131362805;

  public static int tv_content_title = 2131362806;

  public static int tv_continue = 2131362807;

  public static int tv_date = 2131362808;

  public static int tv_day = 2131362809;

  public static int tv_delete = 2131362810;

  public static int tv_desc = 2131362811;

  public static int tv_description = 2131362812;

  public static int tv_dialog_title = 2131362813;

  public static int tv_email = 2131362814;

  public static int tv_empty_title = 2131362815;

  public static int tv_exp_data = 2131362816;

  public static int tv_explore = 2131362817;

  public static int tv_favor = 2131362818;

  public static int tv_friday = 2131362819;

  public static int tv_get = 2131362820;

  public static int tv_get_bonus = 2131362821;

  public static int tv_guide_line = 2131362822;

  public static int tv_heat_value = 2131362823;

  public static int tv_history = 2131362824;

  public static int tv_history_progress = 2131362825;

  public static int tv_history_title = 2131362826;

  public static int tv_index = 2131362827;

  public static int tv_info = 2131362828;

  public static int tv_info_title = 2131362829;

  public static int tv_just = 2131362830;

  public static int tv_like = 2131362831;

  public static int tv_like_count_home_adapter = 2131362832;

  public static int tv_list = 2131362833;

  public static int tv_mon = 2131362834;

  public static int tv_my_favor = 2131362835;

  public static int tv_my_wallet = 2131362836;

  public static int tv_name = 2131362837;

  public static int tv_net_error_intro = 2131362838;

  public static int tv_net_error_title = 2131362839;

  public static int tv_next_time = 2131362840;

  public static int tv_origin_price = 2131362841;

  /**
   * Holds 2131362843, two past tv_origin_price; no field in this class holds 2131362842.
   */
  public static int tv_pay_issue = 2131362843;

  public static int tv_pay_service = 2131362844;

  public static int tv_positive = 2131362845;

  public static int tv_price = 2131362846;

  public static int tv_progress = 2131362847;

  public static int tv_rank_num = 2131362848;

  public static int tv_rate_us_subtitle = 2131362849;

  public static int tv_recharge = 2131362850;

  public static int tv_recharge_tips = 2131362851;

  public static int tv_retry = 2131362852;

  public static int tv_right = 2131362853;

  public static int tv_saturday = 2131362854;

  public static int tv_screen_orientation = 2131362856;

  public static int tv_section_name = 2131362857;

  public static int tv_seek_progress = 2131362858;

  public static int tv_seek_progress_total = 2131362859;

  public static int tv_send = 2131362860;

  public static int tv_send_email = 2131362861;

  public static int tv_service = 2131362862;

  public static int tv_share = 2131362863;

  public static int tv_sign_desc = 2131362864;

  public static int tv_special_task_title = 2131362865;

  public static int tv_speed = 2131362866;

  public static int tv_subtitle = 2131362867;

  public static int tv_sun = 2131362868;

  public static int tv_tag = 2131362869;

  public static int tv_tags = 2131362870;

  public static int tv_task_name = 2131362871;

  public static int tv_text = 2131362872;

  public static int tv_thursday = 2131362873;

  public static int tv_time = 2131362874;

  public static int tv_tips = 2131362875;

  public static int tv_title = 2131362876;

  public static int tv_title_coins = 2131362877;

  public static int tv_tue = 2131362878;

  public static int tv_vip_des = 2131362879;

  public static int tv_vip_title = 2131362880;

  public static int tv_visit_title = 2131362881;

  public static int tv_wallet = 2131362882;

  public static int tv_watch_ad = 2131362883;

  public static int tv_watch_now = 2131362884;

  public static int tv_website_url = 2131362885;

  public static int tv_wednesday = 2131362886;

  public static int tv_welcome = 2131362887;

  public static int type_16_9 = 2131362888;

  public static int type_4_3 = 2131362889;

  public static int type_center_crop = 2131362890;

  public static int type_default = 2131362891;

  public static int type_match_parent = 2131362892;

  public static int type_original = 2131362893;

  public static int userName = 2131362900;

  public static int vertical = 2131362905;

  /**
   * The video_back_ fields run from 2131362907 to 2131362915. R$string also declares
   * video_back_button and video_back_title, holding 2131952115 and 2131952117 instead.
   */
  public static int video_back_bottom = 2131362907;

  public static int video_back_button = 2131362908;

  public static int video_back_content = 2131362909;

  public static int video_back_img = 2131362910;

  public static int video_back_tag = 2131362911;

  public static int video_back_tag_1 = 2131362912;

  public static int video_back_tag_2 = 2131362913;

  public static int video_back_tag_3 = 2131362914;

  public static int video_back_title = 2131362915;

  public static int video_view = 2131362917;

  public static int viewBindFB = 2131362918;

  public static int viewBindGoo = 2131362919;

  public static int viewCollect = 2131362920;

  public static int viewCountdown = 2131362921;

  public static int viewHistory = 2131362922;

  public static int viewPayLog = 2131362923;

  public static int viewPrivacy = 2131362924;

  public static int viewReward = 2131362925;

  /**
   * The view fields follow the same capital-before-underscore order: viewTitle is 2131362928 and
   * view_base is 2131362930.
   */
  public static int viewRoot = 2131362926;

  public static int viewSettings = 2131362927;

  public static int viewTitle = 2131362928;

  public static int viewUnlock = 2131362929;

  public static int view_base = 2131362930;

  public static int view_base_line = 2131362931;

  public static int view_black = 2131362932;

  public static int view_coin_line = 2131362933;

  public static int view_content_info = 2131362934;

  public static int view_expand_parent = 2131362935;

  public static int view_pager = 2131362937;

  public static int view_pager_main = 2131362938;

  public static int view_top_mask = 2131362939;

  /**
   * Jumps to 2131362945 after view_top_mask's 2131362939.
   */
  public static int view_website = 2131362945;

  public static int vw_bg = 2131362950;

  public static int webView = 2131362951;

  public static int week_bar = 2131362952;

  /**
   * The largest value in the class, 2131362965, coming after week_bar's 2131362952.
   */
  public static int xor = 2131362965;

  /**
   * The constructor is private; the class only holds these static ints.
   */
  private R$id() {
  }
}
