package com.valmevio.notes;

public final class R {

    public static final class anim {
        public static int activity_close_enter = 2130771980;
        public static int activity_close_exit = 2130771981;
        public static int activity_open_enter = 2130771982;
        public static int activity_open_exit = 2130771983;
        public static int anim_bottom_in = 2130771984;
        public static int anim_bottom_out = 2130771985;
        public static int anim_stay = 2130772000;
        public static int scale_up_down_loop = 2130772037;
        public static int slide_in_bottom = 2130772038;
        public static int slide_in_left = 2130772039;
        public static int slide_in_right = 2130772040;
        public static int slide_left_in = 2130772041;
        public static int slide_left_out = 2130772042;
        public static int slide_none = 2130772043;
        public static int slide_out_bottom = 2130772044;
        public static int slide_out_left = 2130772045;
        public static int slide_out_right = 2130772046;
        public static int slide_out_to_bottom = 2130772047;
        public static int slide_out_top = 2130772048;
        public static int slide_right_in = 2130772049;
        public static int slide_right_out = 2130772050;
    }

    public static final class array {
        public static int color_scheme_options = 2130903040;
        public static int identify_type = 2130903041;
        public static int inspirational_quotes = 2130903042;
        public static int member_tabs = 2130903043;
        public static int todo_tabs = 2130903044;
    }

    public static final class attr {
        public static int SwipeBackLayoutStyle = 2130968578;
        public static int baselineColor = 2130968672;
        public static int bottomDrawable = 2130968690;
        public static int bottomDrawableHeight = 2130968691;
        public static int bottomDrawableWidth = 2130968692;
        public static int clickable = 2130968790;
        public static int directionMode = 2130968927;
        public static int duration = 2130968976;
        public static int hl_angle = 2130969108;
        public static int hl_bindTextView = 2130969109;
        public static int hl_centerColor = 2130969110;
        public static int hl_cornerRadius = 2130969111;
        public static int hl_cornerRadius_leftBottom = 2130969112;
        public static int hl_cornerRadius_leftTop = 2130969113;
        public static int hl_cornerRadius_rightBottom = 2130969114;
        public static int hl_cornerRadius_rightTop = 2130969115;
        public static int hl_endColor = 2130969116;
        public static int hl_layoutBackground = 2130969117;
        public static int hl_layoutBackground_clickFalse = 2130969118;
        public static int hl_layoutBackground_true = 2130969119;
        public static int hl_shadowColor = 2130969120;
        public static int hl_shadowHidden = 2130969121;
        public static int hl_shadowHiddenBottom = 2130969122;
        public static int hl_shadowHiddenLeft = 2130969123;
        public static int hl_shadowHiddenRight = 2130969124;
        public static int hl_shadowHiddenTop = 2130969125;
        public static int hl_shadowLimit = 2130969126;
        public static int hl_shadowOffsetX = 2130969127;
        public static int hl_shadowOffsetY = 2130969128;
        public static int hl_shadowSymmetry = 2130969129;
        public static int hl_shapeMode = 2130969130;
        public static int hl_startColor = 2130969131;
        public static int hl_strokeColor = 2130969132;
        public static int hl_strokeColor_true = 2130969133;
        public static int hl_strokeWith = 2130969134;
        public static int hl_stroke_dashGap = 2130969135;
        public static int hl_stroke_dashWidth = 2130969136;
        public static int hl_text = 2130969137;
        public static int hl_textColor = 2130969138;
        public static int hl_textColor_true = 2130969139;
        public static int hl_text_true = 2130969140;
        public static int invalidateTime = 2130969174;
        public static int isSwipeFromEdge = 2130969179;
        public static int leftDrawable = 2130969296;
        public static int leftDrawableHeight = 2130969297;
        public static int leftDrawableWidth = 2130969298;
        public static int lineColor = 2130969302;
        public static int lineSpace = 2130969304;
        public static int lineType = 2130969306;
        public static int lineWidth = 2130969307;
        public static int maskAlpha = 2130969330;
        public static int max = 2130969368;
        public static int maxHeight = 2130969374;
        public static int maxValue = 2130969379;
        public static int rightDrawable = 2130969568;
        public static int rightDrawableHeight = 2130969569;
        public static int rightDrawableWidth = 2130969570;
        public static int ringColor = 2130969571;
        public static int ringProgressColor = 2130969572;
        public static int ringWidth = 2130969573;
        public static int shimmer_auto_start = 2130969605;
        public static int shimmer_base_alpha = 2130969606;
        public static int shimmer_base_color = 2130969607;
        public static int shimmer_clip_to_children = 2130969608;
        public static int shimmer_colored = 2130969610;
        public static int shimmer_direction = 2130969611;
        public static int shimmer_dropoff = 2130969612;
        public static int shimmer_duration = 2130969613;
        public static int shimmer_fixed_height = 2130969614;
        public static int shimmer_fixed_width = 2130969615;
        public static int shimmer_height_ratio = 2130969617;
        public static int shimmer_highlight_alpha = 2130969618;
        public static int shimmer_highlight_color = 2130969619;
        public static int shimmer_intensity = 2130969620;
        public static int shimmer_repeat_count = 2130969622;
        public static int shimmer_repeat_delay = 2130969623;
        public static int shimmer_repeat_mode = 2130969624;
        public static int shimmer_shape = 2130969626;
        public static int shimmer_start_delay = 2130969627;
        public static int shimmer_tilt = 2130969628;
        public static int shimmer_width_ratio = 2130969629;
        public static int showTextProgress = 2130969638;
        public static int space = 2130969649;
        public static int swipeBackFactor = 2130969757;
        public static int topDrawable = 2130969904;
        public static int topDrawableHeight = 2130969905;
        public static int topDrawableWidth = 2130969906;
        public static int waveColor = 2130969970;
        public static int waveMode = 2130969972;
        public static int waveStokeWidth = 2130969977;
    }

    public static final class color {
        public static int action_sheet_separators = 2131099680;
        public static int backgrounds_secondary_50 = 2131099687;
        public static int bg_horizontal_line_color = 2131099688;
        public static int bg_indicator_point_normal = 2131099689;
        public static int bg_indicator_point_selected = 2131099690;
        public static int black = 2131099691;
        public static int colorAccent = 2131099719;
        public static int colorAccentTransparent = 2131099722;
        public static int colorOverlay = 2131099724;
        public static int colorPrimary = 2131099725;
        public static int colorPrimaryDark = 2131099726;
        public static int color_000000 = 2131099734;
        public static int color_000000_08 = 2131099735;
        public static int color_000000_15 = 2131099736;
        public static int color_000000_20 = 2131099737;
        public static int color_000000_50 = 2131099738;
        public static int color_007af_10 = 2131099739;
        public static int color_007af_20 = 2131099740;
        public static int color_007aff = 2131099741;
        public static int color_008de2 = 2131099742;
        public static int color_020617 = 2131099743;
        public static int color_080808 = 2131099744;
        public static int color_090909 = 2131099745;
        public static int color_1bce98 = 2131099746;
        public static int color_282828 = 2131099747;
        public static int color_28bacb = 2131099748;
        public static int color_2f54eb = 2131099749;
        public static int color_323d57 = 2131099750;
        public static int color_333333 = 2131099751;
        public static int color_333333_30 = 2131099752;
        public static int color_356bfd = 2131099753;
        public static int color_3c3c3c = 2131099754;
        public static int color_3c3c3c_30 = 2131099755;
        public static int color_3c3c3c_50 = 2131099756;
        public static int color_3c3c43_60 = 2131099757;
        public static int color_3d3d3d_50 = 2131099758;
        public static int color_4790ff = 2131099759;
        public static int color_545456_34 = 2131099760;
        public static int color_5c677c = 2131099761;
        public static int color_62f4f6 = 2131099762;
        public static int color_65c4fd_20 = 2131099763;
        public static int color_6699ff = 2131099764;
        public static int color_767680_12 = 2131099765;
        public static int color_787880_12 = 2131099766;
        public static int color_7f7f7f_40 = 2131099767;
        public static int color_7f7f7f_50 = 2131099768;
        public static int color_808080_55 = 2131099769;
        public static int color_808080_85 = 2131099770;
        public static int color_82adfe_20 = 2131099771;
        public static int color_99999 = 2131099772;
        public static int color_99999_50 = 2131099773;
        public static int color_9b70ff = 2131099774;
        public static int color_b99bff = 2131099775;
        public static int color_bbbbbb = 2131099776;
        public static int color_black_01 = 2131099777;
        public static int color_black_02 = 2131099778;
        public static int color_blue_01 = 2131099779;
        public static int color_blue_02 = 2131099780;
        public static int color_blue_03 = 2131099781;
        public static int color_blue_04 = 2131099782;
        public static int color_c2c2c2 = 2131099783;
        public static int color_c4c4c7 = 2131099784;
        public static int color_ct1_20 = 2131099785;
        public static int color_ct1_50 = 2131099786;
        public static int color_ct2 = 2131099787;
        public static int color_ct2_10 = 2131099788;
        public static int color_ct2_80 = 2131099789;
        public static int color_ct2_85 = 2131099790;
        public static int color_d5d5d5 = 2131099791;
        public static int color_d8d8d8 = 2131099792;
        public static int color_d9d9d9 = 2131099793;
        public static int color_dae0e5 = 2131099794;
        public static int color_db2838 = 2131099795;
        public static int color_e24d46_15 = 2131099796;
        public static int color_e24d46_20 = 2131099797;
        public static int color_e24e42 = 2131099798;
        public static int color_e5e5e5 = 2131099799;
        public static int color_e8f0ff = 2131099800;
        public static int color_ebe2ff = 2131099801;
        public static int color_ededf0 = 2131099802;
        public static int color_eeeeee = 2131099803;
        public static int color_efefef = 2131099804;
        public static int color_f3f6fa = 2131099805;
        public static int color_f46c21 = 2131099806;
        public static int color_f46c21_10 = 2131099807;
        public static int color_f6f6f6 = 2131099808;
        public static int color_ff6666 = 2131099809;
        public static int color_ff7b30 = 2131099810;
        public static int color_ffac63 = 2131099811;
        public static int color_ffd5aa = 2131099812;
        public static int color_ffd5aa_30 = 2131099813;
        public static int color_gray = 2131099814;
        public static int color_grey_01 = 2131099815;
        public static int color_grey_02 = 2131099816;
        public static int color_grey_03 = 2131099817;
        public static int color_grey_04 = 2131099818;
        public static int color_grey_05 = 2131099819;
        public static int color_grey_06 = 2131099820;
        public static int color_grey_07 = 2131099821;
        public static int color_pink = 2131099822;
        public static int color_pink_20 = 2131099823;
        public static int color_red = 2131099824;
        public static int color_red_01 = 2131099825;
        public static int color_red_02 = 2131099826;
        public static int color_red_03 = 2131099827;
        public static int color_theme_01 = 2131099828;
        public static int color_theme_01_10 = 2131099829;
        public static int color_theme_01_20 = 2131099830;
        public static int color_theme_back = 2131099831;
        public static int color_voice_shadow = 2131099832;
        public static int color_voice_shadow_0 = 2131099833;
        public static int color_white_01 = 2131099834;
        public static int color_white_40 = 2131099835;
        public static int color_yellow = 2131099836;
        public static int color_yellow_01 = 2131099837;
        public static int color_yellow_01_20 = 2131099838;
        public static int color_yellow_02 = 2131099839;
        public static int colors_blue = 2131099840;
        public static int colors_red_chatgpt = 2131099841;
        public static int colors_red_chatgpt_100 = 2131099842;
        public static int dark_transparent = 2131099844;
        public static int default_shadow_color = 2131099845;
        public static int default_shadowback_color = 2131099846;
        public static int default_textColor = 2131099847;
        public static int fills_primary = 2131099924;
        public static int fills_quaternary = 2131099925;
        public static int fills_secondary = 2131099926;
        public static int fills_tertiary = 2131099927;
        public static int labels_primary = 2131099932;
        public static int labels_secondary = 2131099933;
        public static int labels_tertiary = 2131099934;
        public static int light_transparent = 2131099935;
        public static int miscellaneous_text_field_bg = 2131100351;
        public static int miscellaneous_text_field_outline = 2131100352;
        public static int overlays_default = 2131100407;
        public static int purple_200 = 2131100471;
        public static int purple_500 = 2131100472;
        public static int purple_700 = 2131100473;
        public static int separators_non_opaque = 2131100482;
        public static int shimmer_color = 2131100483;
        public static int system_backgrounds_primary = 2131100490;
        public static int system_backgrounds_tertiary = 2131100491;
        public static int system_gray_400 = 2131100492;
        public static int system_gray_gray1 = 2131100493;
        public static int system_gray_gray3 = 2131100494;
        public static int system_gray_white = 2131100495;
        public static int system_grouped_backgrounds_secondary = 2131100496;
        public static int teal_200 = 2131100497;
        public static int teal_700 = 2131100498;
        public static int translucent_white = 2131100504;
        public static int transparent = 2131100505;
        public static int transparent_000_20 = 2131100506;
        public static int transparent_000_30 = 2131100507;
        public static int transparent_000_50 = 2131100508;
        public static int white = 2131100511;
    }

