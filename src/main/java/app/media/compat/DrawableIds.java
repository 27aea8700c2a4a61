/*
 * Holds a flat table of named int values, one public static field per name, with no methods. Each
 * value is assigned during class initialization, which the JVM runs on the first read of any
 * field, in declaration order. The values rise strictly from top to bottom while the names run in
 * alphabetical order, so either ordering finds an entry. Because no field is final, any code can
 * overwrite a value at runtime, and every later reader sees the new one.
 */
package app.media.compat;

/**
 * The class is final, so it cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one, and instances can still be made even though every member is static and
 * an instance carries no state.
 */
public final class DrawableIds {
  /**
   * Being non-final, this field and the rest are not compile-time constants, so javac does not
   * inline their values into reading classes. Each read goes through the static field, and a value
   * changed here reaches callers without recompiling them. This is the lowest value in the table.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230727;
  public static int abc_action_bar_item_background_material = 2131230728;
  public static int abc_btn_borderless_material = 2131230729;
  public static int abc_btn_check_material = 2131230730;
  public static int abc_btn_check_material_anim = 2131230731;
  public static int abc_btn_check_to_on_mtrl_000 = 2131230732;
  public static int abc_btn_check_to_on_mtrl_015 = 2131230733;
  public static int abc_btn_colored_material = 2131230734;
  public static int abc_btn_default_mtrl_shape = 2131230735;
  public static int abc_btn_radio_material = 2131230736;
  public static int abc_btn_radio_material_anim = 2131230737;
  public static int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  public static int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  public static int abc_cab_background_internal_bg = 2131230742;
  public static int abc_cab_background_top_material = 2131230743;
  public static int abc_cab_background_top_mtrl_alpha = 2131230744;
  public static int abc_control_background_material = 2131230745;
  public static int abc_dialog_material_background = 2131230746;
  public static int abc_edit_text_material = 2131230747;
  public static int abc_ic_ab_back_material = 2131230748;
  public static int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  public static int abc_ic_clear_material = 2131230750;
  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  public static int abc_ic_go_search_api_material = 2131230752;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  public static int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  public static int abc_ic_menu_overflow_material = 2131230755;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  public static int abc_ic_menu_share_mtrl_alpha = 2131230758;
  public static int abc_ic_search_api_material = 2131230759;
  public static int abc_ic_voice_search_api_material = 2131230760;
  public static int abc_item_background_holo_dark = 2131230761;
  public static int abc_item_background_holo_light = 2131230762;
  public static int abc_list_divider_material = 2131230763;
  public static int abc_list_divider_mtrl_alpha = 2131230764;
  public static int abc_list_focused_holo = 2131230765;
  public static int abc_list_longpressed_holo = 2131230766;
  public static int abc_list_pressed_holo_dark = 2131230767;
  public static int abc_list_pressed_holo_light = 2131230768;
  public static int abc_list_selector_background_transition_holo_dark = 2131230769;
  public static int abc_list_selector_background_transition_holo_light = 2131230770;
  public static int abc_list_selector_disabled_holo_dark = 2131230771;
  public static int abc_list_selector_disabled_holo_light = 2131230772;
  public static int abc_list_selector_holo_dark = 2131230773;
  public static int abc_list_selector_holo_light = 2131230774;
  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
  public static int abc_popup_background_mtrl_mult = 2131230776;
  public static int abc_ratingbar_indicator_material = 2131230777;
  public static int abc_ratingbar_material = 2131230778;
  public static int abc_ratingbar_small_material = 2131230779;
  public static int abc_scrubber_control_off_mtrl_alpha = 2131230780;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
  public static int abc_scrubber_primary_mtrl_alpha = 2131230783;
  public static int abc_scrubber_track_mtrl_alpha = 2131230784;
  public static int abc_seekbar_thumb_material = 2131230785;
  public static int abc_seekbar_tick_mark_material = 2131230786;
  public static int abc_seekbar_track_material = 2131230787;
  public static int abc_spinner_mtrl_am_alpha = 2131230788;
  public static int abc_spinner_textfield_background_material = 2131230789;
  /**
   * The sequence is not contiguous: it jumps from 2131230789 on the line above to 2131230792 here,
   * and no name holds the two values in between. The next integer after a field is therefore not
   * always the next value in use, and a new field's value has to be checked against the whole list
   * to stay unique.
   */
  public static int abc_switch_thumb_material = 2131230792;
  public static int abc_switch_track_mtrl_alpha = 2131230793;
  public static int abc_tab_indicator_material = 2131230794;
  public static int abc_tab_indicator_mtrl_alpha = 2131230795;
  public static int abc_text_cursor_material = 2131230796;
  /**
   * Another gap: from 2131230796 to 2131230800, with three values unassigned.
   */
  public static int abc_textfield_activated_mtrl_alpha = 2131230800;
  public static int abc_textfield_default_mtrl_alpha = 2131230801;
  public static int abc_textfield_search_activated_mtrl_alpha = 2131230802;
  public static int abc_textfield_search_default_mtrl_alpha = 2131230803;
  public static int abc_textfield_search_material = 2131230804;
  public static int abc_vector_test = 2131230805;
  public static int avd_hide_password = 2131230807;
  public static int avd_show_password = 2131230808;
  /**
   * This is the largest jump so far, from 2131230808 to 2131231005, a difference of 197, where the
   * names move from the avd entries to the btn entries.
   */
  public static int btn_checkbox_checked_mtrl = 2131231005;
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231006;
  public static int btn_checkbox_unchecked_mtrl = 2131231007;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231008;
  public static int btn_radio_off_mtrl = 2131231009;
  public static int btn_radio_off_to_on_mtrl_animation = 2131231010;
  public static int btn_radio_on_mtrl = 2131231011;
  public static int btn_radio_on_to_off_mtrl_animation = 2131231012;
  /**
   * The design entries start at 2131231034, 22 above the last btn value of 2131231012.
   */
  public static int design_fab_background = 2131231034;
  public static int design_ic_visibility = 2131231035;
  public static int design_ic_visibility_off = 2131231036;
  public static int design_password_eye = 2131231037;
  public static int design_snackbar_background = 2131231038;
  /**
   * Here the values step by 4, from 2131231049 to 2131231053, and then by 12 to 2131231065, so
   * neighbouring names need not hold neighbouring numbers.
   */
  public static int ic_clock_black_24dp = 2131231049;
  public static int ic_keyboard_black_24dp = 2131231053;
  public static int ic_mtrl_checked_circle = 2131231065;
  public static int ic_mtrl_chip_checked_black = 2131231066;
  public static int ic_mtrl_chip_checked_circle = 2131231067;
  public static int ic_mtrl_chip_close_circle = 2131231068;
  /**
   * The jump to 2131231545 is 477 above the previous value of 2131231068.
   */
  public static int material_cursor_drawable = 2131231545;
  public static int material_ic_calendar_black_24dp = 2131231546;
  public static int material_ic_clear_black_24dp = 2131231547;
  public static int material_ic_edit_black_24dp = 2131231548;
  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231549;
  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231550;
  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231551;
  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231552;
  public static int material_ic_menu_arrow_down_black_24dp = 2131231553;
  public static int material_ic_menu_arrow_up_black_24dp = 2131231554;
  public static int mtrl_dialog_background = 2131231555;
  public static int mtrl_dropdown_arrow = 2131231556;
  public static int mtrl_ic_arrow_drop_down = 2131231557;
  public static int mtrl_ic_arrow_drop_up = 2131231558;
  public static int mtrl_ic_cancel = 2131231559;
  public static int mtrl_ic_error = 2131231560;
  /**
   * No name in the table maps to 2131231561, between mtrl_ic_error and this field, or to
   * 2131231563, before the next field.
   */
  public static int mtrl_popupmenu_background = 2131231562;
  public static int mtrl_tabs_default_indicator = 2131231564;
  public static int navigation_empty_icon = 2131231565;
  public static int notification_action_background = 2131231566;
  public static int notification_bg = 2131231567;
  public static int notification_bg_low = 2131231568;
  public static int notification_bg_low_normal = 2131231569;
  public static int notification_bg_low_pressed = 2131231570;
  public static int notification_bg_normal = 2131231571;
  public static int notification_bg_normal_pressed = 2131231572;
  public static int notification_icon_background = 2131231573;
  /**
   * No name holds 2131231574, so the values step from 2131231573 straight to here.
   */
  public static int notification_template_icon_bg = 2131231575;
  public static int notification_template_icon_low_bg = 2131231576;
  public static int notification_tile_bg = 2131231577;
  public static int notify_panel_notification_icon_bg = 2131231578;
  /**
   * The shape entries begin at 2131231672, 94 above notify_panel_notification_icon_bg at
   * 2131231578.
   */
  public static int shape_bg_oval_accent = 2131231672;
  public static int shape_bg_round_white_5 = 2131231673;
  public static int shape_bg_top_round_white_15 = 2131231674;
  public static int test_custom_background = 2131231677;
  public static int tooltip_frame_dark = 2131231679;
  /**
   * This is the last and highest value. The table spans 2131231680 minus 2131230727, that is 953,
   * but holds 132 fields. An array indexed by value minus the first value would need 954 slots,
   * most of them empty.
   */
  public static int tooltip_frame_light = 2131231680;
}
