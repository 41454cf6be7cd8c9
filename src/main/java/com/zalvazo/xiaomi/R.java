package com.zalvazo.xiaomi;

public final class R {

    public static final class attr {
        public static final int alpha = 2130837543;
        public static final int font = 2130837629;
        public static final int fontProviderAuthority = 2130837631;
        public static final int fontProviderCerts = 2130837632;
        public static final int fontProviderFetchStrategy = 2130837633;
        public static final int fontProviderFetchTimeout = 2130837634;
        public static final int fontProviderPackage = 2130837635;
        public static final int fontProviderQuery = 2130837636;
        public static final int fontStyle = 2130837637;
        public static final int fontWeight = 2130837638;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968679;
        public static final int notification_icon_bg_color = 2130968680;
        public static final int ripple_material_light = 2130968691;
        public static final int secondary_text_default_material_light = 2130968693;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034191;
        public static final int compat_button_inset_vertical_material = 2131034192;
        public static final int compat_button_padding_horizontal_material = 2131034193;
        public static final int compat_button_padding_vertical_material = 2131034194;
        public static final int compat_control_corner_material = 2131034195;
        public static final int notification_action_icon_size = 2131034246;
        public static final int notification_action_text_size = 2131034247;
        public static final int notification_big_circle_margin = 2131034248;
        public static final int notification_content_margin_start = 2131034249;
        public static final int notification_large_icon_height = 2131034250;
        public static final int notification_large_icon_width = 2131034251;
        public static final int notification_main_column_padding_top = 2131034252;
        public static final int notification_media_narrow_margin = 2131034253;
        public static final int notification_right_icon_size = 2131034254;
        public static final int notification_right_side_padding_top = 2131034255;
        public static final int notification_small_icon_background_padding = 2131034256;
        public static final int notification_small_icon_size_as_large = 2131034257;
        public static final int notification_subtext_size = 2131034258;
        public static final int notification_top_pad = 2131034259;
        public static final int notification_top_pad_large_text = 2131034260;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131099784;
        public static final int ic_launcher_foreground = 2131099785;
        public static final int notification_action_background = 2131099935;
        public static final int notification_bg = 2131099936;
        public static final int notification_bg_low = 2131099937;
        public static final int notification_bg_low_normal = 2131099938;
        public static final int notification_bg_low_pressed = 2131099939;
        public static final int notification_bg_normal = 2131099940;
        public static final int notification_bg_normal_pressed = 2131099941;
        public static final int notification_icon_background = 2131099942;
        public static final int notification_template_icon_bg = 2131099943;
        public static final int notification_template_icon_low_bg = 2131099944;
        public static final int notification_tile_bg = 2131099945;
        public static final int notify_panel_notification_icon_bg = 2131099946;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131165199;
        public static final int action_divider = 2131165201;
        public static final int action_image = 2131165202;
        public static final int action_text = 2131165208;
        public static final int actions = 2131165209;
        public static final int async = 2131165217;
        public static final int blocking = 2131165223;
        public static final int chronometer = 2131165243;
        public static final int forever = 2131165294;
        public static final int icon = 2131165300;
        public static final int icon_group = 2131165301;
        public static final int info = 2131165307;
        public static final int italic = 2131165311;
        public static final int line1 = 2131165338;
        public static final int line3 = 2131165339;
        public static final int normal = 2131165489;
        public static final int notification_background = 2131165490;
        public static final int notification_main_column = 2131165491;
        public static final int notification_main_column_container = 2131165492;
        public static final int right_icon = 2131165524;
        public static final int right_side = 2131165525;
        public static final int tag_transition_group = 2131165561;
        public static final int text = 2131165563;
        public static final int text2 = 2131165564;
        public static final int time = 2131165568;
        public static final int title = 2131165569;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131230724;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131296358;
        public static final int notification_action_tombstone = 2131296359;
        public static final int notification_template_custom_big = 2131296366;
        public static final int notification_template_icon_group = 2131296367;
        public static final int notification_template_part_chronometer = 2131296371;
        public static final int notification_template_part_time = 2131296372;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131361794;
        public static final int ic_launcher_round = 2131361795;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131427470;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131493109;
        public static final int TextAppearance_Compat_Notification_Info = 2131493110;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493112;
        public static final int TextAppearance_Compat_Notification_Time = 2131493115;
        public static final int TextAppearance_Compat_Notification_Title = 2131493117;
        public static final int Widget_Compat_NotificationActionContainer = 2131493226;
        public static final int Widget_Compat_NotificationActionText = 2131493227;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130837543};
        public static final int[] FontFamily = {2130837631, 2130837632, 2130837633, 2130837634, 2130837635, 2130837636};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130837629, 2130837637, 2130837638};

        private styleable() {
        }
    }

    private R() {
    }
}
