package com.facebook.ads;

public final class R {

    public static final class attr {
        public static final int adSize = 0x7f020022;
        public static final int adSizes = 0x7f020023;
        public static final int adUnitId = 0x7f020024;
        public static final int buttonSize = 0x7f020048;
        public static final int circleCrop = 0x7f020056;
        public static final int colorScheme = 0x7f020065;
        public static final int imageAspectRatio = 0x7f0200b2;
        public static final int imageAspectRatioAdjust = 0x7f0200b3;
        public static final int layoutManager = 0x7f0200bc;
        public static final int reverseLayout = 0x7f0200f0;
        public static final int scopeUris = 0x7f0200f2;
        public static final int spanCount = 0x7f020107;
        public static final int stackFromEnd = 0x7f02010d;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f040043;
        public static final int common_google_signin_btn_text_dark_default = 0x7f040044;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f040045;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f040046;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f040047;
        public static final int common_google_signin_btn_text_light = 0x7f040048;
        public static final int common_google_signin_btn_text_light_default = 0x7f040049;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f04004a;
        public static final int common_google_signin_btn_text_light_focused = 0x7f04004b;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f04004c;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f050073;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f050074;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f050075;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f06006f;
        public static final int common_google_signin_btn_icon_dark = 0x7f060070;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f060071;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f060072;
        public static final int common_google_signin_btn_icon_light = 0x7f060075;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f060076;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f060077;
        public static final int common_google_signin_btn_text_dark = 0x7f060079;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f06007a;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f06007b;
        public static final int common_google_signin_btn_text_light = 0x7f06007e;
        public static final int common_google_signin_btn_text_light_focused = 0x7f06007f;
        public static final int common_google_signin_btn_text_light_normal = 0x7f060080;
    }

    public static final class id {
        public static final int adjust_height = 0x7f07001b;
        public static final int adjust_width = 0x7f07001c;
        public static final int auto = 0x7f070021;
        public static final int button = 0x7f07002c;
        public static final int center = 0x7f070030;
        public static final int dark = 0x7f070046;
        public static final int icon_only = 0x7f070070;
        public static final int item_touch_helper_previous_elevation = 0x7f070076;
        public static final int light = 0x7f070079;
        public static final int none = 0x7f070085;
        public static final int normal = 0x7f070086;
        public static final int radio = 0x7f070091;
        public static final int standard = 0x7f0700ae;
        public static final int text = 0x7f0700b6;
        public static final int text2 = 0x7f0700b7;
        public static final int wide = 0x7f0700c5;
        public static final int wrap_content = 0x7f0700c7;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f080004;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f0b0039;
        public static final int common_google_play_services_enable_text = 0x7f0b003a;
        public static final int common_google_play_services_enable_title = 0x7f0b003b;
        public static final int common_google_play_services_install_button = 0x7f0b003c;
        public static final int common_google_play_services_install_text = 0x7f0b003d;
        public static final int common_google_play_services_install_title = 0x7f0b003e;
        public static final int common_google_play_services_notification_ticker = 0x7f0b0040;
        public static final int common_google_play_services_unknown_issue = 0x7f0b0041;
        public static final int common_google_play_services_unsupported_text = 0x7f0b0042;
        public static final int common_google_play_services_update_button = 0x7f0b0043;
        public static final int common_google_play_services_update_text = 0x7f0b0044;
        public static final int common_google_play_services_update_title = 0x7f0b0045;
        public static final int common_google_play_services_updating_text = 0x7f0b0046;
        public static final int common_google_play_services_wear_update_text = 0x7f0b0047;
        public static final int common_open_on_phone = 0x7f0b0048;
        public static final int common_signin_button_text = 0x7f0b0049;
        public static final int common_signin_button_text_long = 0x7f0b004a;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 0x7f0c0122;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{0x7f020022, 0x7f020023, 0x7f020024};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = new int[]{0x7f020056, 0x7f0200b2, 0x7f0200b3};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = new int[]{0x010100c4, 0x010100f1, 0x7f020096, 0x7f020097, 0x7f020098, 0x7f020099, 0x7f02009a, 0x7f0200bc, 0x7f0200f0, 0x7f020107, 0x7f02010d};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] SignInButton = new int[]{0x7f020048, 0x7f020065, 0x7f0200f2};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

}