    public static final class dimen {
        public static int default_elevation = 2131165287;
        public static int dp_0 = 2131165346;
        public static int dp_15 = 2131165347;
        public static int dp_5 = 2131165348;
        public static int grid_expected_size = 2131165357;
        public static int tag_corner_radius = 2131165787;
        public static int tag_icon_margin = 2131165788;
        public static int tag_padding_horizontal = 2131165789;
        public static int tag_padding_vertical = 2131165790;
        public static int tag_text_size = 2131165791;
    }

    /**
     * Table of drawable resource IDs, one static int per drawable, keyed by the drawable's name. Every
     * value has the form 0xPPTTEEEE: package byte 0x7f, type byte 0x08, and a 16-bit entry index. For
     * example, bg_splash = 0x7f080109 is package 0x7f, type 0x08, entry 0x0109 (265). Fields are
     * listed in plain string order of their names, and the IDs ascend in that same order.
     */
    public static final class drawable {
        /**
         * These fields are static but not final, so they are not compile-time constants. Every use
         * reads the field at run time instead of inlining the number. They also cannot be case labels
         * in a switch, so compare them with if/else instead. Each field is assignable, and an
         * assignment would change the ID that every later reader in the process sees.
         */
        public static int bg_bash_line_2_2_grey_04 = 0x7f08005a;
        public static int bg_black_circle = 0x7f08005b;
        public static int bg_black_square_24dp = 0x7f08005c;
        public static int bg_border_1dp_020617_rounded_16dp = 0x7f08005d;
        public static int bg_chat_newchat = 0x7f08005e;
        public static int bg_chat_speak = 0x7f08005f;
        /**
         * Digits in a name, such as the 8dp and 9b70ff in this one, are part of the name only. The
         * field value is the resource ID, not a size or a color. Pass it where a drawable resource ID
         * is expected, and never where a dimension or color int is expected.
         */
        public static int bg_circle_8dp_9b70ff = 0x7f080060;
        public static int bg_circle_8dp_b99bff = 0x7f080061;
        public static int bg_circle_8dp_ebe2ff = 0x7f080062;
        public static int bg_circle_8dp_ffac6 = 0x7f080063;
        public static int bg_circle_theme_01 = 0x7f080064;
        public static int bg_circle_theme_01_10 = 0x7f080065;
        public static int bg_custom_progress_bar = 0x7f080066;
        public static int bg_deep_think = 0x7f080067;
        public static int bg_dot_6dp_red = 0x7f080068;
        public static int bg_dot_7dp_theme_01 = 0x7f080069;
        public static int bg_dot_7dp_yellow_01 = 0x7f08006a;
        public static int bg_dot_8dp_pink = 0x7f08006b;
        public static int bg_dot_8dp_red = 0x7f08006c;
        public static int bg_dot_8dp_theme_01 = 0x7f08006d;
        public static int bg_dot_8dp_yellow = 0x7f08006e;
        public static int bg_guide_page_1 = 0x7f08006f;
        public static int bg_guide_page_2 = 0x7f080070;
        public static int bg_guide_page_3 = 0x7f080071;
        public static int bg_home_note_type = 0x7f080072;
        public static int bg_identify_type = 0x7f080073;
        public static int bg_line_3_15_pink = 0x7f080074;
        public static int bg_line_3_15_theme_01 = 0x7f080075;
        public static int bg_line_3_15_yellow_01 = 0x7f080076;
        public static int bg_line_chart_fill_red = 0x7f080077;
        public static int bg_login_radio_button = 0x7f080078;
        public static int bg_login_send_code = 0x7f080079;
        public static int bg_rounded_0dp_fills_quaternary = 0x7f08007a;
        /**
         * Plain string order puts this entry, 0x7f08007b, before bg_rounded_10dp_787880_12,
         * 0x7f08007c, because '7' sorts before 'd'. In the same way, the bg_rounded_2_5dp_ entries
         * follow the bg_rounded_24dp_ ones, because '4' sorts before '_'. Do not expect numeric order
         * from the dp figures in the names.
         */
        public static int bg_rounded_107dp_007aff_20 = 0x7f08007b;
        public static int bg_rounded_10dp_787880_12 = 0x7f08007c;
        public static int bg_rounded_10dp_grey_04 = 0x7f08007d;
        public static int bg_rounded_10dp_system_gray_gray3 = 0x7f08007e;
        public static int bg_rounded_10dp_white_01 = 0x7f08007f;
        public static int bg_rounded_112dp_ct2 = 0x7f080080;
        public static int bg_rounded_12dp_333333_30_000000_20 = 0x7f080081;
        public static int bg_rounded_12dp_backgrounds_primary = 0x7f080082;
        public static int bg_rounded_12dp_backgrounds_secondary = 0x7f080083;
        public static int bg_rounded_12dp_chatgpt100 = 0x7f080084;
        public static int bg_rounded_12dp_colors_blue = 0x7f080085;
        public static int bg_rounded_12dp_f46c21_10_border_f46c21 = 0x7f080086;
        public static int bg_rounded_12dp_grey05_stroke_theme_01 = 0x7f080087;
        public static int bg_rounded_12dp_grey_05 = 0x7f080088;
        public static int bg_rounded_12dp_labels_tertiary = 0x7f080089;
        public static int bg_rounded_12dp_stroke_theme_01 = 0x7f08008a;
        public static int bg_rounded_12dp_system_backgrounds_tertiary = 0x7f08008b;
        public static int bg_rounded_12dp_theme_01 = 0x7f08008c;
        public static int bg_rounded_12dp_top_backgrounds_primary = 0x7f08008d;
        public static int bg_rounded_12dp_white = 0x7f08008e;
        public static int bg_rounded_13dp_grey_04 = 0x7f08008f;
        public static int bg_rounded_13dp_grey_04_border_2dp_blue = 0x7f080090;
        public static int bg_rounded_14dp_787880_12 = 0x7f080091;
        public static int bg_rounded_14dp_7f7f7f = 0x7f080092;
        public static int bg_rounded_14dp_backgrounds_primary = 0x7f080093;
        public static int bg_rounded_14dp_black = 0x7f080094;
        public static int bg_rounded_14dp_blue = 0x7f080095;
        public static int bg_rounded_14dp_ct2 = 0x7f080096;
        public static int bg_rounded_14dp_f6f6f6 = 0x7f080097;
        public static int bg_rounded_14dp_fills_secondary = 0x7f080098;
        public static int bg_rounded_14dp_fills_tertiary = 0x7f080099;
        public static int bg_rounded_14dp_gray6 = 0x7f08009a;
        public static int bg_rounded_14dp_grey_04 = 0x7f08009b;
        public static int bg_rounded_14dp_grey_05 = 0x7f08009c;
        public static int bg_rounded_14dp_label_primary = 0x7f08009d;
        public static int bg_rounded_14dp_label_tertiary = 0x7f08009e;
        public static int bg_rounded_14dp_top_grey_04 = 0x7f08009f;
        public static int bg_rounded_16dp_f0f5ff = 0x7f0800a0;
        public static int bg_rounded_16dp_grey_05 = 0x7f0800a1;
        public static int bg_rounded_16dp_grey_05_border_grey_03 = 0x7f0800a2;
        public static int bg_rounded_16dp_pink = 0x7f0800a3;
        public static int bg_rounded_16dp_red = 0x7f0800a4;
        public static int bg_rounded_16dp_theme_01 = 0x7f0800a5;
        public static int bg_rounded_16dp_top_backgrounds_primary = 0x7f0800a6;
        public static int bg_rounded_16dp_white = 0x7f0800a7;
        public static int bg_rounded_16dp_yellow_01 = 0x7f0800a8;
        public static int bg_rounded_18dp_grey_04 = 0x7f0800a9;
        public static int bg_rounded_1dp_gray6 = 0x7f0800aa;
        public static int bg_rounded_20_blue = 0x7f0800ab;
        public static int bg_rounded_20_gptred = 0x7f0800ac;
        public static int bg_rounded_20dp_f3f6fa = 0x7f0800ad;
        public static int bg_rounded_20dp_f6f6f6 = 0x7f0800ae;
        public static int bg_rounded_20dp_grey_04 = 0x7f0800af;
        public static int bg_rounded_20dp_grey_05 = 0x7f0800b0;
        public static int bg_rounded_20dp_lt_0dp_white = 0x7f0800b1;
        public static int bg_rounded_20dp_rb_0dp_356bfd = 0x7f0800b2;
        public static int bg_rounded_20dp_top_grey_04 = 0x7f0800b3;
        public static int bg_rounded_20dp_white = 0x7f0800b4;
        public static int bg_rounded_22dp_262626 = 0x7f0800b5;
        public static int bg_rounded_22dp_blue_01 = 0x7f0800b6;
        public static int bg_rounded_22dp_blue_04 = 0x7f0800b7;
        public static int bg_rounded_22dp_e5e5e5 = 0x7f0800b8;
        public static int bg_rounded_22dp_grey_02 = 0x7f0800b9;
        public static int bg_rounded_22dp_grey_04 = 0x7f0800ba;
        public static int bg_rounded_22dp_grey_05 = 0x7f0800bb;
        public static int bg_rounded_22dp_theme_01 = 0x7f0800bc;
        public static int bg_rounded_22dp_white_01 = 0x7f0800bd;
        public static int bg_rounded_23dp_grey_05_border_fills_primary = 0x7f0800be;
        public static int bg_rounded_24dp_282828 = 0x7f0800bf;
        public static int bg_rounded_24dp_e24d46_15 = 0x7f0800c0;
        public static int bg_rounded_24dp_grey_04 = 0x7f0800c1;
        public static int bg_rounded_24dp_grey_05 = 0x7f0800c2;
        public static int bg_rounded_24dp_top_grey_04 = 0x7f0800c3;
        public static int bg_rounded_24dp_top_grey_05 = 0x7f0800c4;
        public static int bg_rounded_24dp_white = 0x7f0800c5;
        public static int bg_rounded_2_5dp_c4c4c7 = 0x7f0800c6;
        public static int bg_rounded_2_5dp_red_01 = 0x7f0800c7;
        public static int bg_rounded_2_5dp_theme_01 = 0x7f0800c8;
        public static int bg_rounded_2_5dp_white_01 = 0x7f0800c9;
        public static int bg_rounded_2dp_gray3 = 0x7f0800ca;
        public static int bg_rounded_2dp_gray_03 = 0x7f0800cb;
        public static int bg_rounded_32dp_black = 0x7f0800cc;
        public static int bg_rounded_32dp_efefef_border_c2c2c2 = 0x7f0800cd;
        public static int bg_rounded_32dp_f6f6f6 = 0x7f0800ce;
        public static int bg_rounded_3dp_theme_01 = 0x7f0800cf;
        public static int bg_rounded_40dp_white = 0x7f0800d0;
        public static int bg_rounded_42dp_007aff_10 = 0x7f0800d1;
        public static int bg_rounded_42dp_backgrounds_secondary_50 = 0x7f0800d2;
        public static int bg_rounded_42dp_grey_05 = 0x7f0800d3;
        public static int bg_rounded_44dp_color_red_chatgpt_100 = 0x7f0800d4;
        public static int bg_rounded_44dp_grey_05 = 0x7f0800d5;
        public static int bg_rounded_4dp_blue_04_border_blue_02 = 0x7f0800d6;
        public static int bg_rounded_4dp_grey_03 = 0x7f0800d7;
        public static int bg_rounded_4dp_grey_05 = 0x7f0800d8;
        public static int bg_rounded_4dp_label_secondary = 0x7f0800d9;
        public static int bg_rounded_4dp_white_01 = 0x7f0800da;
        public static int bg_rounded_50dp_d8d8d8 = 0x7f0800db;
        public static int bg_rounded_50dp_grey_05 = 0x7f0800dc;
        public static int bg_rounded_50dp_label_primary = 0x7f0800dd;
        public static int bg_rounded_57dp_color_red_chatgpt = 0x7f0800de;
        public static int bg_rounded_6dp_yellow = 0x7f0800df;
        public static int bg_rounded_8dp_333333_30_000000_20 = 0x7f0800e0;
        public static int bg_rounded_8dp_65c4fd_20 = 0x7f0800e1;
        public static int bg_rounded_8dp_black_01 = 0x7f0800e2;
        public static int bg_rounded_8dp_blue = 0x7f0800e3;
        public static int bg_rounded_8dp_blue_01 = 0x7f0800e4;
        public static int bg_rounded_8dp_ct1_85 = 0x7f0800e5;
        public static int bg_rounded_8dp_daeoe5 = 0x7f0800e6;
        public static int bg_rounded_8dp_e8f0ff = 0x7f0800e7;
        public static int bg_rounded_8dp_ffd5aa_30 = 0x7f0800e8;
        public static int bg_rounded_8dp_fills_quaternary = 0x7f0800e9;
        public static int bg_rounded_8dp_grey_04 = 0x7f0800ea;
        public static int bg_rounded_8dp_grey_05 = 0x7f0800eb;
        public static int bg_rounded_8dp_labels_primary = 0x7f0800ec;
        public static int bg_rounded_8dp_left_pink = 0x7f0800ed;
        public static int bg_rounded_8dp_left_theme_01 = 0x7f0800ee;
        public static int bg_rounded_8dp_left_yellow_01 = 0x7f0800ef;
        public static int bg_rounded_8dp_pink_20 = 0x7f0800f0;
        public static int bg_rounded_8dp_stroke_grey_01 = 0x7f0800f1;
        public static int bg_rounded_8dp_stroke_theme_01 = 0x7f0800f2;
        public static int bg_rounded_8dp_stroke_yellow_01 = 0x7f0800f3;
        public static int bg_rounded_8dp_sys_grouped_bg_secondary = 0x7f0800f4;
        public static int bg_rounded_8dp_theme_01 = 0x7f0800f5;
        public static int bg_rounded_8dp_theme_01_10_stroke_theme_01 = 0x7f0800f6;
        public static int bg_rounded_8dp_theme_01_20 = 0x7f0800f7;
        public static int bg_rounded_8dp_top_65c4fd_20 = 0x7f0800f8;
        public static int bg_rounded_8dp_top_ffd5aa_30 = 0x7f0800f9;
        public static int bg_rounded_8dp_white = 0x7f0800fa;
        public static int bg_rounded_8dp_yellow_01_20 = 0x7f0800fb;
        public static int bg_rounded_bottom_8dp_fills_quaternary = 0x7f0800fc;
        public static int bg_rounded_left_24dp_grey_05 = 0x7f0800fd;
        public static int bg_rounded_right_24dp_grey_05 = 0x7f0800fe;
        public static int bg_rounded_rt_24dp_grey_05 = 0x7f0800ff;
        public static int bg_rounded_top_14dp_grey_04 = 0x7f080100;
        public static int bg_rounded_top_16dp_system_backgrounds_primary = 0x7f080101;
        public static int bg_rounded_top_24dp_282828 = 0x7f080102;
        public static int bg_rounded_top_24dp_white_01 = 0x7f080103;
        public static int bg_rounded_top_8dp_fills_quaternary = 0x7f080104;
        public static int bg_setting_bottom = 0x7f080105;
        public static int bg_setting_center = 0x7f080106;
        public static int bg_setting_normal = 0x7f080107;
        public static int bg_setting_top = 0x7f080108;
        public static int bg_splash = 0x7f080109;
        public static int bg_sports_health = 0x7f08010a;
        public static int bg_stroke_12dp_separators_non_opaque = 0x7f08010b;
        public static int bg_stroke_12dp_separators_non_opaque_bg_back_primary = 0x7f08010c;
        public static int bg_stroke_5dp_chatgpt_100_dash_2dp_gap_2dp = 0x7f08010d;
        public static int bg_submit_button = 0x7f08010e;
        public static int bg_subscription_plan = 0x7f08010f;
        public static int bg_subscription_plan_button = 0x7f080110;
        public static int bg_transparent_to_white = 0x7f080111;
        public static int bg_vip2 = 0x7f080112;
        public static int bg_vip3 = 0x7f080113;
        public static int bg_vip_v2 = 0x7f080114;
        public static int bg_voice_chat_button = 0x7f080115;
        public static int bg_voice_chat_shadow_bottom = 0x7f080116;
        public static int bg_voice_chat_shadow_top = 0x7f080117;
        public static int bg_voice_record = 0x7f080118;
        public static int bg_webview_progress_bar = 0x7f080119;
        public static int bg_white_to_transparent = 0x7f08011a;
        public static int bg_white_white_0 = 0x7f08011b;
        /**
         * The numbering jumps here from 0x7f08011b to 0x7f080125, nine indexes skipped. Entry indexes
         * in this table are not contiguous, so one drawable's ID must never be derived from another's
         * by adding an offset.
         */
        public static int bubble = 0x7f080125;
        public static int button_background = 0x7f080126;
        public static int cha = 0x7f080129;
        /**
         * Fields starting with color_ still carry type byte 0x08, like every other field in this
         * table. They are drawable IDs, not color resource IDs.
         */
        public static int color_ayalysis_file_progress = 0x7f08012a;
        public static int color_chat_tools = 0x7f08012b;
        public static int color_clear_history = 0x7f08012c;
        public static int color_deep_think = 0x7f08012d;
        public static int color_home_note_type = 0x7f08012e;
        public static int color_login_button = 0x7f08012f;
        public static int color_operate_button = 0x7f080130;
        public static int color_rename_button = 0x7f080131;
        public static int color_save_button = 0x7f080132;
        public static int color_zimu_button = 0x7f080133;
        public static int cursor_color = 0x7f080134;
        public static int custom_progress = 0x7f080135;
        /**
         * Another jump in numbering, from 0x7f080135 to 0x7f08013f. Within the ic_ group there are
         * further jumps, at ic_launcher_background (0x7f08014e) and ic_msg_copy (0x7f080154).
         */
        public static int ic_arrow = 0x7f08013f;
        public static int ic_launcher_background = 0x7f08014e;
        public static int ic_launcher_foreground = 0x7f08014f;
        public static int ic_msg_copy = 0x7f080154;
        public static int ic_msg_delete = 0x7f080155;
        public static int ic_msg_forward = 0x7f080156;
        public static int ic_msg_select = 0x7f080157;
        public static int ic_msg_select_all = 0x7f080158;
        /**
         * The icon_ entries resume at 0x7f080161, after ic_msg_select_all at 0x7f080158. "ic_" sorts
         * ahead of "icon" because '_' sorts before 'o', so every ic_ field comes before every icon_
         * field even though the names share a prefix.
         */
        public static int icon_add_18_666 = 0x7f080161;
        public static int icon_add_24_black_01 = 0x7f080162;
        public static int icon_add_disable_16 = 0x7f080163;
        public static int icon_add_square_03 = 0x7f080164;
        public static int icon_alipay_logo = 0x7f080165;
        public static int icon_analysis_edit = 0x7f080166;
        public static int icon_analysis_right_arrow = 0x7f080167;
        public static int icon_analysis_right_arrow_blue = 0x7f080168;
        public static int icon_app_logo_wd2 = 0x7f080169;
        public static int icon_ask_ai = 0x7f08016a;
        public static int icon_audio_generate_loadding = 0x7f08016b;
        public static int icon_auto_generate = 0x7f08016c;
        public static int icon_av_import = 0x7f08016d;
        public static int icon_back_18_white = 0x7f08016e;
        public static int icon_back_24_black_01 = 0x7f08016f;
        public static int icon_back_circle_24_333 = 0x7f080170;
        public static int icon_battery_20_black_01 = 0x7f080171;
        public static int icon_bell_20_black_01 = 0x7f080172;
        public static int icon_blood_oxygen = 0x7f080173;
        public static int icon_blue_h = 0x7f080174;
        public static int icon_bluish_violet_i = 0x7f080175;
        public static int icon_body_measurement = 0x7f080176;
        public static int icon_box_24_black_01 = 0x7f080177;
        public static int icon_brown_k = 0x7f080178;
        public static int icon_camera_24_black_01 = 0x7f080179;
        public static int icon_chat__head_portrait_default = 0x7f08017a;
        public static int icon_chat_abnormal_retry = 0x7f08017b;
        public static int icon_chat_add = 0x7f08017c;
        public static int icon_chat_add_chat = 0x7f08017d;
        public static int icon_chat_arrow_expand = 0x7f08017e;
        public static int icon_chat_camera = 0x7f08017f;
        public static int icon_chat_close2 = 0x7f080180;
        public static int icon_chat_close_grey = 0x7f080181;
        public static int icon_chat_copy = 0x7f080182;
        public static int icon_chat_edit = 0x7f080183;
        public static int icon_chat_error_reply = 0x7f080184;
        public static int icon_chat_fold = 0x7f080185;
        public static int icon_chat_folder = 0x7f080186;
        public static int icon_chat_history_loadding = 0x7f080187;
        public static int icon_chat_holder = 0x7f080188;
        public static int icon_chat_holder2 = 0x7f080189;
        public static int icon_chat_home_bottom_more = 0x7f08018a;
        public static int icon_chat_home_holder = 0x7f08018b;
        public static int icon_chat_home_more = 0x7f08018c;
        public static int icon_chat_im_head_portrait = 0x7f08018d;
        public static int icon_chat_image = 0x7f08018e;
        public static int icon_chat_keyboard = 0x7f08018f;
        public static int icon_chat_keyboard32 = 0x7f080190;
        public static int icon_chat_left_arrow_gray_16 = 0x7f080191;
        public static int icon_chat_left_menu = 0x7f080192;
        public static int icon_chat_lightning = 0x7f080193;
        public static int icon_chat_menu_camera = 0x7f080194;
        public static int icon_chat_menu_folder = 0x7f080195;
        public static int icon_chat_menu_image = 0x7f080196;
        public static int icon_chat_menu_tick = 0x7f080197;
        public static int icon_chat_menu_tick_black = 0x7f080198;
        public static int icon_chat_message_chat_01 = 0x7f080199;
        public static int icon_chat_microphone = 0x7f08019a;
        public static int icon_chat_newchat = 0x7f08019b;
        public static int icon_chat_newchat_disable = 0x7f08019c;
        public static int icon_chat_read_aloud = 0x7f08019d;
        public static int icon_chat_read_backward_15s = 0x7f08019e;
        public static int icon_chat_read_fast_forward_15s = 0x7f08019f;
        public static int icon_chat_read_loadding = 0x7f0801a0;
        public static int icon_chat_read_pause = 0x7f0801a1;
        public static int icon_chat_read_play = 0x7f0801a2;
        public static int icon_chat_record_close_gray = 0x7f0801a3;
        public static int icon_chat_record_close_red = 0x7f0801a4;
        public static int icon_chat_record_tick = 0x7f0801a5;
        public static int icon_chat_retry = 0x7f0801a6;
        public static int icon_chat_right_arrow_gray = 0x7f0801a7;
        public static int icon_chat_search_gray = 0x7f0801a8;
        public static int icon_chat_select_text = 0x7f0801a9;
        public static int icon_chat_send = 0x7f0801aa;
        public static int icon_chat_sort_ver = 0x7f0801ab;
        public static int icon_chat_speed_down = 0x7f0801ac;
        public static int icon_chat_speed_up = 0x7f0801ad;
        public static int icon_chat_star = 0x7f0801ae;
        public static int icon_chat_stop_reply = 0x7f0801af;
        public static int icon_chat_talk = 0x7f0801b0;
        public static int icon_chat_tools_holder = 0x7f0801b1;
        public static int icon_chat_tools_research = 0x7f0801b2;
        public static int icon_chat_tools_searchweb = 0x7f0801b3;
        public static int icon_chat_tools_think = 0x7f0801b4;
        public static int icon_chat_voice = 0x7f0801b5;
        public static int icon_chat_voice_grey = 0x7f0801b6;
        public static int icon_chat_voice_stop_grey = 0x7f0801b7;
        public static int icon_check_selected_theme_01 = 0x7f0801b8;
        public static int icon_check_unselect_grey_01 = 0x7f0801b9;
        public static int icon_chevron_down = 0x7f0801ba;
        public static int icon_chevron_down2 = 0x7f0801bb;
        public static int icon_close3 = 0x7f0801bc;
        public static int icon_close_14_grey = 0x7f0801bd;
        public static int icon_close_3 = 0x7f0801be;
        public static int icon_close_333_18 = 0x7f0801bf;
        public static int icon_close_6699ff_60 = 0x7f0801c0;
        public static int icon_close_black_01 = 0x7f0801c1;
        public static int icon_close_blue_16 = 0x7f0801c2;
        public static int icon_close_circle_14_grey = 0x7f0801c3;
        public static int icon_close_circle_333_24 = 0x7f0801c4;
        public static int icon_close_white = 0x7f0801c5;
        public static int icon_close_white_32 = 0x7f0801c6;
        public static int icon_complete_14_black_01 = 0x7f0801c7;
        public static int icon_contract_us = 0x7f0801c8;
        public static int icon_daiban = 0x7f0801c9;
        public static int icon_deep_think = 0x7f0801ca;
        public static int icon_delete2_ct1_85_15 = 0x7f0801cb;
        public static int icon_delete_20_black_01 = 0x7f0801cc;
        public static int icon_delete_cricle_14_ct2 = 0x7f0801cd;
        public static int icon_dictionary_20_black_01 = 0x7f0801ce;
        public static int icon_document_20_black_01 = 0x7f0801cf;
        public static int icon_done_black_16 = 0x7f0801d0;
        public static int icon_double_right_arrow_12_black_01 = 0x7f0801d1;
        public static int icon_down_arrow_circle_ct1_85 = 0x7f0801d2;
        public static int icon_draft_box_empty = 0x7f0801d3;
        public static int icon_drafts_delete = 0x7f0801d4;
        public static int icon_drafts_pause = 0x7f0801d5;
        public static int icon_drafts_play = 0x7f0801d6;
        public static int icon_drafts_retry = 0x7f0801d7;
        public static int icon_edit2_ct1_85_15 = 0x7f0801d8;
        public static int icon_edit_14_blue_01 = 0x7f0801d9;
        public static int icon_edit_18 = 0x7f0801da;
        public static int icon_edit_18_666 = 0x7f0801db;
        public static int icon_edit_18_blue_01 = 0x7f0801dc;
        public static int icon_edit_18_grey_02 = 0x7f0801dd;
        public static int icon_edit_666 = 0x7f0801de;
        public static int icon_edit_black = 0x7f0801df;
        public static int icon_edit_blue_01 = 0x7f0801e0;
        public static int icon_edit_d8d8d8 = 0x7f0801e1;
        public static int icon_empty2 = 0x7f0801e2;
        public static int icon_export_audio = 0x7f0801e3;
        public static int icon_export_ct1_85_15 = 0x7f0801e4;
        public static int icon_export_text = 0x7f0801e5;
        public static int icon_export_zongjie = 0x7f0801e6;
        public static int icon_feedback = 0x7f0801e7;
        public static int icon_file_24_black_01 = 0x7f0801e8;
        public static int icon_file_delete = 0x7f0801e9;
        public static int icon_file_mp3 = 0x7f0801ea;
        public static int icon_file_pdf = 0x7f0801eb;
        public static int icon_file_retry_blue = 0x7f0801ec;
        public static int icon_file_retry_grey = 0x7f0801ed;
        public static int icon_file_type_audio = 0x7f0801ee;
        public static int icon_file_type_doc = 0x7f0801ef;
        public static int icon_file_type_excel = 0x7f0801f0;
        public static int icon_file_type_pdf = 0x7f0801f1;
        public static int icon_file_type_ppt = 0x7f0801f2;
        public static int icon_file_type_word = 0x7f0801f3;
        public static int icon_file_wav = 0x7f0801f4;
        public static int icon_file_word = 0x7f0801f5;
        public static int icon_folder_import = 0x7f0801f6;
        public static int icon_green_blue_e = 0x7f0801f7;
        public static int icon_green_blue_f = 0x7f0801f8;
        public static int icon_green_d = 0x7f0801f9;
        public static int icon_green_hint = 0x7f0801fa;
        public static int icon_guide_1 = 0x7f0801fb;
        public static int icon_guide_2 = 0x7f0801fc;
        public static int icon_guide_3 = 0x7f0801fd;
        public static int icon_guide_4 = 0x7f0801fe;
        public static int icon_guide_5 = 0x7f0801ff;
        public static int icon_guide_6 = 0x7f080200;
        public static int icon_head_portrait = 0x7f080201;
        public static int icon_head_protrait_default = 0x7f080202;
        public static int icon_head_protrait_default2 = 0x7f080203;
        public static int icon_health = 0x7f080204;
        public static int icon_heart_red = 0x7f080205;
        public static int icon_heart_theme_01 = 0x7f080206;
        public static int icon_hint_16_bbb = 0x7f080207;
        public static int icon_hint_18_grey_02 = 0x7f080208;
        public static int icon_hint_grey_02_14 = 0x7f080209;
        public static int icon_hint_theme_01_14 = 0x7f08020a;
        public static int icon_home_add_black_01 = 0x7f08020b;
        public static int icon_home_add_blue_01 = 0x7f08020c;
        public static int icon_home_bottom_menu = 0x7f08020d;
        public static int icon_home_bottom_menu_v2 = 0x7f08020e;
        public static int icon_home_bottom_menu_v2_full = 0x7f08020f;
        public static int icon_home_edit_black_01 = 0x7f080210;
        public static int icon_home_head_portrait = 0x7f080211;
        public static int icon_home_holder = 0x7f080212;
        public static int icon_home_holder2 = 0x7f080213;
        public static int icon_home_link = 0x7f080214;
        public static int icon_home_note_empty = 0x7f080215;
        public static int icon_home_record_pause = 0x7f080216;
        public static int icon_home_record_pause_red = 0x7f080217;
        public static int icon_home_record_pause_white = 0x7f080218;
        public static int icon_home_record_play = 0x7f080219;
        public static int icon_home_record_play_red = 0x7f08021a;
        public static int icon_home_record_play_white = 0x7f08021b;
        public static int icon_home_shadow = 0x7f08021c;
        public static int icon_home_sort_24_black_01 = 0x7f08021d;
        public static int icon_identify_type_select = 0x7f08021e;
        public static int icon_inner_record = 0x7f08021f;
        public static int icon_label_pro = 0x7f080220;
        public static int icon_label_pro2 = 0x7f080221;
        public static int icon_label_pro_overdue = 0x7f080222;
        public static int icon_left_arrow_24_black = 0x7f080223;
        public static int icon_left_arrow_6_10_grey_02 = 0x7f080224;
        public static int icon_left_arrow_blue = 0x7f080225;
        public static int icon_left_back = 0x7f080226;
        public static int icon_left_back_black = 0x7f080227;
        public static int icon_link = 0x7f080228;
        public static int icon_link_analysis = 0x7f080229;
        public static int icon_link_analysis_666 = 0x7f08022a;
        public static int icon_link_analysis_blue_01 = 0x7f08022b;
        public static int icon_link_analysis_d8d8d8 = 0x7f08022c;
        public static int icon_link_upload = 0x7f08022d;
        public static int icon_link_upload_666 = 0x7f08022e;
        public static int icon_link_upload_blue_01 = 0x7f08022f;
        public static int icon_link_upload_d8d8d8 = 0x7f080230;
        public static int icon_load_error = 0x7f080231;
        public static int icon_login_close_black = 0x7f080232;
        public static int icon_login_phone = 0x7f080233;
        public static int icon_login_select = 0x7f080234;
        public static int icon_login_unselect = 0x7f080235;
        public static int icon_login_wx = 0x7f080236;
        public static int icon_logo = 0x7f080237;
        public static int icon_logo2 = 0x7f080238;
        public static int icon_measurement = 0x7f080239;
        public static int icon_meeting = 0x7f08023a;
        public static int icon_member_center = 0x7f08023b;
        public static int icon_member_logo = 0x7f08023c;
        public static int icon_menu_more_24 = 0x7f08023d;
        public static int icon_moon_20_black_01 = 0x7f08023e;
        public static int icon_more_24_black_01 = 0x7f08023f;
        public static int icon_more_circle_22 = 0x7f080240;
        public static int icon_more_circle_22_262626 = 0x7f080241;
        public static int icon_network_search = 0x7f080242;
        public static int icon_network_search_disable = 0x7f080243;
        public static int icon_network_search_normal = 0x7f080244;
        public static int icon_network_search_select = 0x7f080245;
        public static int icon_not_history_record = 0x7f080246;
        public static int icon_not_link = 0x7f080247;
        public static int icon_not_start_14_black_01 = 0x7f080248;
        public static int icon_note_bg = 0x7f080249;
        public static int icon_note_fail_262626_18 = 0x7f08024a;
        public static int icon_note_generateing = 0x7f08024b;
        public static int icon_note_link = 0x7f08024c;
        public static int icon_note_text = 0x7f08024d;
        public static int icon_note_type_all = 0x7f08024e;
        public static int icon_note_type_all_black_01 = 0x7f08024f;
        public static int icon_note_type_all_blue_01 = 0x7f080250;
        public static int icon_note_type_audio = 0x7f080251;
        public static int icon_note_type_audio_black_01 = 0x7f080252;
        public static int icon_note_type_audio_blue_01 = 0x7f080253;
        public static int icon_note_type_link = 0x7f080254;
        public static int icon_note_type_link_black_01 = 0x7f080255;
        public static int icon_note_type_link_blue_01 = 0x7f080256;
        public static int icon_note_type_pic = 0x7f080257;
        public static int icon_note_type_picture = 0x7f080258;
        public static int icon_note_type_picture_black_01 = 0x7f080259;
        public static int icon_note_type_picture_blue_01 = 0x7f08025a;
        public static int icon_note_type_record = 0x7f08025b;
        public static int icon_note_type_select = 0x7f08025c;
        public static int icon_note_type_text = 0x7f08025d;
        public static int icon_note_type_text_black_01 = 0x7f08025e;
        public static int icon_note_type_text_blue_01 = 0x7f08025f;
        public static int icon_notify = 0x7f080260;
        public static int icon_operate_camera = 0x7f080261;
        public static int icon_operate_link = 0x7f080262;
        public static int icon_operate_pic = 0x7f080263;
        public static int icon_operate_selected = 0x7f080264;
        public static int icon_operate_selected_blue_01 = 0x7f080265;
        public static int icon_operate_share = 0x7f080266;
        public static int icon_operate_share_22_262626 = 0x7f080267;
        public static int icon_orange_b = 0x7f080268;
        public static int icon_other_import = 0x7f080269;
        public static int icon_parse_file_loadding = 0x7f08026a;
        public static int icon_pause_20_black_01 = 0x7f08026b;
        public static int icon_pay_type_alipay = 0x7f08026c;
        public static int icon_pending_upload = 0x7f08026d;
        public static int icon_personal = 0x7f08026e;
        public static int icon_personal_letter = 0x7f08026f;
        public static int icon_phone_20_black_01 = 0x7f080270;
        public static int icon_photo_import = 0x7f080271;
        public static int icon_piandi = 0x7f080272;
        public static int icon_piangao = 0x7f080273;
        public static int icon_pic_24_black_01 = 0x7f080274;
        public static int icon_pic_analysis = 0x7f080275;
        public static int icon_pic_analysis_666 = 0x7f080276;
        public static int icon_pic_analysis_blue_01 = 0x7f080277;
        public static int icon_pic_analysis_d8d8d8 = 0x7f080278;
        public static int icon_pic_holder = 0x7f080279;
        public static int icon_pic_upload = 0x7f08027a;
        public static int icon_pic_upload_666 = 0x7f08027b;
        public static int icon_pic_upload_blue_01 = 0x7f08027c;
        public static int icon_pic_upload_d8d8d8 = 0x7f08027d;
        public static int icon_play_20_black_01 = 0x7f08027e;
        public static int icon_play_loadding = 0x7f08027f;
        public static int icon_pressure = 0x7f080280;
        public static int icon_progress_circle_14_ct1_85 = 0x7f080281;
        public static int icon_prompt_grey_02 = 0x7f080282;
        public static int icon_purple_brown_l = 0x7f080283;
        public static int icon_purple_j = 0x7f080284;
        public static int icon_read_audio_alert = 0x7f080285;
        public static int icon_record_333 = 0x7f080286;
        public static int icon_record_analysis = 0x7f080287;
        public static int icon_record_analysis_666 = 0x7f080288;
        public static int icon_record_analysis_blue_01 = 0x7f080289;
        public static int icon_record_analysis_d8d8d8 = 0x7f08028a;
        public static int icon_record_blue_01 = 0x7f08028b;
        public static int icon_record_blue_01_v2 = 0x7f08028c;
        public static int icon_record_camera_circle_f5f5f5 = 0x7f08028d;
        public static int icon_record_cancel = 0x7f08028e;
        public static int icon_record_category_text = 0x7f08028f;
        public static int icon_record_category_text_v2 = 0x7f080290;
        public static int icon_record_category_vip = 0x7f080291;
        public static int icon_record_complte = 0x7f080292;
        public static int icon_record_edit = 0x7f080293;
        public static int icon_record_input_top = 0x7f080294;
        public static int icon_record_panel = 0x7f080295;
        public static int icon_record_pause = 0x7f080296;
        public static int icon_record_pause_v2 = 0x7f080297;
        public static int icon_record_pic_circle_f5f5f5 = 0x7f080298;
        public static int icon_record_play = 0x7f080299;
        public static int icon_record_play_v2 = 0x7f08029a;
        public static int icon_record_stop = 0x7f08029b;
        public static int icon_record_upload = 0x7f08029c;
        public static int icon_record_upload_666 = 0x7f08029d;
        public static int icon_record_upload_blue_01 = 0x7f08029e;
        public static int icon_record_upload_d8d8d8 = 0x7f08029f;
        public static int icon_red_a = 0x7f0802a0;
        public static int icon_regerate_ct1_85_15 = 0x7f0802a1;
        public static int icon_research_black_18 = 0x7f0802a2;
        public static int icon_research_blue_18 = 0x7f0802a3;
        public static int icon_restart_20_black_01 = 0x7f0802a4;
        public static int icon_retry_19_black_01 = 0x7f0802a5;
        public static int icon_retry_20_black_01 = 0x7f0802a6;
        public static int icon_retry_blue_02 = 0x7f0802a7;
        public static int icon_right_arrow_16_808080 = 0x7f0802a8;
        public static int icon_right_arrow_2 = 0x7f0802a9;
        public static int icon_right_arrow_6_10_grey_02 = 0x7f0802aa;
        public static int icon_right_arrow_grey_02 = 0x7f0802ab;
        public static int icon_right_arrows_666 = 0x7f0802ac;
        public static int icon_right_arrows_d8d8d8 = 0x7f0802ad;
        public static int icon_right_next = 0x7f0802ae;
        public static int icon_safety_52 = 0x7f0802af;
        public static int icon_save_ct1_85_18 = 0x7f0802b0;
        public static int icon_search_333_18 = 0x7f0802b1;
        public static int icon_search_black_12 = 0x7f0802b2;
        public static int icon_search_black_18 = 0x7f0802b3;
        public static int icon_search_blue_18 = 0x7f0802b4;
        public static int icon_search_web_black_16 = 0x7f0802b5;
        public static int icon_select_14_theme_01 = 0x7f0802b6;
        public static int icon_select_20_theme_01 = 0x7f0802b7;
        public static int icon_select_20_yellow_01 = 0x7f0802b8;
        public static int icon_select_arrow = 0x7f0802b9;
        public static int icon_select_ver = 0x7f0802ba;
        public static int icon_setting = 0x7f0802bb;
        public static int icon_setting_17_black_01 = 0x7f0802bc;
        public static int icon_setting_add = 0x7f0802bd;
        public static int icon_setting_back_blue = 0x7f0802be;
        public static int icon_setting_box = 0x7f0802bf;
        public static int icon_setting_clear_cache = 0x7f0802c0;
        public static int icon_setting_file = 0x7f0802c1;
        public static int icon_setting_file_none = 0x7f0802c2;
        public static int icon_setting_iphone = 0x7f0802c3;
        public static int icon_setting_lock = 0x7f0802c4;
        public static int icon_setting_logout = 0x7f0802c5;
        public static int icon_setting_pro = 0x7f0802c6;
        public static int icon_setting_right_arrow = 0x7f0802c7;
        public static int icon_setting_settings = 0x7f0802c8;
        public static int icon_setting_sun = 0x7f0802c9;
        public static int icon_setting_update_plan = 0x7f0802ca;
        public static int icon_setting_user_profile_circle = 0x7f0802cb;
        public static int icon_setting_users_profiles = 0x7f0802cc;
        public static int icon_share_24_black_01 = 0x7f0802cd;
        public static int icon_share_friends_circle = 0x7f0802ce;
        public static int icon_share_link = 0x7f0802cf;
        public static int icon_share_logo = 0x7f0802d0;
        public static int icon_share_more = 0x7f0802d1;
        public static int icon_share_selected = 0x7f0802d2;
        public static int icon_share_unselected = 0x7f0802d3;
        public static int icon_share_wechat = 0x7f0802d4;
        public static int icon_shengwen = 0x7f0802d5;
        public static int icon_shouhuan = 0x7f0802d6;
        public static int icon_shouhuan_14_black_01 = 0x7f0802d7;
        public static int icon_shouhuan_pre = 0x7f0802d8;
        public static int icon_shrink_black_01 = 0x7f0802d9;
        public static int icon_shuazi = 0x7f0802da;
        public static int icon_shuazi_18_333 = 0x7f0802db;
        public static int icon_shuazi_18_bbb = 0x7f0802dc;
        public static int icon_sleep_purple = 0x7f0802dd;
        public static int icon_sort_24_ct1_85 = 0x7f0802de;
        public static int icon_sort_create_time = 0x7f0802df;
        public static int icon_sort_create_time_black_01 = 0x7f0802e0;
        public static int icon_sort_create_time_blue_01 = 0x7f0802e1;
        public static int icon_sort_delete = 0x7f0802e2;
        public static int icon_sort_file = 0x7f0802e3;
        public static int icon_sort_update_time = 0x7f0802e4;
        public static int icon_sort_update_time_black_01 = 0x7f0802e5;
        public static int icon_sort_update_time_blue_01 = 0x7f0802e6;
        public static int icon_specification = 0x7f0802e7;
        public static int icon_sports_health = 0x7f0802e8;
        public static int icon_step_blue = 0x7f0802e9;
        public static int icon_subscr_plan_arrow = 0x7f0802ea;
        public static int icon_subscr_plan_arrow_blue = 0x7f0802eb;
        public static int icon_subscr_plan_select = 0x7f0802ec;
        public static int icon_switch_blue = 0x7f0802ed;
        public static int icon_switch_close_grey = 0x7f0802ee;
        public static int icon_switch_open_blue = 0x7f0802ef;
        public static int icon_sync_16_theme_01 = 0x7f0802f0;
        public static int icon_sync_success = 0x7f0802f1;
        public static int icon_talk_2 = 0x7f0802f2;
        public static int icon_talk_loadding = 0x7f0802f3;
        public static int icon_temperature = 0x7f0802f4;
        public static int icon_think = 0x7f0802f5;
        public static int icon_think_black_18 = 0x7f0802f6;
        public static int icon_think_blue_18 = 0x7f0802f7;
        public static int icon_think_select = 0x7f0802f8;
        public static int icon_tick_circle_48_40aa00 = 0x7f0802f9;
        public static int icon_tick_ct1_85 = 0x7f0802fa;
        public static int icon_todo = 0x7f0802fb;
        public static int icon_tools_black_16 = 0x7f0802fc;
        public static int icon_tools_top = 0x7f0802fd;
        public static int icon_trumpet_12_theme_01 = 0x7f0802fe;
        public static int icon_underway_14_black_01 = 0x7f0802ff;
        public static int icon_unfold_9_grey = 0x7f080300;
        public static int icon_unfold_ct1_85 = 0x7f080301;
        public static int icon_up_arrow_circle_ct1_85 = 0x7f080302;
        public static int icon_upload_attachment = 0x7f080303;
        public static int icon_upload_attachment_disable = 0x7f080304;
        public static int icon_upload_attachment_enable = 0x7f080305;
        public static int icon_upload_camera = 0x7f080306;
        public static int icon_upload_cancel = 0x7f080307;
        public static int icon_upload_file_close = 0x7f080308;
        public static int icon_upload_folder = 0x7f080309;
        public static int icon_upload_identify_image = 0x7f08030a;
        public static int icon_upload_image = 0x7f08030b;
        public static int icon_upload_loadding_black = 0x7f08030c;
        public static int icon_upload_retry = 0x7f08030d;
        public static int icon_user_edit = 0x7f08030e;
        public static int icon_user_feedback = 0x7f08030f;
        public static int icon_user_info_edit_blue = 0x7f080310;
        public static int icon_user_info_save = 0x7f080311;
        public static int icon_user_phone = 0x7f080312;
        public static int icon_user_wechat = 0x7f080313;
        public static int icon_vip1 = 0x7f080314;
        public static int icon_vip_button = 0x7f080315;
        public static int icon_vip_desc1 = 0x7f080316;
        public static int icon_vip_label3 = 0x7f080317;
        public static int icon_vip_v2 = 0x7f080318;
        public static int icon_voice_close = 0x7f080319;
        public static int icon_voice_mute = 0x7f08031a;
        public static int icon_voice_record = 0x7f08031b;
        public static int icon_voice_record_disable = 0x7f08031c;
        public static int icon_voice_talk = 0x7f08031d;
        public static int icon_wathet_g = 0x7f08031e;
        public static int icon_wechat_import = 0x7f08031f;
        public static int icon_welcome_logo = 0x7f080320;
        public static int icon_wenyiwen = 0x7f080321;
        public static int icon_wenyiwen_v2 = 0x7f080322;
        public static int icon_white_ka = 0x7f080323;
        public static int icon_white_ka_new = 0x7f080324;
        public static int icon_word_bank_input = 0x7f080325;
        public static int icon_xufei = 0x7f080326;
        public static int icon_yellow_c = 0x7f080327;
        public static int icon_yingbo_logo = 0x7f080328;
        public static int icon_zhaiyao = 0x7f080329;
        public static int icon_zhaiyao2 = 0x7f08032a;
        public static int icon_zhengchang = 0x7f08032b;
        public static int icon_zhuanxie = 0x7f08032c;
        public static int icon_zhuanye = 0x7f08032d;
        public static int img = 0x7f08032e;
        public static int indicator_selector = 0x7f08032f;
        public static int item_chat_abnormal_hit = 0x7f080330;
        /**
         * Largest jump in the table: from 0x7f080330 to 0x7f0803b0, which is 0x80, or 128, entry
         * indexes apart.
         */
        public static int ring_2px_24dp_f0f5ff = 0x7f0803b0;
        public static int ring_2px_58dp_2f54eb = 0x7f0803b1;
        public static int rounded = 0x7f0803b2;
        public static int shadow_bottom = 0x7f0803b3;
        public static int shadow_left = 0x7f0803b4;
        public static int shadow_right = 0x7f0803b5;
        public static int shape_bg_indicator_point_nomal = 0x7f0803b6;
        public static int shape_bg_indicator_point_select = 0x7f0803b7;
        /**
         * Jump from 0x7f0803b7 to 0x7f0803bb.
         */
        public static int shape_color_4c4c4c_radius_8 = 0x7f0803bb;
        /**
         * This is the highest ID, entry 0x3bc (956); the lowest is bg_bash_line_2_2_grey_04 at entry
         * 0x5a (90). That range covers 867 indexes, but the table has 691 fields. The number of
         * drawables therefore cannot be taken from the span of IDs, and an ID inside that span is not
         * guaranteed to belong to a field here. No field holds 0, so 0 can stand for "no drawable" in
         * code that passes these IDs around.
         */
        public static int splash_background = 0x7f0803bc;

    }

