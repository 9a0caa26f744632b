/*
 * For each styled view name, holds an int array of attribute identifiers plus one small index
 * constant per attribute that names its position in that array. The arrays are filled in the
 * static initializer when the class is first initialized, and each lists the matching R$attr
 * values in ascending order, with the index constants following that order from 0. A value is read
 * by pairing an array with its own constants: BaseVideoView_looping is 1, and BaseVideoView[1] is
 * 2130969466, the value of R$attr.looping. An index taken from one array's constants points at an
 * unrelated slot in another array.
 */
package com.elneren.app;

/**
 * The index constants are not final, so they are not constant expressions and cannot label switch
 * cases.
 */
public final class R$styleable {
  /**
   * Index constants start at 0 for each array. These five cover BaseVideoView, whose entries 0 to
   * 4 are enableAudioFocus, looping, playerBackgroundColor, playerLocation and screenScaleType
   * from R$attr.
   */
  public static int BaseVideoView_enableAudioFocus = 0;

  public static int BaseVideoView_looping = 1;

  public static int BaseVideoView_playerBackgroundColor = 2;

  public static int BaseVideoView_playerLocation = 3;

  public static int BaseVideoView_screenScaleType = 4;

  /**
   * Indices 0 to 10 cover the eleven-entry EasyRecyclerView array. EasyRecyclerView_scrollbars
   * (10) selects 2130969776, which is R$attr.scrollbars.
   */
  public static int EasyRecyclerView_layout_empty = 0;

  public static int EasyRecyclerView_layout_error = 1;

  public static int EasyRecyclerView_layout_progress = 2;

  public static int EasyRecyclerView_recyclerClipToPadding = 3;

  public static int EasyRecyclerView_recyclerPadding = 4;

  public static int EasyRecyclerView_recyclerPaddingBottom = 5;

  public static int EasyRecyclerView_recyclerPaddingLeft = 6;

  public static int EasyRecyclerView_recyclerPaddingRight = 7;

  public static int EasyRecyclerView_recyclerPaddingTop = 8;

  public static int EasyRecyclerView_scrollbarStyle = 9;

  public static int EasyRecyclerView_scrollbars = 10;

  /**
   * HViewPager has two entries: index 0 is animSlide (2130968671) and index 1 is canScroll
   * (2130968799).
   */
  public static int HViewPager_animSlide = 0;

  public static int HViewPager_canScroll = 1;

  /**
   * Index 0 holds 2130969660, and index 1 (textFont) holds 2130970029.
   */
  public static int JoseTextView_paintFlag = 0;

  public static int JoseTextView_textFont = 1;

  /**
   * Indices follow attribute values, not meaning: minProgressWidth (2130969567) falls between
   * minHeight (2130969565) and minWidth (2130969570).
   */
  public static int ProgressBarLoadingView_minHeight = 0;

  public static int ProgressBarLoadingView_minProgressWidth = 1;

  public static int ProgressBarLoadingView_minWidth = 2;

  public static int ProgressBarLoadingView_progressColor = 3;

  /**
   * RateView_rate_margin_end (1) picks 2130969719 and RateView_rate_margin_start (2) picks
   * 2130969720. End comes before start because its name sorts first.
   */
  public static int RateView_rate_count = 0;

  public static int RateView_rate_margin_end = 1;

  public static int RateView_rate_margin_start = 2;

  public static int RateView_rate_selector_resource = 3;

  /**
   * The four Round layout arrays have identical contents, so each of their index sets uses the
   * same 13 numbers, 0 to 12. RoundConstraintLayout_rv_strokeWidth and
   * RoundFrameLayout_rv_strokeWidth are both 12, and both select 2130969766.
   */
  public static int RoundConstraintLayout_rv_backgroundColor = 0;

  public static int RoundConstraintLayout_rv_backgroundPressColor = 1;

  public static int RoundConstraintLayout_rv_cornerRadius = 2;

