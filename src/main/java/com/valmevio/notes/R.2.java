package com.valmevio.notes;

public final class R {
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