    public static final class layout {
        public static int activity_abous_us = 2131492892;

        public static int activity_blood_oxygen_detail = 2131492893;

        public static int activity_bracelet_info = 2131492894;

        public static int activity_chat_deep_think = 2131492895;

        public static int activity_chat_key_point = 2131492896;

        public static int activity_chat_web = 2131492897;

        public static int activity_contact_us = 2131492898;

        public static int activity_draft_box = 2131492899;

        public static int activity_file_analysis = 2131492901;

        public static int activity_file_analysis_h5 = 2131492902;

        public static int activity_file_analysis_multi_modal_h5 = 2131492903;

        public static int activity_guide_page = 2131492904;

        public static int activity_health_report = 2131492905;

        public static int activity_health_report_list = 2131492906;

        public static int activity_health_report_share = 2131492907;

        public static int activity_heart_rate = 2131492908;

        public static int activity_heart_rate_v3 = 2131492909;

        public static int activity_home = 2131492910;

        public static int activity_home3 = 2131492911;

        public static int activity_home_v2 = 2131492912;

        public static int activity_home_v3 = 2131492913;

        public static int activity_home_v3_2 = 2131492914;

        public static int activity_home_v4 = 2131492915;

        public static int activity_home_v4_2 = 2131492916;

        public static int activity_hrv_detail = 2131492917;

