/*
 * Holds int identifiers for colour resources, each stored in a named public static field. Nothing
 * in this class reads or changes the values; code elsewhere passes them to resource lookups by
 * name.
 */
package app.media.compat;

/**
 * The fields are not final, so they are not compile-time constants and cannot be used as case
 * labels in a switch.
 */
public final class ColorResources {
    /**
     * Fields are listed in ascending order of value, and most _dark/_light pairs have consecutive
     * values.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099653;
    public static int abc_background_cache_hint_selector_material_light = 2131099654;
    public static int abc_btn_colored_borderless_text_material = 2131099655;
    public static int abc_btn_colored_text_material = 2131099656;
    public static int abc_color_highlight_material = 2131099657;
    public static int abc_decor_view_status_guard = 2131099658;
    public static int abc_decor_view_status_guard_light = 2131099659;
    public static int abc_hint_foreground_material_dark = 2131099660;
    public static int abc_hint_foreground_material_light = 2131099661;
    public static int abc_primary_text_disable_only_material_dark = 2131099662;
    public static int abc_primary_text_disable_only_material_light = 2131099663;
    public static int abc_primary_text_material_dark = 2131099664;
    public static int abc_primary_text_material_light = 2131099665;
    public static int abc_search_url_text = 2131099666;
    public static int abc_search_url_text_normal = 2131099667;
    public static int abc_search_url_text_pressed = 2131099668;
    public static int abc_search_url_text_selected = 2131099669;
    public static int abc_secondary_text_material_dark = 2131099670;
    public static int abc_secondary_text_material_light = 2131099671;
    public static int abc_tint_btn_checkable = 2131099672;
    public static int abc_tint_default = 2131099673;
    public static int abc_tint_edittext = 2131099674;
    public static int abc_tint_seek_thumb = 2131099675;
    public static int abc_tint_spinner = 2131099676;
    public static int abc_tint_switch_track = 2131099677;
    public static int accent_material_dark = 2131099678;
    public static int accent_material_light = 2131099679;
    /**
     * The values are not contiguous: there is a gap before this field and before several later
     * groups.
     */
    public static int androidx_core_ripple_material_light = 2131099681;
    public static int androidx_core_secondary_text_default_material_light = 2131099682;
    public static int background_floating_material_dark = 2131099683;
    public static int background_floating_material_light = 2131099684;
    public static int background_material_dark = 2131099685;
    public static int background_material_light = 2131099686;
    /**
     * Another gap appears here, so a field's value cannot be computed from its neighbour's by
     * counting positions.
     */
    public static int bright_foreground_disabled_material_dark = 2131099704;
    public static int bright_foreground_disabled_material_light = 2131099705;
    public static int bright_foreground_inverse_material_dark = 2131099706;
    public static int bright_foreground_inverse_material_light = 2131099707;
    public static int bright_foreground_material_dark = 2131099708;
    public static int bright_foreground_material_light = 2131099709;
    public static int button_material_dark = 2131099710;
    public static int button_material_light = 2131099711;
    public static int cardview_dark_background = 2131099714;
    public static int cardview_light_background = 2131099715;
    public static int cardview_shadow_end_color = 2131099716;
    public static int cardview_shadow_start_color = 2131099717;
    public static int checkbox_themeable_attribute_color = 2131099718;
    /**
     * The app's own colours sit between the library groups, in the same ascending order.
     */
    public static int colorAccent = 2131099719;
    public static int colorAccentDark = 2131099720;
    public static int colorAccentLight = 2131099721;
    public static int colorDivider = 2131099723;
    public static int colorPrimary = 2131099725;
    public static int colorPrimaryDark = 2131099726;
    public static int colorTextBlack = 2131099727;
    public static int colorTextBlackLight = 2131099728;
    public static int colorTextGray = 2131099729;
    public static int colorTextGrayDark = 2131099730;
    public static int colorTextGrayLight = 2131099731;
    public static int colorTextHint = 2131099732;
    public static int colorTextWhite = 2131099733;
    public static int design_bottom_navigation_shadow_color = 2131099848;
    public static int design_box_stroke_color = 2131099849;
    public static int design_dark_default_color_background = 2131099850;
    public static int design_dark_default_color_error = 2131099851;
    public static int design_dark_default_color_on_background = 2131099852;
    public static int design_dark_default_color_on_error = 2131099853;
    public static int design_dark_default_color_on_primary = 2131099854;
    public static int design_dark_default_color_on_secondary = 2131099855;
    public static int design_dark_default_color_on_surface = 2131099856;
    public static int design_dark_default_color_primary = 2131099857;
    public static int design_dark_default_color_primary_dark = 2131099858;
    public static int design_dark_default_color_primary_variant = 2131099859;
    public static int design_dark_default_color_secondary = 2131099860;
    public static int design_dark_default_color_secondary_variant = 2131099861;
    public static int design_dark_default_color_surface = 2131099862;
    public static int design_default_color_background = 2131099863;
    public static int design_default_color_error = 2131099864;
    public static int design_default_color_on_background = 2131099865;
    public static int design_default_color_on_error = 2131099866;
    public static int design_default_color_on_primary = 2131099867;
    public static int design_default_color_on_secondary = 2131099868;
    public static int design_default_color_on_surface = 2131099869;
    public static int design_default_color_primary = 2131099870;
    public static int design_default_color_primary_dark = 2131099871;
    public static int design_default_color_primary_variant = 2131099872;
    public static int design_default_color_secondary = 2131099873;
    public static int design_default_color_secondary_variant = 2131099874;
    public static int design_default_color_surface = 2131099875;
    public static int design_error = 2131099876;
    public static int design_fab_shadow_end_color = 2131099877;
    public static int design_fab_shadow_mid_color = 2131099878;
    public static int design_fab_shadow_start_color = 2131099879;
    public static int design_fab_stroke_end_inner_color = 2131099880;
    public static int design_fab_stroke_end_outer_color = 2131099881;
    public static int design_fab_stroke_top_inner_color = 2131099882;
    public static int design_fab_stroke_top_outer_color = 2131099883;
    public static int design_icon_tint = 2131099884;
    public static int design_snackbar_background_color = 2131099885;
    public static int dim_foreground_disabled_material_dark = 2131099891;
    public static int dim_foreground_disabled_material_light = 2131099892;
    public static int dim_foreground_material_dark = 2131099893;
    public static int dim_foreground_material_light = 2131099894;
    public static int error_color_material_dark = 2131099922;
    public static int error_color_material_light = 2131099923;
    public static int foreground_material_dark = 2131099928;
    public static int foreground_material_light = 2131099929;
    public static int highlighted_text_material_dark = 2131099930;
    public static int highlighted_text_material_light = 2131099931;
    /**
     * The jump in value here is one of the larger gaps; fields follow one sorted sequence, not a
     * fixed stride.
     */
    public static int material_blue_grey_800 = 2131100251;
    public static int material_blue_grey_900 = 2131100252;
    public static int material_blue_grey_950 = 2131100253;
    public static int material_cursor_color = 2131100254;
    public static int material_deep_teal_200 = 2131100255;
    public static int material_deep_teal_500 = 2131100256;
    public static int material_grey_100 = 2131100323;
    public static int material_grey_300 = 2131100324;
    public static int material_grey_50 = 2131100325;
    public static int material_grey_600 = 2131100326;
    public static int material_grey_800 = 2131100327;
    public static int material_grey_850 = 2131100328;
    public static int material_grey_900 = 2131100329;
    public static int material_on_background_disabled = 2131100330;
    public static int material_on_background_emphasis_high_type = 2131100331;
    public static int material_on_background_emphasis_medium = 2131100332;
    public static int material_on_primary_disabled = 2131100333;
    public static int material_on_primary_emphasis_high_type = 2131100334;
    public static int material_on_primary_emphasis_medium = 2131100335;
    public static int material_on_surface_disabled = 2131100336;
    public static int material_on_surface_emphasis_high_type = 2131100337;
    public static int material_on_surface_emphasis_medium = 2131100338;
    public static int material_on_surface_stroke = 2131100339;
    public static int material_slider_active_tick_marks_color = 2131100340;
    public static int material_slider_active_track_color = 2131100341;
    public static int material_slider_halo_color = 2131100342;
    public static int material_slider_inactive_tick_marks_color = 2131100343;
    public static int material_slider_inactive_track_color = 2131100344;
    public static int material_slider_thumb_color = 2131100345;
    public static int material_timepicker_button_background = 2131100346;
    public static int material_timepicker_button_stroke = 2131100347;
    public static int material_timepicker_clock_text_color = 2131100348;
    public static int material_timepicker_clockface = 2131100349;
    public static int material_timepicker_modebutton_tint = 2131100350;
    public static int mtrl_btn_bg_color_selector = 2131100353;
    public static int mtrl_btn_ripple_color = 2131100354;
    public static int mtrl_btn_stroke_color_selector = 2131100355;
    public static int mtrl_btn_text_btn_bg_color_selector = 2131100356;
    public static int mtrl_btn_text_btn_ripple_color = 2131100357;
    public static int mtrl_btn_text_color_disabled = 2131100358;
    public static int mtrl_btn_text_color_selector = 2131100359;
    public static int mtrl_btn_transparent_bg_color = 2131100360;
    public static int mtrl_calendar_item_stroke_color = 2131100361;
    public static int mtrl_calendar_selected_range = 2131100362;
    public static int mtrl_card_view_foreground = 2131100363;
    public static int mtrl_card_view_ripple = 2131100364;
    public static int mtrl_chip_background_color = 2131100365;
    public static int mtrl_chip_close_icon_tint = 2131100366;
    public static int mtrl_chip_surface_color = 2131100367;
    public static int mtrl_chip_text_color = 2131100368;
    public static int mtrl_choice_chip_background_color = 2131100369;
    public static int mtrl_choice_chip_ripple_color = 2131100370;
    public static int mtrl_choice_chip_text_color = 2131100371;
    public static int mtrl_error = 2131100372;
    public static int mtrl_fab_bg_color_selector = 2131100373;
    public static int mtrl_fab_icon_text_color_selector = 2131100374;
    public static int mtrl_fab_ripple_color = 2131100375;
    public static int mtrl_filled_background_color = 2131100376;
    public static int mtrl_filled_icon_tint = 2131100377;
    public static int mtrl_filled_stroke_color = 2131100378;
    public static int mtrl_indicator_text_color = 2131100379;
    public static int mtrl_navigation_item_background_color = 2131100384;
    public static int mtrl_navigation_item_icon_tint = 2131100385;
    public static int mtrl_navigation_item_text_color = 2131100386;
    public static int mtrl_on_primary_text_btn_text_color_selector = 2131100387;
    public static int mtrl_on_surface_ripple_color = 2131100388;
    public static int mtrl_outlined_icon_tint = 2131100389;
    public static int mtrl_outlined_stroke_color = 2131100390;
    public static int mtrl_popupmenu_overlay_color = 2131100391;
    public static int mtrl_scrim_color = 2131100392;
    public static int mtrl_tabs_colored_ripple_color = 2131100393;
    public static int mtrl_tabs_icon_color_selector = 2131100394;
    public static int mtrl_tabs_icon_color_selector_colored = 2131100395;
    public static int mtrl_tabs_legacy_text_color_selector = 2131100396;
    public static int mtrl_tabs_ripple_color = 2131100397;
    public static int mtrl_text_btn_text_color_selector = 2131100398;
    public static int mtrl_textinput_default_box_stroke_color = 2131100399;
    public static int mtrl_textinput_disabled_color = 2131100400;
    public static int mtrl_textinput_filled_box_default_background_color = 2131100401;
    public static int mtrl_textinput_focused_box_stroke_color = 2131100402;
    public static int mtrl_textinput_hovered_box_stroke_color = 2131100403;
    public static int notification_action_color_filter = 2131100404;
    public static int notification_icon_bg_color = 2131100405;
    public static int primary_dark_material_dark = 2131100420;
    public static int primary_dark_material_light = 2131100421;
    public static int primary_material_dark = 2131100422;
    public static int primary_material_light = 2131100423;
    public static int primary_text_default_material_dark = 2131100424;
    public static int primary_text_default_material_light = 2131100425;
    public static int primary_text_disabled_material_dark = 2131100426;
    public static int primary_text_disabled_material_light = 2131100427;
    public static int radiobutton_themeable_attribute_color = 2131100474;
    public static int ripple_material_dark = 2131100475;
    public static int ripple_material_light = 2131100476;
    public static int secondary_text_default_material_dark = 2131100477;
    public static int secondary_text_default_material_light = 2131100478;
    public static int secondary_text_disabled_material_dark = 2131100479;
    public static int secondary_text_disabled_material_light = 2131100480;
    public static int switch_thumb_disabled_material_dark = 2131100484;
    public static int switch_thumb_disabled_material_light = 2131100485;
    public static int switch_thumb_material_dark = 2131100486;
    public static int switch_thumb_material_light = 2131100487;
    public static int switch_thumb_normal_material_dark = 2131100488;
    public static int switch_thumb_normal_material_light = 2131100489;
    public static int test_mtrl_calendar_day = 2131100500;
    public static int test_mtrl_calendar_day_selected = 2131100501;
    /**
     * The last and highest value in the class.
     */
    public static int tooltip_background_dark = 2131100502;
    public static int tooltip_background_light = 2131100503;
}
