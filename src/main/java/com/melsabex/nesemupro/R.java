package com.melsabex.nesemupro;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int buttonSize = 0x7f010006;
        public static final int circleCrop = 0x7f010005;
        public static final int imageAspectRatio = 0x7f010004;
        public static final int imageAspectRatioAdjust = 0x7f010003;
        public static final int colorScheme = 0x7f010007;
        public static final int scopeUris = 0x7f010008;
    }
    public static final class color {
        public static final int action_background = 0x7f060000;
        public static final int bkg_button_default = 0x7f060001;
        public static final int bkg_button_focused = 0x7f060002;
        public static final int bkg_button_pressed = 0x7f060003;
        public static final int bkg_cheat_disable = 0x7f060004;
        public static final int bkg_cheat_enable = 0x7f060005;
        public static final int common_google_signin_btn_text_dark_default = 0x7f060006;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f060007;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f060008;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f060009;
        public static final int common_google_signin_btn_text_light_default = 0x7f06000a;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f06000b;
        public static final int common_google_signin_btn_text_light_focused = 0x7f06000c;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f06000d;
        public static final int primary = 0x7f06000e;
        public static final int primary_dark = 0x7f06000f;
        public static final int common_google_signin_btn_text_dark = 0x7f060010;
        public static final int common_google_signin_btn_text_light = 0x7f060011;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
    }
    public static final class drawable {
        public static final int button_pressed = 0x7f020000;
        public static final int card_background = 0x7f020001;
        public static final int card_background_selector = 0x7f020002;
        public static final int card_state_pressed = 0x7f020003;
        public static final int common_full_open_on_phone = 0x7f020004;
        public static final int common_google_signin_btn_icon_dark = 0x7f020005;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020006;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020007;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020008;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020009;
        public static final int common_google_signin_btn_icon_light = 0x7f02000a;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f02000b;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02000c;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f02000d;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02000e;
        public static final int common_google_signin_btn_text_dark = 0x7f02000f;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f020010;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020011;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020012;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020013;
        public static final int common_google_signin_btn_text_light = 0x7f020014;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020015;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020016;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020017;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020018;
        public static final int common_ic_googleplayservices = 0x7f020019;
        public static final int cyg_icon_left_scan = 0x7f02001a;
        public static final int cyg_icon_left_search = 0x7f02001b;
        public static final int cyg_icon_more_emu = 0x7f02001c;
        public static final int empty = 0x7f02001d;
        public static final int icon = 0x7f02001e;
    }
    public static final class id {
        public static final int LinearLayout1 = 0x7f0a000d;
        public static final int ListFiles = 0x7f0a001a;
        public static final int ListStates = 0x7f0a0011;
        public static final int RelativeLayout1 = 0x7f0a000f;
        public static final int ScanSDCard = 0x7f0a0017;
        public static final int adView = 0x7f0a0014;
        public static final int adjust_height = 0x7f0a0000;
        public static final int adjust_width = 0x7f0a0001;
        public static final int adsContainer = 0x7f0a0010;
        public static final int auto = 0x7f0a0006;
        public static final int container = 0x7f0a0012;
        public static final int dark = 0x7f0a0007;
        public static final int footer = 0x7f0a0015;
        public static final int gameContainer = 0x7f0a000e;
        public static final int header = 0x7f0a0013;
        public static final int icon_only = 0x7f0a0003;
        public static final int imageView1 = 0x7f0a001b;
        public static final int light = 0x7f0a0008;
        public static final int none = 0x7f0a0002;
        public static final int progressBar1 = 0x7f0a0019;
        public static final int relativeLayout01 = 0x7f0a0018;
        public static final int selectGame = 0x7f0a0016;
        public static final int standard = 0x7f0a0004;
        public static final int textView1 = 0x7f0a0009;
        public static final int textView2 = 0x7f0a000a;
        public static final int txtSize = 0x7f0a000c;
        public static final int txtTime = 0x7f0a000b;
        public static final int wide = 0x7f0a0005;
        public static final int gameMenu = 0x7f0a001c;
        public static final int saveState = 0x7f0a001d;
        public static final int loadState = 0x7f0a001e;
        public static final int resetGame = 0x7f0a001f;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f070000;
    }
    public static final class layout {
        public static final int file_view = 0x7f030000;
        public static final int main = 0x7f030001;
        public static final int save_state = 0x7f030002;
        public static final int select_game = 0x7f030003;
        public static final int state_view = 0x7f030004;
    }
    public static final class menu {
        public static final int main = 0x7f090000;
    }
    public static final class string {
        public static final int accept = 0x7f040014;
        public static final int action_settings = 0x7f040015;
        public static final int app_name = 0x7f040016;
        public static final int banner_ad_unit_id_on_select_game = 0x7f040017;
        public static final int common_google_play_services_enable_button = 0x7f040000;
        public static final int common_google_play_services_enable_text = 0x7f040001;
        public static final int common_google_play_services_enable_title = 0x7f040002;
        public static final int common_google_play_services_install_button = 0x7f040003;
        public static final int common_google_play_services_install_text_phone = 0x7f040004;
        public static final int common_google_play_services_install_text_tablet = 0x7f040005;
        public static final int common_google_play_services_install_title = 0x7f040006;
        public static final int common_google_play_services_notification_ticker = 0x7f040007;
        public static final int common_google_play_services_unknown_issue = 0x7f040008;
        public static final int common_google_play_services_unsupported_text = 0x7f040009;
        public static final int common_google_play_services_unsupported_title = 0x7f04000a;
        public static final int common_google_play_services_update_button = 0x7f04000b;
        public static final int common_google_play_services_update_text = 0x7f04000c;
        public static final int common_google_play_services_update_title = 0x7f04000d;
        public static final int common_google_play_services_updating_text = 0x7f04000e;
        public static final int common_google_play_services_updating_title = 0x7f04000f;
        public static final int common_google_play_services_wear_update_text = 0x7f040010;
        public static final int common_open_on_phone = 0x7f040011;
        public static final int common_signin_button_text = 0x7f040012;
        public static final int common_signin_button_text_long = 0x7f040013;
        public static final int create_calendar_message = 0x7f040018;
        public static final int create_calendar_title = 0x7f040019;
        public static final int debug_menu_ad_information = 0x7f04001a;
        public static final int debug_menu_creative_preview = 0x7f04001b;
        public static final int debug_menu_title = 0x7f04001c;
        public static final int debug_menu_troubleshooting = 0x7f04001d;
        public static final int decline = 0x7f04001e;
        public static final int game_center = 0x7f04001f;
        public static final int store_picture_message = 0x7f040020;
        public static final int store_picture_title = 0x7f040021;
    }
    public static final class style {
        public static final int ActionTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int CustomDialog = 0x7f080002;
        public static final int SelectGameTheme = 0x7f080003;
        public static final int Theme_IAPTheme = 0x7f080004;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        /**
          <p>This symbol is the offset where the {@link com.melsabex.nesemupro.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name com.melsabex.nesemupro:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.melsabex.nesemupro.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name com.melsabex.nesemupro:adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link com.melsabex.nesemupro.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name com.melsabex.nesemupro:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = { 0x7f010003, 0x7f010004, 0x7f010005 };
        /**
          <p>This symbol is the offset where the {@link com.melsabex.nesemupro.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name com.melsabex.nesemupro:circleCrop
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link com.melsabex.nesemupro.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name com.melsabex.nesemupro:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.melsabex.nesemupro.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name com.melsabex.nesemupro:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = { 0x7f010006, 0x7f010007, 0x7f010008 };
        /**
          <p>This symbol is the offset where the {@link com.melsabex.nesemupro.R.attr#buttonSize}
          attribute's value can be found in the {@link #SignInButton} array.

          @attr name com.melsabex.nesemupro:buttonSize
        */
        public static final int SignInButton_buttonSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.melsabex.nesemupro.R.attr#colorScheme}
          attribute's value can be found in the {@link #SignInButton} array.

          @attr name com.melsabex.nesemupro:colorScheme
        */
        public static final int SignInButton_colorScheme = 1;
        /**
          <p>This symbol is the offset where the {@link com.melsabex.nesemupro.R.attr#scopeUris}
          attribute's value can be found in the {@link #SignInButton} array.

          @attr name com.melsabex.nesemupro:scopeUris
        */
        public static final int SignInButton_scopeUris = 2;
    };
}