        public static int activity_link_analysis = 2131492918;

        public static int activity_link_analysis_pre = 2131492919;

        public static int activity_link_parse = 2131492920;

        public static int activity_login = 2131492921;

        public static int activity_login_select = 2131492922;

        public static int activity_member_exchange = 2131492925;

        public static int activity_member_info = 2131492926;

        public static int activity_member_pay = 2131492927;

        public static int activity_message_center = 2131492928;

        public static int activity_network_search_detail = 2131492929;

        public static int activity_network_search_list = 2131492930;

        public static int activity_note_detail = 2131492931;

        public static int activity_note_detail_preload_v2 = 2131492932;

        public static int activity_note_edit = 2131492933;

        public static int activity_note_edit2 = 2131492934;

        public static int activity_note_ori_text = 2131492935;

        public static int activity_note_ori_text_web = 2131492936;

        public static int activity_note_share = 2131492937;

        public static int activity_note_share2 = 2131492938;

        public static int activity_note_share_h5 = 2131492939;

        public static int activity_note_share_h5_v2 = 2131492940;

        public static int activity_pay_main = 2131492941;

        public static int activity_pdf_view = 2131492942;

        public static int activity_photo_view = 2131492943;

        public static int activity_pic_analysis = 2131492944;

        public static int activity_pic_analysis_pre = 2131492945;

