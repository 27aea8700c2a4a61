/*
 * Holds integer IDs that the code passes to getString to fetch text, as the save handler does for
 * its toasts. The fields are grouped by prefix: one block of abc_ entries and one of ps_ entries,
 * plus search_menu_title and status_bar_notification_info_overflow. Each field is public static
 * but not final, so none is a compile-time constant: every read fetches the field's current value,
 * and any code can reassign it at run time.
 */
package app.picture;

/**
 * The class has only static fields and no other members, so it is used by field name and never
 * needs an instance.
 */
public final class StringResIds {
    /**
     * Each value must match the ID that the platform resources hold for the text wanted. Otherwise
     * getString returns some other text or throws Resources.NotFoundException.
     */
    public static int search_menu_title = 2131821387;
    public static int abc_action_menu_overflow_description = 2131820548;
    public static int abc_action_bar_home_description = 2131820546;
    public static int abc_action_bar_up_description = 2131820547;
    public static int abc_capital_off = 2131820552;
    public static int abc_capital_on = 2131820553;
    public static int abc_menu_shift_shortcut_label = 2131820560;
    public static int abc_menu_ctrl_shortcut_label = 2131820555;
    public static int abc_menu_space_shortcut_label = 2131820561;
    public static int abc_menu_delete_shortcut_label = 2131820556;
    public static int abc_menu_enter_shortcut_label = 2131820557;
    public static int abc_search_hint = 2131820564;
    public static int abc_searchview_description_voice = 2131820569;
    public static int abc_searchview_description_search = 2131820567;
    public static int abc_searchview_description_clear = 2131820565;
    public static int abc_activitychooserview_choose_application = 2131820551;
    public static int abc_activity_chooser_view_see_all = 2131820550;
    public static int abc_shareactionprovider_share_with_application = 2131820571;
    public static int abc_shareactionprovider_share_with = 2131820570;
    /**
     * This entry sits inside the abc_ block but has a different prefix, so it cannot be found by
     * searching for the abc_ names.
     */
    public static int status_bar_notification_info_overflow = 2131821504;
    public static int abc_action_mode_done = 2131820549;
    public static int abc_searchview_description_query = 2131820566;
    public static int abc_menu_alt_shortcut_label = 2131820554;
    public static int abc_menu_meta_shortcut_label = 2131820559;
    public static int abc_menu_sym_shortcut_label = 2131820562;
    public static int abc_menu_function_shortcut_label = 2131820558;
    public static int abc_searchview_description_submit = 2131820568;
    public static int abc_toolbar_collapse_description = 2131820572;
    public static int abc_prepend_shortcut_label = 2131820563;

    /**
     * The ps_ block starts here. Its entries are not in numeric order, so adding one means
     * checking the value by hand rather than reading it off the neighbours.
     */
    public static int ps_error = 2131821289;
    public static int ps_camera = 2131821269;
    public static int ps_please_select = 2131821307;
    public static int ps_rule = 2131821317;
    public static int ps_camera_roll = 2131821270;
    public static int ps_camera_roll_num = 2131821271;
    public static int ps_audio_error = 2131821268;
    public static int ps_data_exception = 2131821280;
    public static int ps_data_null = 2131821281;
    public static int ps_min_img_num = 2131821299;
    public static int ps_min_video_num = 2131821300;
    public static int ps_min_audio_num = 2131821298;
    public static int ps_done_front_num = 2131821284;
    public static int ps_send_num = 2131821331;
    public static int ps_preview = 2131821308;
    public static int ps_preview_num = 2131821310;
    public static int ps_prompt_audio_content = 2131821312;
    public static int ps_cancel = 2131821272;
    public static int ps_confirm = 2131821277;
    public static int ps_prompt_image_content = 2131821313;
    public static int ps_prompt_video_content = 2131821314;
    public static int ps_prompt = 2131821311;
    public static int ps_message_max_num = 2131821296;
    public static int ps_message_video_max_num = 2131821297;
    public static int ps_message_audio_max_num = 2131821295;
    public static int ps_not_crop_data = 2131821301;
    public static int ps_audio_empty = 2131821267;
    public static int ps_jurisdiction = 2131821292;
    public static int ps_tape = 2131821334;
    public static int ps_stop_audio = 2131821332;
    public static int ps_quit_audio = 2131821315;
    public static int ps_use_sound = 2131821336;
    public static int ps_photograph = 2131821304;
    public static int ps_select_no_support = 2131821327;
    public static int ps_select_min_size = 2131821326;
    public static int ps_select_max_size = 2131821325;
    public static int ps_gif_tag = 2131821290;
    public static int ps_video_error = 2131821337;
    public static int ps_video_toast = 2131821338;
    public static int ps_take_picture = 2131821333;
    public static int ps_use_camera = 2131821335;
    public static int ps_record_video = 2131821316;
    public static int ps_default_original_image = 2131821282;
    public static int ps_original_image = 2131821302;
    public static int ps_select_video_max_second = 2131821328;
    public static int ps_select_video_min_second = 2131821329;
    public static int ps_select_audio_max_second = 2131821323;
    public static int ps_select_audio_min_second = 2131821324;
    public static int ps_long_chart = 2131821294;
    public static int ps_webp_tag = 2131821340;
    public static int ps_choose_limit_seconds = 2131821273;
    public static int ps_choose_max_seconds = 2131821274;
    public static int ps_choose_min_seconds = 2131821275;
    public static int ps_empty_title = 2131821288;
    public static int ps_empty_audio_title = 2131821287;
    public static int ps_empty = 2131821286;
    public static int ps_play_audio = 2131821305;
    public static int ps_pause_audio = 2131821303;
    public static int ps_warning = 2131821339;
    public static int ps_all_audio = 2131821265;
    public static int ps_audio = 2131821266;
    /**
     * SaveMediaConfirmListener looks up these three save error entries, picking audio first, then
     * video, then image. Changing one value changes the toast shown for that media kind.
     */
    public static int ps_save_audio_error = 2131821318;
    public static int ps_save_image_error = 2131821319;
    /**
     * This entry is also read by the save handler, which appends a newline and the saved path to
     * the text it resolves.
     */
    public static int ps_save_success = 2131821320;
    public static int ps_save_video_error = 2131821321;
    public static int ps_please = 2131821306;
    public static int ps_go_setting = 2131821291;
    public static int ps_know = 2131821293;
    public static int ps_editor = 2131821285;
    public static int ps_select = 2131821322;
    public static int ps_send = 2131821330;
    public static int ps_done = 2131821283;
    public static int ps_preview_image_num = 2131821309;
    public static int ps_completed = 2131821276;
    public static int ps_current_month = 2131821278;
    /**
     * Nothing in the class enforces unique values; two fields with the same number would resolve
     * to the same text.
     */
    public static int ps_current_week = 2131821279;
}