  public static int RoundConstraintLayout_rv_cornerRadius_BL = 3;

  public static int RoundConstraintLayout_rv_cornerRadius_BR = 4;

  public static int RoundConstraintLayout_rv_cornerRadius_TL = 5;

  public static int RoundConstraintLayout_rv_cornerRadius_TR = 6;

  public static int RoundConstraintLayout_rv_isRadiusHalfHeight = 7;

  public static int RoundConstraintLayout_rv_isRippleEnable = 8;

  public static int RoundConstraintLayout_rv_isWidthHeightEqual = 9;

  public static int RoundConstraintLayout_rv_strokeColor = 10;

  public static int RoundConstraintLayout_rv_strokePressColor = 11;

  public static int RoundConstraintLayout_rv_strokeWidth = 12;

  public static int RoundFrameLayout_rv_backgroundColor = 0;

  public static int RoundFrameLayout_rv_backgroundPressColor = 1;

  public static int RoundFrameLayout_rv_cornerRadius = 2;

  public static int RoundFrameLayout_rv_cornerRadius_BL = 3;

  public static int RoundFrameLayout_rv_cornerRadius_BR = 4;

  public static int RoundFrameLayout_rv_cornerRadius_TL = 5;

  public static int RoundFrameLayout_rv_cornerRadius_TR = 6;

  public static int RoundFrameLayout_rv_isRadiusHalfHeight = 7;

  public static int RoundFrameLayout_rv_isRippleEnable = 8;

  public static int RoundFrameLayout_rv_isWidthHeightEqual = 9;

  public static int RoundFrameLayout_rv_strokeColor = 10;

  public static int RoundFrameLayout_rv_strokePressColor = 11;

  public static int RoundFrameLayout_rv_strokeWidth = 12;

  /**
   * rIRadius is at 0, then the corner fields LB, LT, RB and RT at 1 to 4, matching the R$attr
   * values 2130969711 to 2130969715.
   */
  public static int RoundImageView_rIRadius = 0;

  public static int RoundImageView_rIRadiusLB = 1;

  public static int RoundImageView_rIRadiusLT = 2;

  public static int RoundImageView_rIRadiusRB = 3;

  public static int RoundImageView_rIRadiusRT = 4;

  public static int RoundLinearLayout_rv_backgroundColor = 0;

  public static int RoundLinearLayout_rv_backgroundPressColor = 1;

  public static int RoundLinearLayout_rv_cornerRadius = 2;

  public static int RoundLinearLayout_rv_cornerRadius_BL = 3;

  public static int RoundLinearLayout_rv_cornerRadius_BR = 4;

  public static int RoundLinearLayout_rv_cornerRadius_TL = 5;

  public static int RoundLinearLayout_rv_cornerRadius_TR = 6;

  public static int RoundLinearLayout_rv_isRadiusHalfHeight = 7;

  public static int RoundLinearLayout_rv_isRippleEnable = 8;

  public static int RoundLinearLayout_rv_isWidthHeightEqual = 9;

  public static int RoundLinearLayout_rv_strokeColor = 10;

  public static int RoundLinearLayout_rv_strokePressColor = 11;

  public static int RoundLinearLayout_rv_strokeWidth = 12;

  public static int RoundRelativeLayout_rv_backgroundColor = 0;

  public static int RoundRelativeLayout_rv_backgroundPressColor = 1;

  public static int RoundRelativeLayout_rv_cornerRadius = 2;

  public static int RoundRelativeLayout_rv_cornerRadius_BL = 3;

  public static int RoundRelativeLayout_rv_cornerRadius_BR = 4;

  public static int RoundRelativeLayout_rv_cornerRadius_TL = 5;

  public static int RoundRelativeLayout_rv_cornerRadius_TR = 6;

  public static int RoundRelativeLayout_rv_isRadiusHalfHeight = 7;

  public static int RoundRelativeLayout_rv_isRippleEnable = 8;

  public static int RoundRelativeLayout_rv_isWidthHeightEqual = 9;