        public static int activity_pressure_detail = 2131492946;

        public static int activity_quick_measure = 2131492947;

        public static int activity_record_analysis = 2131492948;

        public static int activity_record_analysis_pre = 2131492949;

        public static int activity_record_analysis_pre_new = 2131492950;

        public static int activity_record_analysis_pre_v2 = 2131492951;

        public static int activity_record_analysis_pre_v3 = 2131492952;

        public static int activity_report = 2131492953;

        public static int activity_scan_bind_bracelet = 2131492954;

        public static int activity_search_note = 2131492955;

        public static int activity_select_text = 2131492956;

        public static int activity_setting = 2131492957;

        public static int activity_sleep_detail = 2131492958;

        public static int activity_smart_reminder = 2131492959;

        public static int activity_speeker_text = 2131492960;

        public static int activity_sports_health = 2131492961;

        public static int activity_sports_step = 2131492962;

        public static int activity_system_message = 2131492963;

        public static int activity_temperature_detail = 2131492964;

        public static int activity_template_preview = 2131492965;

        public static int activity_test = 2131492966;

        public static int activity_todo_list = 2131492967;

        public static int activity_todo_list_v2 = 2131492968;

        public static int activity_user_feedback = 2131492969;

        public static int activity_user_info = 2131492970;

        public static int activity_user_info_v2 = 2131492971;

        public static int activity_verify_code_login = 2131492972;

        public static int activity_web = 2131492973;

        public static int activity_web_normal = 2131492974;

        public static int activity_web_test = 2131492975;

        public static int activity_web_view2 = 2131492976;

        public static int activity_welcome = 2131492977;

        public static int activity_word_bank = 2131492978;

        public static int custom_chip_layout = 2131492981;

        public static int customer_snackbar_top_night = 2131492983;

        public static int dialog_av_import = 2131492999;

        public static int dialog_av_select = 2131493000;

        public static int dialog_bluetooth_link_loading = 2131493001;

        public static int dialog_chat_tools_select = 2131493002;

        public static int dialog_common = 2131493003;

        public static int dialog_export_loading = 2131493004;

        public static int dialog_file_copy_loading = 2131493005;

        public static int dialog_home_more_operate = 2131493006;

        public static int dialog_loading = 2131493007;

        public static int dialog_member_exchange = 2131493008;

        public static int dialog_menu = 2131493009;

        public static int dialog_new_folder = 2131493010;

        public static int dialog_note_export = 2131493011;

        public static int dialog_note_export_text = 2131493012;

        public static int dialog_note_more_operate = 2131493013;

        public static int dialog_note_share = 2131493014;

        public static int dialog_operate = 2131493015;