  public static int RoundRelativeLayout_rv_strokeColor = 10;

  public static int RoundRelativeLayout_rv_strokePressColor = 11;

  public static int RoundRelativeLayout_rv_strokeWidth = 12;

  /**
   * RoundTextView repeats the shared layout at indices 0 to 12 and adds rv_textPressColor at 13,
   * so its array has 14 entries.
   */
  public static int RoundTextView_rv_backgroundColor = 0;

  public static int RoundTextView_rv_backgroundPressColor = 1;

  public static int RoundTextView_rv_cornerRadius = 2;

  public static int RoundTextView_rv_cornerRadius_BL = 3;

  public static int RoundTextView_rv_cornerRadius_BR = 4;

  public static int RoundTextView_rv_cornerRadius_TL = 5;

  public static int RoundTextView_rv_cornerRadius_TR = 6;

  public static int RoundTextView_rv_isRadiusHalfHeight = 7;

  public static int RoundTextView_rv_isRippleEnable = 8;

  public static int RoundTextView_rv_isWidthHeightEqual = 9;

  public static int RoundTextView_rv_strokeColor = 10;

  public static int RoundTextView_rv_strokePressColor = 11;

  public static int RoundTextView_rv_strokeWidth = 12;

  /**
   * Valid only with RoundTextView. The other four Round arrays have 13 entries, so index 13 is
   * past their end and reading it there throws ArrayIndexOutOfBoundsException.
   */
  public static int RoundTextView_rv_textPressColor = 13;

  /**
   * SettingView indices run from 0 to 16 over 17 attributes. title (14) and titleColor (15) sit
   * after the show and right fields because their values are larger.
   */
  public static int SettingView_desc = 0;

  public static int SettingView_descText = 1;

  public static int SettingView_descTextColor = 2;

  public static int SettingView_descTextSize = 3;

  public static int SettingView_dividerColor = 4;

  public static int SettingView_icon = 5;

  public static int SettingView_iconEnd = 6;

  public static int SettingView_rightImageVisible = 7;

  public static int SettingView_rightText = 8;

  public static int SettingView_rightTextColor = 9;

  public static int SettingView_rightTextVisible = 10;

  public static int SettingView_rightVisible = 11;

  public static int SettingView_showDividerBottom = 12;

  public static int SettingView_showDividerTop = 13;

  public static int SettingView_title = 14;

  public static int SettingView_titleColor = 15;

  public static int SettingView_titleSize = 16;

  /**
   * Indices run from 0 to 5. contentView, at 2, holds 2130968993, between canRightSwipe
   * (2130968798) and fraction (2130969224).
   */
  public static int SwipeMenuLayout_canLeftSwipe = 0;

  public static int SwipeMenuLayout_canRightSwipe = 1;

  public static int SwipeMenuLayout_contentView = 2;

  public static int SwipeMenuLayout_fraction = 3;

  public static int SwipeMenuLayout_leftMenuView = 4;

  public static int SwipeMenuLayout_rightMenuView = 5;

  /**
   * TitleBar has the largest set, 22 entries at indices 0 to 21, ending with titleTextColor
   * (2130970094).
   */
  public static int TitleBar_attachToActivity = 0;

  public static int TitleBar_contentInsetEnd = 1;

  public static int TitleBar_contentInsetEndWithActions = 2;

  public static int TitleBar_contentInsetLeft = 3;

  public static int TitleBar_contentInsetRight = 4;

  public static int TitleBar_contentInsetStart = 5;

  public static int TitleBar_contentInsetStartWithNavigation = 6;

  public static int TitleBar_contentLayout = 7;

  public static int TitleBar_displayHomeAsUp = 8;

  public static int TitleBar_fitNavigationBar = 9;

  public static int TitleBar_fitStatusBar = 10;

  public static int TitleBar_navigationContentDescription = 11;

  public static int TitleBar_navigationIcon = 12;

  public static int TitleBar_navigationIconTint = 13;