        public static int dialog_pay_way_select = 2131493016;

        public static int dialog_recipients_info = 2131493017;

        public static int dialog_rename = 2131493018;

        public static int dialog_report = 2131493019;

        public static int dialog_save_note = 2131493020;

        public static int dialog_select_pay_type = 2131493021;

        public static int dialog_select_text = 2131493022;

        public static int dialog_share_loading = 2131493023;

        public static int dialog_update_app_download = 2131493024;

        public static int dialog_user_privacy = 2131493025;

        public static int fragment_add_todo_list = 2131493030;

        public static int fragment_custom = 2131493031;

        public static int fragment_emotion_main_ios2_new = 2131493032;

        public static int fragment_expand_dialog = 2131493033;

        public static int fragment_file_analysis_multi_modal_h5 = 2131493034;

        public static int fragment_identify_pic_analysis_pre = 2131493035;

        public static int fragment_link_analysis_pre = 2131493036;

        public static int fragment_note_detail_preload_v2 = 2131493038;

        public static int fragment_pic_analysis_pre = 2131493039;

        public static int fragment_record_analysis_pre_v3 = 2131493041;

        public static int fragment_record_category_select = 2131493042;

        public static int fragment_record_category_select_v2 = 2131493043;

        public static int fragment_screen_record_analysis_pre = 2131493044;

        public static int fragment_template_preview = 2131493045;

        public static int fragment_todo_list_v2 = 2131493046;

        public static int fragment_twk_web = 2131493047;

        public static int include_chat_bottom_bar = 2131493051;

        public static int include_chat_bottom_bar2 = 2131493052;

        public static int include_load_error = 2131493053;

        public static int include_shimmer = 2131493054;

        public static int include_shimmer_grey_03 = 2131493055;

        public static int item_alarm_reminder = 2131493056;

        public static int item_chat_abnormal = 2131493057;

        public static int item_chat_chat_ask = 2131493058;

        public static int item_chat_chat_sub_answer = 2131493059;

        public static int item_chat_hint = 2131493060;

        public static int item_chat_history_group = 2131493061;

        public static int item_chat_history_normal = 2131493062;

        public static int item_deep_think_done = 2131493063;

        public static int item_deep_think_search = 2131493064;

        public static int item_deep_think_thinking = 2131493065;

        public static int item_draft_box_link = 2131493068;

        public static int item_draft_box_pic = 2131493069;

        public static int item_draft_box_record = 2131493070;

        public static int item_guide_page = 2131493071;

        public static int item_health_report_list = 2131493072;

        public static int item_home_filter = 2131493073;

        public static int item_home_more_operate = 2131493074;

        public static int item_home_todo_item = 2131493075;

        public static int item_identify_type = 2131493076;

        public static int item_meeting_category = 2131493077;

        public static int item_meeting_category_sub = 2131493078;

        public static int item_member_more_info = 2131493079;

        public static int item_member_property = 2131493080;

        public static int item_message_center = 2131493081;

        public static int item_nav_chat_tools = 2131493082;

        public static int item_network_search = 2131493083;

        public static int item_note_type = 2131493084;

        public static int item_note_type_v2 = 2131493085;

        public static int item_notes_complete_v3 = 2131493086;

        public static int item_notes_fail_v3 = 2131493087;

        public static int item_notes_generate_v3 = 2131493088;

        public static int item_notes_type_header = 2131493089;

        public static int item_notes_type_holder = 2131493090;

        public static int item_notes_type_link = 2131493091;

        public static int item_notes_type_link_v2 = 2131493092;

        public static int item_notes_type_pic = 2131493093;

        public static int item_notes_type_pic_v2 = 2131493094;

        public static int item_notes_type_record = 2131493095;

        public static int item_notes_type_record_v2 = 2131493096;

        public static int item_notes_type_text = 2131493097;

        public static int item_notes_type_text_v2 = 2131493098;

        public static int item_operate = 2131493099;

        public static int item_record_analysis = 2131493100;

        public static int item_record_upload_image = 2131493101;

        public static int item_scan_device = 2131493102;

        public static int item_search_note = 2131493103;

        public static int item_select_text_pop = 2131493104;

        public static int item_share_content = 2131493105;

        public static int item_speeker_text = 2131493106;

        public static int item_system_notify = 2131493107;

        public static int item_todo_group = 2131493108;

        public static int item_todo_item = 2131493109;

        public static int item_todo_tab_v2 = 2131493110;

        public static int item_todo_title = 2131493111;

        public static int item_upload_file = 2131493112;

        public static int item_upload_file_add_yb = 2131493113;

        public static int item_upload_file_yb = 2131493114;

        public static int item_upload_identify_image = 2131493115;

        public static int item_upload_identify_image_add = 2131493116;

        public static int item_upload_media_file = 2131493117;

        public static int item_upload_media_file_yb = 2131493118;

        public static int item_voice_chat_zimu = 2131493119;

        public static int layout_image_capture = 2131493136;

        public static int nav_menu_item = 2131493186;

        public static int nav_menu_item_model = 2131493187;

        public static int nav_model_menu_item_model = 2131493188;

        public static int pop_operate = 2131493207;

        public static int popup_menu = 2131493208;

        public static int popup_menu_color_scheme = 2131493209;

        public static int popup_menu_item = 2131493210;

        public static int popup_menu_note_operate = 2131493211;

        public static int popup_menu_todo_color = 2131493212;

        public static int popup_menu_todo_color_item = 2131493213;

        public static int popup_menu_upload_item = 2131493214;

        public static int swipeback_layout = 2131493243;

        public static int view_cursor_otp = 2131493262;

        public static int view_file_upload = 2131493263;

        public static int view_ios_record_animate = 2131493264;

        public static int view_left_menu = 2131493265;

        public static int view_notes_left_menu = 2131493266;

        public static int view_read_play = 2131493267;

        public static int view_record_animate = 2131493268;

        public static int view_record_animate_small = 2131493269;

        public static int view_record_animate_small_v2 = 2131493270;

        public static int view_record_animate_v2 = 2131493271;

        public static int view_record_panel = 2131493272;

        public static int view_record_panel_v2 = 2131493273;

        public static int view_refresh_header = 2131493274;

        public static int view_text_analysis_skeleton = 2131493276;

        public static int view_upload_file = 2131493277;

        public static int view_voice_chat_ips = 2131493278;

        public static int view_web_error_page = 2131493279;
    }

    public static final class menu {
        public static int popup_menu_answer = 2131558400;

        public static int popup_menu_ask = 2131558401;

        public static int popup_menu_chat_history = 2131558402;
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        public static int ic_launcher_round = 2131623937;
    }

    public static final class raw {
        public static int keep = 2131755008;
    }

    public static final class style {
        public static int Animation_TransparentActivity = 2131886088;

        public static int AppBaseTheme = 2131886089;

        public static int AppTheme = 2131886090;

        public static int AppTheme5 = 2131886092;

        public static int AppThemeWhite = 2131886093;

        public static int AppTheme_Splash = 2131886091;

        public static int Base_Animation_AppCompat_Dialog = 2131886096;

        public static int BottomAnimation = 2131886361;

        public static int BottomSheetDialogFragment2 = 2131886362;

        public static int BottomSheetDialogFragmentTheme = 2131886363;

        public static int BottomSheetDialogWrapper = 2131886364;

        public static int BottomSheetStyleWrapper = 2131886365;

        public static int CustomTagChip = 2131886369;

        public static int DialogAnimation = 2131886371;

        public static int FullTransparentDialog = 2131886381;

        public static int MaterialAppTheme = 2131886401;

        public static int MaterialTheme = 2131886402;

        public static int MyBottomSheetDialog = 2131886405;

        public static int MyDialog = 2131886406;

        public static int PopupAnimation = 2131886431;

        public static int RoundedCorners = 2131886432;

        public static int RoundedCorners_8dp = 2131886433;

        public static int RoundedShape28Appearance = 2131886434;

        public static int SelectTextFragment = 2131886452;

        public static int Theme_No_ActionBar = 2131886705;

        public static int Theme_Swipe_Back = 2131886706;

        public static int Theme_TransparentActivity = 2131886707;

        public static int Tran20AppTheme = 2131886808;

        public static int Tran20AppTheme2 = 2131886809;

        public static int TranAppTheme = 2131886810;

        public static int TranAppThemeNotAnimte = 2131886811;

        public static int TransparentDialog = 2131886812;

        public static int UpdateDialog = 2131886813;

        public static int activityAnimation1 = 2131887162;

        public static int dialog = 2131887163;

        public static int dialog_soft_input = 2131887164;

        public static int progress_text_font = 2131887165;

        public static int text_menu = 2131887166;

        public static int text_menu_desc = 2131887167;

        public static int text_menu_light = 2131887168;

        public static int textview_style = 2131887169;

        public static int titlestyle = 2131887170;

        public static int toolBar = 2131887171;
    }

    public static final class styleable {
        public static int[] DrawableTextView = {
            2130968690, 2130968691, 2130968692, 2130968946, 2130968947, 2130968949, 2130968950, 2130968955, 2130968956, 2130968960, 2130968961, 2130968986, 2130968988, 2130969296, 2130969297, 2130969298, 2130969549, 2130969568, 2130969569, 2130969570, 2130969904, 2130969905, 2130969906
        };

        public static int DrawableTextView_bottomDrawable = 0;

        public static int DrawableTextView_bottomDrawableHeight = 1;

        public static int DrawableTextView_bottomDrawableWidth = 2;

        public static int DrawableTextView_drawableBottomHeight = 3;

        public static int DrawableTextView_drawableBottomWidth = 4;

        public static int DrawableTextView_drawableEndHeight = 5;

        public static int DrawableTextView_drawableEndWidth = 6;

        public static int DrawableTextView_drawableStartHeight = 7;

        public static int DrawableTextView_drawableStartWidth = 8;

        public static int DrawableTextView_drawableTopHeight = 9;

        public static int DrawableTextView_drawableTopWidth = 10;

        public static int DrawableTextView_enableCenterDrawables = 11;

        public static int DrawableTextView_enableTextInCenter = 12;

        public static int DrawableTextView_leftDrawable = 13;

        public static int DrawableTextView_leftDrawableHeight = 14;

        public static int DrawableTextView_leftDrawableWidth = 15;

        public static int DrawableTextView_radius = 16;

        public static int DrawableTextView_rightDrawable = 17;

        public static int DrawableTextView_rightDrawableHeight = 18;

        public static int DrawableTextView_rightDrawableWidth = 19;

        public static int DrawableTextView_topDrawable = 20;

        public static int DrawableTextView_topDrawableHeight = 21;

        public static int DrawableTextView_topDrawableWidth = 22;

        public static int[] MaxHeightRecyclerView = {
            2130969374
        };

        public static int MaxHeightRecyclerView_maxHeight = 0;

        public static int[] ProgressBarView = {
            2130969368, 2130969571, 2130969572, 2130969573, 2130969638
        };

        public static int ProgressBarView_max = 0;

        public static int ProgressBarView_ringColor = 1;

        public static int ProgressBarView_ringProgressColor = 2;

        public static int ProgressBarView_ringWidth = 3;

        public static int ProgressBarView_showTextProgress = 4;

        public static int[] ShadowLayout = {
            2130968790, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140
        };

        public static int ShadowLayout_clickable = 0;

        public static int ShadowLayout_hl_angle = 1;

        public static int ShadowLayout_hl_bindTextView = 2;

        public static int ShadowLayout_hl_centerColor = 3;

        public static int ShadowLayout_hl_cornerRadius = 4;

        public static int ShadowLayout_hl_cornerRadius_leftBottom = 5;

        public static int ShadowLayout_hl_cornerRadius_leftTop = 6;

        public static int ShadowLayout_hl_cornerRadius_rightBottom = 7;

        public static int ShadowLayout_hl_cornerRadius_rightTop = 8;

        public static int ShadowLayout_hl_endColor = 9;

        public static int ShadowLayout_hl_layoutBackground = 10;

        public static int ShadowLayout_hl_layoutBackground_clickFalse = 11;

        public static int ShadowLayout_hl_layoutBackground_true = 12;

        public static int ShadowLayout_hl_shadowColor = 13;

        public static int ShadowLayout_hl_shadowHidden = 14;

        public static int ShadowLayout_hl_shadowHiddenBottom = 15;

        public static int ShadowLayout_hl_shadowHiddenLeft = 16;

        public static int ShadowLayout_hl_shadowHiddenRight = 17;

        public static int ShadowLayout_hl_shadowHiddenTop = 18;

        public static int ShadowLayout_hl_shadowLimit = 19;

        public static int ShadowLayout_hl_shadowOffsetX = 20;

        public static int ShadowLayout_hl_shadowOffsetY = 21;

        public static int ShadowLayout_hl_shadowSymmetry = 22;

        public static int ShadowLayout_hl_shapeMode = 23;

        public static int ShadowLayout_hl_startColor = 24;

        public static int ShadowLayout_hl_strokeColor = 25;

        public static int ShadowLayout_hl_strokeColor_true = 26;

        public static int ShadowLayout_hl_strokeWith = 27;

        public static int ShadowLayout_hl_stroke_dashGap = 28;

        public static int ShadowLayout_hl_stroke_dashWidth = 29;

        public static int ShadowLayout_hl_text = 30;

        public static int ShadowLayout_hl_textColor = 31;

        public static int ShadowLayout_hl_textColor_true = 32;

        public static int ShadowLayout_hl_text_true = 33;

        public static int[] ShimmerFrameLayout = {
            2130969605, 2130969606, 2130969607, 2130969608, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969617, 2130969618, 2130969619, 2130969620, 2130969622, 2130969623, 2130969624, 2130969626, 2130969627, 2130969628, 2130969629
        };

        public static int ShimmerFrameLayout_shimmer_auto_start = 0;

        public static int ShimmerFrameLayout_shimmer_base_alpha = 1;

        public static int ShimmerFrameLayout_shimmer_base_color = 2;

        public static int ShimmerFrameLayout_shimmer_clip_to_children = 3;

        public static int ShimmerFrameLayout_shimmer_colored = 4;

        public static int ShimmerFrameLayout_shimmer_direction = 5;

        public static int ShimmerFrameLayout_shimmer_dropoff = 6;

        public static int ShimmerFrameLayout_shimmer_duration = 7;

        public static int ShimmerFrameLayout_shimmer_fixed_height = 8;

        public static int ShimmerFrameLayout_shimmer_fixed_width = 9;

        public static int ShimmerFrameLayout_shimmer_height_ratio = 10;

        public static int ShimmerFrameLayout_shimmer_highlight_alpha = 11;

        public static int ShimmerFrameLayout_shimmer_highlight_color = 12;

        public static int ShimmerFrameLayout_shimmer_intensity = 13;

        public static int ShimmerFrameLayout_shimmer_repeat_count = 14;

        public static int ShimmerFrameLayout_shimmer_repeat_delay = 15;

        public static int ShimmerFrameLayout_shimmer_repeat_mode = 16;

        public static int ShimmerFrameLayout_shimmer_shape = 17;

        public static int ShimmerFrameLayout_shimmer_start_delay = 18;

        public static int ShimmerFrameLayout_shimmer_tilt = 19;

        public static int ShimmerFrameLayout_shimmer_width_ratio = 20;

        public static int[] SwipeBackLayout = {
            2130968927, 2130969179, 2130969330, 2130969757
        };

        public static int SwipeBackLayout_directionMode = 0;

        public static int SwipeBackLayout_isSwipeFromEdge = 1;

        public static int SwipeBackLayout_maskAlpha = 2;

        public static int SwipeBackLayout_swipeBackFactor = 3;

        public static int[] VoiceWaveView = {
            16842927, 2130968976, 2130969302, 2130969304, 2130969306, 2130969307, 2130969972
        };

        public static int VoiceWaveView_android_gravity = 0;

        public static int VoiceWaveView_duration = 1;

        public static int VoiceWaveView_lineColor = 2;

        public static int VoiceWaveView_lineSpace = 3;

        public static int VoiceWaveView_lineType = 4;

        public static int VoiceWaveView_lineWidth = 5;

        public static int VoiceWaveView_waveMode = 6;

        public static int[] WaveView = {
            2130968672, 2130969174, 2130969379, 2130969649, 2130969970, 2130969977
        };

        public static int WaveView_baselineColor = 0;

        public static int WaveView_invalidateTime = 1;

        public static int WaveView_maxValue = 2;

        public static int WaveView_space = 3;

        public static int WaveView_waveColor = 4;

        public static int WaveView_waveStokeWidth = 5;
    }

    public static final class xml {
        public static int backup_rules = 2132017152;

        public static int data_extraction_rules = 2132017153;

        public static int file_paths_public = 2132017154;

        public static int network_security_config = 2132017155;
    }
}