  public static int TitleBar_navigationIconTintMode = 14;

  public static int TitleBar_subtitle = 15;

  public static int TitleBar_subtitleTextAppearance = 16;

  public static int TitleBar_subtitleTextColor = 17;

  public static int TitleBar_themeMode = 18;

  public static int TitleBar_title = 19;

  public static int TitleBar_titleTextAppearance = 20;

  public static int TitleBar_titleTextColor = 21;

  /**
   * Null until the static initializer below runs, and that runs before any code can read the field
   * through this class.
   */
  public static int[] BaseVideoView;

  public static int[] EasyRecyclerView;

  public static int[] HViewPager;

  public static int[] JoseTextView;

  /**
   * Assigned an empty array below and given no index constants, so it lists no attributes, and any
   * index into it throws.
   */
  public static int[] NetErrorView;

  public static int[] ProgressBarLoadingView;

  public static int[] RateView;

  public static int[] RoundConstraintLayout;

  public static int[] RoundFrameLayout;

  public static int[] RoundImageView;

  public static int[] RoundLinearLayout;

  public static int[] RoundRelativeLayout;

  public static int[] RoundTextView;

  public static int[] SettingView;

  public static int[] SwipeMenuLayout;

  public static int[] TitleBar;

  static {
    // Five attribute values in ascending order, the same five that R$attr assigns to
    // enableAudioFocus, looping, playerBackgroundColor, playerLocation and screenScaleType.
    BaseVideoView = new int[] { 2130969093, 2130969466, 2130969683, 2130969684, 2130969771 };
    // Entry 3, 2130969729, is R$attr.recyclerClipToPadding, matching
    // EasyRecyclerView_recyclerClipToPadding = 3.
    EasyRecyclerView = new int[] { 2130969418, 2130969419, 2130969431, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734, 2130969775, 2130969776 };
    HViewPager = new int[] { 2130968671, 2130968799 };
    JoseTextView = new int[] { 2130969660, 2130970029 };
    // A zero-length array rather than null, so code that reads its length gets 0.
    NetErrorView = new int[0];
    ProgressBarLoadingView = new int[] { 2130969565, 2130969567, 2130969570, 2130969703 };
    RateView = new int[] { 2130969718, 2130969719, 2130969720, 2130969721 };
    // The same thirteen values appear in the RoundFrameLayout, RoundLinearLayout and
    // RoundRelativeLayout arrays. Each new int[] is a separate array object with equal contents.
    RoundConstraintLayout = new int[] { 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766 };
    RoundFrameLayout = new int[] { 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766 };
    RoundImageView = new int[] { 2130969711, 2130969712, 2130969713, 2130969714, 2130969715 };
    RoundLinearLayout = new int[] { 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766 };
    RoundRelativeLayout = new int[] { 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766 };
    // The thirteen shared values, plus 2130969767 (rv_textPressColor) at index 13.
    RoundTextView = new int[] { 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767 };
    // Seventeen values. 2130970079 at index 14 is R$attr.title, the same number TitleBar holds at
    // index 19.
    SettingView = new int[] { 2130969045, 2130969046, 2130969047, 2130969048, 2130969056, 2130969286, 2130969287, 2130969743, 2130969745, 2130969746, 2130969747, 2130969748, 2130969805, 2130969806, 2130970079, 2130970083, 2130970092 };
    SwipeMenuLayout = new int[] { 2130968797, 2130968798, 2130968993, 2130969224, 2130969438, 2130969744 };
    // Twenty-two values in ascending order; index 8 is 2130969053 (displayHomeAsUp) and index 18
    // is 2130970049 (themeMode).
    TitleBar = new int[] { 2130968684, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130969053, 2130969173, 2130969174, 2130969625, 2130969626, 2130969627, 2130969628, 2130969935, 2130969937, 2130969938, 2130970049, 2130970079, 2130970093, 2130970094 };
  }

  private R$styleable() {
  }
}
