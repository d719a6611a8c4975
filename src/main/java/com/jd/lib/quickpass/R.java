package com.jd.lib.quickpass;

public final class R
{
    private R()
    {
    }

    public static final class styleable
    {


        public static final int[] LoadingIndicatorView = {
                1141047306, 1141047307
        };
        public static final int LoadingIndicatorView_indicator = 0;
        public static final int LoadingIndicatorView_indicator_color = 1;


        public static final int[] DragSortListView = {
                1141047296, 1141047297, 1141047298, 1141047299, 1141047300, 1141047301, 1141047302, 1141047303,
                1141047304, 1141047305, 1141047321, 1141047322, 1141047323, 1141047324, 1141047325, 1141047326,
                1141047327, 1141047328
        };
        public static final int DragSortListView_click_remove_id = 0;
        public static final int DragSortListView_collapsed_height = 1;
        public static final int DragSortListView_drag_enabled = 2;
        public static final int DragSortListView_drag_handle_id = 3;
        public static final int DragSortListView_drag_scroll_start = 4;
        public static final int DragSortListView_drag_start_mode = 5;
        public static final int DragSortListView_drop_animation_duration = 6;
        public static final int DragSortListView_fling_handle_id = 7;
        public static final int DragSortListView_float_alpha = 8;
        public static final int DragSortListView_float_background_color = 9;
        public static final int DragSortListView_max_drag_scroll_speed = 10;
        public static final int DragSortListView_remove_animation_duration = 11;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_remove_mode = 13;
        public static final int DragSortListView_slide_shuffle_speed = 14;
        public static final int DragSortListView_sort_enabled = 15;
        public static final int DragSortListView_track_drag_sort = 16;
        public static final int DragSortListView_use_default_controller = 17;


        public static final int[] jdpay_cp_input = {
                1141047308,
                1141047310,
                1141047311,
                1141047312,
                1141047313,
                1141047314,
                1141047315,
                1141047316,
                1141047317,
                1141047318,
                1141047319,
                1141047320
        };
        public static final int jdpay_cp_input_jdpay_background = 0;
        public static final int jdpay_cp_input_jdpay_enable = 1;
        public static final int jdpay_cp_input_jdpay_gravity = 2;
        public static final int jdpay_cp_input_jdpay_height = 3;
        public static final int jdpay_cp_input_jdpay_hint = 4;
        public static final int jdpay_cp_input_jdpay_inputType = 5;
        public static final int jdpay_cp_input_jdpay_isTip = 6;
        public static final int jdpay_cp_input_jdpay_keepLeft = 7;
        public static final int jdpay_cp_input_jdpay_keyText = 8;
        public static final int jdpay_cp_input_jdpay_maxLength = 9;
        public static final int jdpay_cp_input_jdpay_textColor = 10;
        public static final int jdpay_cp_input_jdpay_width = 11;


        public static final int[] jdpay_wheel_view = {
                1141047309
        };
        public static final int jdpay_wheel_view_jdpay_centerbackground = 0;

        private styleable()
        {
        }
    }

    public static final class xml
    {

        public static final int nfc = 1141702664;
        public static final int unionpay_download_file_paths = 1141702665;


        public static final int cp_keyboard_amount = 1141702656;
        public static final int cp_keyboard_idcard = 1141702657;
        public static final int cp_keyboard_number = 1141702658;
        public static final int cp_keyboard_number_shift = 1141702659;
        public static final int cp_keyboard_qwerty = 1141702660;
        public static final int cp_keyboard_qwerty_shift = 1141702661;
        public static final int cp_keyboard_symbols = 1141702662;
        public static final int cp_keyboard_symbols_shift = 1141702663;

        private xml()
        {
        }
    }

    public static final class style
    {


        public static final int CustomProgressDialog = 1141571587;
        public static final int Dialog_Fullscreen = 1141571588;
        public static final int Theme_Activity_Common = 1141571589;
        public static final int Theme_Activity_Lock = 1141571590;
        public static final int Theme_Activity_NoTitle = 1141571591;
        public static final int Theme_Activity_NoTitleWithAnimation = 1141571592;
        public static final int Theme_Activity_Splash = 1141571593;
        public static final int Theme_Activity_Translucent = 1141571594;
        public static final int animation_activity_common = 1141571595;
        public static final int animation_activity_fade = 1141571596;
        public static final int app_base_theme = 1141571597;
        public static final int app_title_background_color = 1141571598;
        public static final int app_title_background_color1 = 1141571599;
        public static final int btn_float_standard = 1141571600;
        public static final int btn_left = 1141571601;
        public static final int btn_main_standard = 1141571602;
        public static final int btn_normal = 1141571603;
        public static final int btn_normal_standard = 1141571604;
        public static final int btn_right = 1141571605;
        public static final int btn_secondary = 1141571606;
        public static final int btn_secondary_standard = 1141571607;
        public static final int btn_select = 1141571608;
        public static final int common_frame = 1141571609;
        public static final int cp_listview = 1141571611;
        public static final int cp_table_txt_content = 1141571612;
        public static final int cp_table_txt_subtitle = 1141571613;
        public static final int cp_table_txt_title = 1141571614;
        public static final int divider_line = 1141571615;
        public static final int divider_line_bottom = 1141571616;
        public static final int edit_divider_line = 1141571617;
        public static final int edit_normal = 1141571619;
        public static final int input_normal = 1141571620;
        public static final int jdpay_divider_line = 1141571621;
        public static final int layout_head = 1141571622;
        public static final int layout_head_large = 1141571623;
        public static final int txt_amount = 1141571626;
        public static final int txt_hint = 1141571627;
        public static final int txt_hyperlinks_second = 1141571628;
        public static final int txt_large = 1141571629;
        public static final int txt_normal = 1141571630;
        public static final int txt_shadow = 1141571631;
        public static final int txt_small = 1141571632;
        public static final int txt_xmiddle = 1141571633;
        public static final int wyp_dialog = 1141571634;


        public static final int AppTheme = 1141571585;
        public static final int AnimBottom = 1141571584;
        public static final int BackgroundTransparent = 1141571586;


        public static final int cp_dialog = 1141571610;


        public static final int popuWindowAnimation = 1141571624;
        public static final int take_photo_anim = 1141571625;

        public static final int edit_new = 1141571618;

        private style()
        {
        }
    }

    public static final class string
    {

        public static final int aid_group = 1141506048;
        public static final int app_name = 1141506049;
        public static final int back = 1141506050;
        public static final int bankcard_account_name = 1141506051;
        public static final int bankcard_cvv = 1141506052;
        public static final int bankcard_number = 1141506053;
        public static final int bankcard_phone = 1141506054;
        public static final int bankcard_valid = 1141506055;
        public static final int cancel = 1141506056;
        public static final int cancel_operate = 1141506057;
        public static final int certificate_error = 1141506058;
        public static final int certificate_error_des = 1141506059;
        public static final int certificate_error_des_null = 1141506060;
        public static final int certificate_error_network = 1141506061;
        public static final int certificate_error_null = 1141506062;
        public static final int certificate_error_rsa = 1141506063;
        public static final int certificate_local_empty = 1141506064;
        public static final int certificate_local_error = 1141506065;
        public static final int certificate_network_empty = 1141506066;
        public static final int certificate_network_error = 1141506067;
        public static final int common_agree = 1141506068;
        public static final int common_alert_message = 1141506069;
        public static final int common_alert_title = 1141506070;
        public static final int common_amount = 1141506071;
        public static final int common_amount_bracket = 1141506072;
        public static final int common_available_balance = 1141506073;
        public static final int common_bankcard_list = 1141506074;
        public static final int common_bankcard_num_dedit_hint = 1141506075;
        public static final int common_bankcard_num_hint = 1141506076;
        public static final int common_bankcard_unit = 1141506077;
        public static final int common_contact = 1141506078;
        public static final int common_day_unit = 1141506079;
        public static final int common_get_info_fail = 1141506080;
        public static final int common_hour_unit = 1141506081;
        public static final int common_idcard = 1141506082;
        public static final int common_income_amount = 1141506083;
        public static final int common_input_account_all = 1141506084;
        public static final int common_input_tip = 1141506085;
        public static final int common_logout = 1141506087;
        public static final int common_logout_ask = 1141506088;
        public static final int common_minute_unit = 1141506089;
        public static final int common_outlay_amount = 1141506090;
        public static final int common_param_error = 1141506091;
        public static final int common_password_manager = 1141506092;
        public static final int common_pay_fail = 1141506093;
        public static final int common_percent = 1141506094;
        public static final int common_phonenumber = 1141506095;
        public static final int common_please_select = 1141506096;
        public static final int common_pwd_format_tip = 1141506097;
        public static final int common_quit_comeon = 1141506098;
        public static final int common_quit_remind = 1141506099;
        public static final int common_refresh_net = 1141506100;
        public static final int common_rmb = 1141506101;
        public static final int common_second_unit = 1141506102;
        public static final int common_show_password = 1141506103;
        public static final int common_sms_checkcode = 1141506104;
        public static final int common_sms_pay_tip = 1141506105;
        public static final int common_sms_send = 1141506107;
        public static final int common_sms_sending = 1141506109;
        public static final int common_sms_tip = 1141506110;
        public static final int common_trade_status = 1141506111;
        public static final int common_yuan = 1141506112;
        public static final int coomon_commit = 1141506113;
        public static final int counter_addcard_check_paypwd = 1141506114;
        public static final int counter_amount_unit = 1141506115;
        public static final int counter_card_cvv = 1141506116;
        public static final int counter_card_mobile = 1141506117;
        public static final int counter_card_validdate = 1141506118;
        public static final int counter_cardholder_id = 1141506119;
        public static final int counter_cardholder_name = 1141506120;
        public static final int counter_change_mode = 1141506121;
        public static final int counter_complete_bankcardinfo = 1141506122;
        public static final int counter_giveup_pay = 1141506123;
        public static final int counter_goto_set_mobile_paypwd_btn = 1141506124;
        public static final int counter_mobile_paypwd_check = 1141506125;
        public static final int counter_mobile_paypwd_check_info = 1141506126;
        public static final int counter_mobile_paypwd_check_title = 1141506127;
        public static final int counter_mobile_paypwd_verify = 1141506128;
        public static final int counter_pay_comfirm = 1141506129;
        public static final int counter_pay_mode_txt = 1141506130;
        public static final int counter_pay_service_agreement = 1141506131;
        public static final int counter_pay_success = 1141506132;
        public static final int counter_payoption_title = 1141506133;
        public static final int counter_paypwd_check = 1141506134;
        public static final int counter_pc_paypwd_check_title = 1141506135;
        public static final int counter_phone_number = 1141506136;
        public static final int counter_please_set_mobile_paypwd = 1141506137;
        public static final int counter_please_set_paypwd = 1141506138;
        public static final int counter_red_packet_nonuse = 1141506139;
        public static final int counter_to_set_mobile_paypwd_btn = 1141506140;
        public static final int counter_unset_paypwd = 1141506141;
        public static final int counter_update_bankcardinfo = 1141506142;
        public static final int cp_button = 1141506143;
        public static final int cp_combox_edit = 1141506144;
        public static final int cp_input_textsize = 1141506147;
        public static final int error_net_exception = 1141506149;
        public static final int error_net_nohost = 1141506150;
        public static final int error_net_response = 1141506151;
        public static final int error_net_timeout = 1141506152;
        public static final int finish = 1141506154;
        public static final int help = 1141506155;
        public static final int hint_checkcode_input = 1141506156;
        public static final int hint_checkcode_input2 = 1141506157;
        public static final int hint_input = 1141506158;
        public static final int input_key_account = 1141506159;
        public static final int input_key_amount = 1141506160;
        public static final int input_key_cardholder = 1141506161;
        public static final int input_key_cardnum = 1141506162;
        public static final int input_key_cvv2 = 1141506163;
        public static final int input_key_idcard = 1141506164;
        public static final int input_key_login_pwd = 1141506165;
        public static final int input_key_mobile = 1141506166;
        public static final int input_key_pay_pwd = 1141506167;
        public static final int input_key_pwd = 1141506168;
        public static final int input_key_remark = 1141506169;
        public static final int input_key_sms = 1141506170;
        public static final int input_key_validate = 1141506171;
        public static final int jdpay_addbankcard = 1141506172;
        public static final int jdpay_bank_card_name_not_null = 1141506173;
        public static final int jdpay_bank_card_num_not_null = 1141506174;
        public static final int jdpay_cancel_set_pwd = 1141506175;
        public static final int jdpay_cancel_set_pwd_continue = 1141506176;
        public static final int jdpay_cancel_set_pwd_title = 1141506177;
        public static final int jdpay_card_info_fragment_tips = 1141506178;
        public static final int jdpay_card_realname_success = 1141506179;
        public static final int jdpay_check_jdLongpwd = 1141506180;
        public static final int jdpay_check_txt_mobile = 1141506181;
        public static final int jdpay_checkpcpwd_hint = 1141506182;
        public static final int jdpay_common_confirm_pay = 1141506183;
        public static final int jdpay_common_pay_success = 1141506184;
        public static final int jdpay_common_risk_sms_btn = 1141506185;
        public static final int jdpay_counter__support_bankcard = 1141506186;
        public static final int jdpay_counter_add_bankcard = 1141506187;
        public static final int jdpay_counter_card_num_key = 1141506188;
        public static final int jdpay_counter_known = 1141506189;
        public static final int jdpay_counter_pay = 1141506190;
        public static final int jdpay_counter_pay_pwd = 1141506191;
        public static final int jdpay_counter_pc_paypwd_check_hint = 1141506192;
        public static final int jdpay_counter_set_mobile_password_title = 1141506193;
        public static final int jdpay_counter_set_mobile_pwd = 1141506194;
        public static final int jdpay_counter_set_mobile_pwd_btn = 1141506195;
        public static final int jdpay_counter_set_mobile_pwd_cancel = 1141506196;
        public static final int jdpay_counter_set_mobilepwd_confirm_error = 1141506197;
        public static final int jdpay_cpdialog_other_pays = 1141506198;
        public static final int jdpay_cpdialog_recommed = 1141506199;
        public static final int jdpay_feedback = 1141506200;
        public static final int jdpay_forget_password = 1141506201;
        public static final int jdpay_free_check_cvv_and_mobile = 1141506202;
        public static final int jdpay_free_check_txt_mobile = 1141506203;
        public static final int jdpay_free_check_txt_pwkey = 1141506204;
        public static final int jdpay_free_info_title = 1141506205;
        public static final int jdpay_info_account_txt = 1141506206;
        public static final int jdpay_info_pay_way = 1141506207;
        public static final int jdpay_input_hint_cardinput = 1141506208;
        public static final int jdpay_input_key_cardpromation = 1141506209;
        public static final int jdpay_input_key_cardtype = 1141506210;
        public static final int jdpay_input_key_cert = 1141506211;
        public static final int jdpay_input_key_certtype = 1141506212;
        public static final int jdpay_lay_up_text = 1141506213;
        public static final int jdpay_new_user_create_noset_mobile = 1141506214;
        public static final int jdpay_new_user_create_set_mobile = 1141506215;
        public static final int jdpay_new_user_create_success = 1141506216;
        public static final int jdpay_open_send_code = 1141506217;
        public static final int jdpay_pay_birthday_error = 1141506218;
        public static final int jdpay_pay_birthday_fomat_error = 1141506219;
        public static final int jdpay_pay_birthday_hint = 1141506220;
        public static final int jdpay_pay_birthday_info_des = 1141506221;
        public static final int jdpay_pay_birthday_info_title = 1141506222;
        public static final int jdpay_pay_birthday_title = 1141506223;
        public static final int jdpay_pay_check_cvv_and_mobile_pwd = 1141506224;
        public static final int jdpay_pay_check_mobile = 1141506225;
        public static final int jdpay_pay_combination_by_cancel_dialog_cancel = 1141506226;
        public static final int jdpay_pay_combination_by_cancel_dialog_sure = 1141506227;
        public static final int jdpay_pay_combination_by_cancel_dialog_title = 1141506228;
        public static final int jdpay_pay_combination_by_installment = 1141506229;
        public static final int jdpay_pay_combination_by_title = 1141506230;
        public static final int jdpay_pay_common_coupon_content_nouse = 1141506231;
        public static final int jdpay_pay_coupon_no_select = 1141506232;
        public static final int jdpay_pay_coupon_title = 1141506233;
        public static final int jdpay_pay_coupon_title_nouse = 1141506234;
        public static final int jdpay_pay_fenqi_title = 1141506235;
        public static final int jdpay_pay_info = 1141506236;
        public static final int jdpay_pay_info_baitiao_nouse = 1141506237;
        public static final int jdpay_pay_info_baitiao_null = 1141506238;
        public static final int jdpay_pay_result_title = 1141506239;
        public static final int jdpay_pay_set_payway_finger = 1141506240;
        public static final int jdpay_pay_set_payway_small = 1141506241;
        public static final int jdpay_payinfo_pay_select_mode = 1141506242;
        public static final int jdpay_payinfo_tip = 1141506243;
        public static final int jdpay_phone_num = 1141506244;
        public static final int jdpay_real_name_success_experience = 1141506245;
        public static final int jdpay_real_name_success_privilege = 1141506246;
        public static final int jdpay_real_name_success_protection = 1141506247;
        public static final int jdpay_security_keyboard = 1141506248;
        public static final int jdpay_set_mobile_paypwd_desc = 1141506249;
        public static final int jdpay_set_mobile_paypwd_first = 1141506250;
        public static final int jdpay_set_mobile_paypwd_second = 1141506251;
        public static final int jdpay_set_mobile_paypwd_txt_hiden = 1141506252;
        public static final int jdpay_set_pwd_content = 1141506253;
        public static final int jdpay_set_pwd_content_1 = 1141506254;
        public static final int jdpay_set_pwd_later = 1141506255;
        public static final int jdpay_set_pwd_success_content = 1141506256;
        public static final int jdpay_set_pwd_success_title = 1141506257;
        public static final int jdpay_set_pwd_sure = 1141506258;
        public static final int jdpay_small_free_close_success = 1141506259;
        public static final int jdpay_small_free_info_text_close = 1141506260;
        public static final int jdpay_small_free_info_text_open = 1141506261;
        public static final int jdpay_small_free_open_success = 1141506262;
        public static final int jdpay_small_free_risk_erro_close = 1141506263;
        public static final int jdpay_small_free_risk_sdk_erro = 1141506264;
        public static final int jdpay_sms_code = 1141506265;
        public static final int jdpay_sms_title = 1141506266;
        public static final int main_item_waiting = 1141506267;
        public static final int next = 1141506269;
        public static final int no = 1141506270;
        public static final int no_record = 1141506271;
        public static final int or = 1141506272;
        public static final int os_platform = 1141506273;
        public static final int password = 1141506274;
        public static final int pay = 1141506275;
        public static final int pay_loading = 1141506276;
        public static final int pay_ok = 1141506277;
        public static final int paychannel_mode_select = 1141506278;
        public static final int protocal_confirm = 1141506279;
        public static final int protocal_leftbtn_content = 1141506280;
        public static final int protocal_rightbtn_content = 1141506281;
        public static final int protocal_txt_title = 1141506282;
        public static final int quickpass_activation_button_text = 1141506284;
        public static final int quickpass_activation_content = 1141506285;
        public static final int quickpass_activation_second_content = 1141506286;
        public static final int quickpass_activation_tip_content_line1 = 1141506287;
        public static final int quickpass_activation_tip_content_line2 = 1141506288;
        public static final int quickpass_activation_tip_content_line3 = 1141506289;
        public static final int quickpass_activation_tip_text_line2 = 1141506290;
        public static final int quickpass_activation_tip_title = 1141506291;
        public static final int quickpass_add_card_loading = 1141506292;
        public static final int quickpass_cancel = 1141506294;
        public static final int quickpass_confirm_bankcard = 1141506295;
        public static final int quickpass_confirm_btn_text = 1141506296;
        public static final int quickpass_confirm_certinfo = 1141506297;
        public static final int quickpass_confirm_content = 1141506298;
        public static final int quickpass_confirm_contract_line1 = 1141506299;
        public static final int quickpass_confirm_contract_line3 = 1141506300;
        public static final int quickpass_confirm_dialog_cancle = 1141506301;
        public static final int quickpass_confirm_dialog_stop = 1141506302;
        public static final int quickpass_confirm_mobilephone = 1141506304;
        public static final int quickpass_confirm_name = 1141506305;
        public static final int quickpass_confirm_sencond_content = 1141506306;
        public static final int quickpass_device_already_open_content = 1141506308;
        public static final int quickpass_device_already_open_tip_content1 = 1141506309;
        public static final int quickpass_device_already_open_tip_content2 = 1141506310;
        public static final int quickpass_device_already_open_tip_content3 = 1141506311;
        public static final int quickpass_device_already_open_tip_text = 1141506312;
        public static final int quickpass_device_already_open_title = 1141506313;
        public static final int quickpass_device_change_content = 1141506314;
        public static final int quickpass_device_change_content1 = 1141506315;
        public static final int quickpass_device_change_content2 = 1141506316;
        public static final int quickpass_device_change_content3 = 1141506317;
        public static final int quickpass_device_change_content4 = 1141506318;
        public static final int quickpass_device_change_tip = 1141506319;
        public static final int quickpass_functionstart_check_content = 1141506321;
        public static final int quickpass_functionstart_first_payment_content = 1141506322;
        public static final int quickpass_functionstart_history_content = 1141506323;
        public static final int quickpass_functionstart_main_content = 1141506324;
        public static final int quickpass_functionstart_second_content = 1141506325;
        public static final int quickpass_paycheck_forget = 1141506326;
        public static final int quickpass_paycheck_main_content = 1141506327;
        public static final int quickpass_paycheckmethod_title = 1141506329;
        public static final int quickpass_payment_order_content = 1141506330;
        public static final int quickpass_payment_order_second_content = 1141506331;
        public static final int quickpass_payment_order_tip_title = 1141506332;
        public static final int quickpass_quest = 1141506334;
        public static final int quickpass_reactivation_button_content = 1141506335;
        public static final int quickpass_reactivation_content = 1141506336;
        public static final int quickpass_reactivation_tip_text = 1141506337;
        public static final int quickpass_selectdefaultpayway_bottom_text = 1141506339;
        public static final int quickpass_selectdefaultpayway_title = 1141506340;
        public static final int quickpass_setnfc_back = 1141506341;
        public static final int quickpass_setnfc_button_text = 1141506342;
        public static final int quickpass_smsaction_append_text = 1141506343;
        public static final int quickpass_smsaction_button_actiondev = 1141506344;
        public static final int quickpass_smsaction_content = 1141506345;
        public static final int quickpass_smsaction_number = 1141506346;
        public static final int quickpass_smsaction_sencond_content = 1141506347;
        public static final int quickpass_smsaction_title = 1141506348;
        public static final int quickpass_smsnotreveived_content1 = 1141506350;
        public static final int quickpass_smsnotreveived_content2 = 1141506351;
        public static final int quickpass_smsnotreveived_content3 = 1141506352;
        public static final int quickpass_smsnotreveived_content4 = 1141506353;
        public static final int quickpass_smsnotreveived_content5 = 1141506354;
        public static final int quickpass_smsnotreveived_title = 1141506355;
        public static final int quickpass_stop_dev = 1141506356;
        public static final int quickpass_transaction_title = 1141506357;
        public static final int quickpass_tsm_downLoad_name = 1141506358;
        public static final int service_name = 1141506359;
        public static final int set_mobile_pay_pwd_success = 1141506360;
        public static final int set_mobile_pay_pwd_success_desc = 1141506361;
        public static final int small_free_pay_ok = 1141506362;
        public static final int sure = 1141506363;
        public static final int tip_cardholder_desc = 1141506365;
        public static final int tip_format_error_bankcard = 1141506366;
        public static final int tip_format_error_bankcard_cvv = 1141506367;
        public static final int tip_format_error_bankcard_user = 1141506368;
        public static final int tip_format_error_idcard = 1141506370;
        public static final int tip_format_error_login_password = 1141506371;
        public static final int tip_format_error_mobile = 1141506372;
        public static final int tip_format_error_password = 1141506373;
        public static final int tip_format_error_pay_password = 1141506374;
        public static final int tip_format_error_remark = 1141506375;
        public static final int tip_format_error_select_bankcard = 1141506376;
        public static final int tip_format_error_valid_date = 1141506377;
        public static final int tip_idcard = 1141506378;
        public static final int tip_idcard_desc = 1141506379;
        public static final int tip_mobile_desc = 1141506381;
        public static final int tip_ok = 1141506382;
        public static final int tip_security_num = 1141506383;
        public static final int tip_validate = 1141506384;
        public static final int txtCredits = 1141506385;
        public static final int yes = 1141506386;

        public static final int common_sms_resend = 1141506106;
        public static final int common_sms_send_click = 1141506108;
        public static final int net_error = 1141506268;
        public static final int quickpass_add_card_title = 1141506293;
        public static final int quickpass_confirm_title = 1141506307;
        public static final int quickpass_smsaction_url_text = 1141506349;
        public static final int quick_pass_version_internal = 1141506283;
        public static final int tip_cardholder = 1141506364;
        public static final int tip_mobile = 1141506380;
        public static final int cp_input_left_txt = 1141506146;
        public static final int quickpass_device_risk_title = 1141506320;
        public static final int tip_format_error_checkcode = 1141506369;
        public static final int common_loading = 1141506086;
        public static final int error_net_unconnect = 1141506153;
        public static final int cp_input_edit = 1141506145;
        public static final int cp_input_txt = 1141506148;
        public static final int quickpass_paycheck_title = 1141506328;
        public static final int quickpass_payment_order_title = 1141506333;
        public static final int quickpass_confirm_dialog_title = 1141506303;
        public static final int quickpass_reactivation_title = 1141506338;

        private string()
        {
        }
    }

    public static final class raw
    {


        public static final int jd = 1141440512;


        public static final int sound = 1141440513;

        private raw()
        {
        }
    }

    public static final class layout
    {


        public static final int activity_quickpass_lock = 1141374976;
        public static final int binner_image_view_layout = 1141374977;
        public static final int bracelet_nomor_dialog = 1141374978;
        public static final int common_error_fragment = 1141374979;
        public static final int cp_progressdialog = 1141374980;
        public static final int cp_title_popmenu = 1141374981;
        public static final int cp_title_popmenu_item = 1141374982;
        public static final int cp_toast = 1141374983;
        public static final int jdpay_browser_activity = 1141374984;
        public static final int jdpay_cp_dialog = 1141374985;
        public static final int jdpay_cp_lifepay_input = 1141374986;
        public static final int jdpay_cp_more_btn_dialog = 1141374987;
        public static final int jdpay_cp_sms_re_checkcode = 1141374988;
        public static final int jdpay_cp_title_bar = 1141374989;
        public static final int jdpay_quick_pass_cp_dialog = 1141374990;
        public static final int jdpay_security_keyboard_layout = 1141374991;
        public static final int jdpay_tip_consume_dialog = 1141374992;
        public static final int jdpay_tip_dialog = 1141374993;
        public static final int jdpay_webview = 1141374994;
        public static final int jdpay_webview_error_view = 1141374995;
        public static final int protocal_dialog_layout = 1141374996;
        public static final int protocal_list_item = 1141374997;
        public static final int quick_pass_add_card_error_dialog = 1141374998;
        public static final int quick_pass_tip_dialog = 1141374999;
        public static final int quickpass_add_card_to_pay_fragment = 1141375000;
        public static final int quickpass_adding_card_to_pay_fragment = 1141375001;
        public static final int quickpass_card_info_fragment = 1141375002;
        public static final int quickpass_confirminfo_fragment = 1141375003;
        public static final int quickpass_counter_activity = 1141375004;
        public static final int quickpass_cp_dialog = 1141375005;
        public static final int quickpass_function_activate_fragment = 1141375006;
        public static final int quickpass_function_activate_popview = 1141375007;
        public static final int quickpass_function_set_fragment_bottom = 1141375008;
        public static final int quickpass_function_set_fragment_item = 1141375009;
        public static final int quickpass_function_set_fragment_test = 1141375010;
        public static final int quickpass_image_layout = 1141375011;
        public static final int quickpass_load_fragment = 1141375012;
        public static final int quickpass_paycheck_fragment = 1141375013;
        public static final int quickpass_payment_order_list_item = 1141375014;
        public static final int quickpass_paymentorder_fragment = 1141375015;
        public static final int quickpass_reactivation_fragment = 1141375016;
        public static final int quickpass_risk_face_fragment = 1141375017;
        public static final int quickpass_selectdefaultpayway_fragment = 1141375018;
        public static final int quickpass_selectdefaultpayway_list_item = 1141375019;
        public static final int quickpass_sms_risk_fragment = 1141375020;
        public static final int quickpass_smsnotreveived_fragment = 1141375021;
        public static final int quickpass_start_fragment = 1141375022;
        public static final int quickpass_tip_dialog = 1141375023;
        public static final int quickpass_titlebar = 1141375024;
        public static final int quickpass_toast_layout = 1141375025;
        public static final int quickpass_tsm_dialog_layout = 1141375026;
        public static final int quickpass_tsm_download_unionpay_layout = 1141375027;
        public static final int tsm_advance_binnerview_xml = 1141375028;

        private layout()
        {
        }
    }

    public static final class id
    {


        public static final int auto_focus = 1141309468;
        public static final int botoom = 1141309472;
        public static final int bottom = 1141309473;
        public static final int bottom_layout = 1141309474;
        public static final int bottom_logo = 1141309475;
        public static final int btn_close = 1141309481;
        public static final int btn_layout = 1141309483;
        public static final int btn_layout_3 = 1141309484;
        public static final int center_vertical = 1141309493;
        public static final int check_card_frame = 1141309494;
        public static final int clickRemove = 1141309495;
        public static final int confirm_certinfo_layout = 1141309497;
        public static final int confirm_mobilephone_layout = 1141309498;
        public static final int confirm_name_layout = 1141309499;
        public static final int cp_input_account = 1141309500;
        public static final int cp_input_address = 1141309501;
        public static final int cp_input_amount = 1141309502;
        public static final int cp_input_bankcard = 1141309503;
        public static final int cp_input_combox_jd = 1141309504;
        public static final int cp_input_combox_wy = 1141309505;
        public static final int cp_input_contact = 1141309506;
        public static final int cp_input_cvv = 1141309507;
        public static final int cp_input_idcard = 1141309508;
        public static final int cp_input_name = 1141309509;
        public static final int cp_input_phone = 1141309510;
        public static final int cp_input_pwd = 1141309511;
        public static final int cp_input_pwd_login = 1141309512;
        public static final int cp_input_pwd_pay = 1141309513;
        public static final int cp_input_remark = 1141309514;
        public static final int cp_input_validdate = 1141309515;
        public static final int decode = 1141309517;
        public static final int decode_failed = 1141309518;
        public static final int decode_succeeded = 1141309519;
        public static final int downLoad = 1141309520;
        public static final int encode_failed = 1141309523;
        public static final int encode_succeeded = 1141309524;
        public static final int flingRemove = 1141309526;
        public static final int focus_success = 1141309527;
        public static final int frame_layout_quick_face_risk = 1141309528;
        public static final int frame_layout_quick_pass_open = 1141309529;
        public static final int gridview = 1141309530;
        public static final int img_action = 1141309532;
        public static final int img_drag = 1141309536;
        public static final int img_success_pos = 1141309542;
        public static final int jdpay_card_info_btn = 1141309547;
        public static final int jdpay_counter_full_sms_scrollview = 1141309548;
        public static final int jdpay_lay_up_btn = 1141309555;
        public static final int line = 1141309585;
        public static final int my_coupon_id = 1141309592;
        public static final int onDown = 1141309593;
        public static final int onLongPress = 1141309594;
        public static final int onMove = 1141309595;
        public static final int quickpass_loading_logo = 1141309611;
        public static final int quit = 1141309614;
        public static final int restart_preview = 1141309615;
        public static final int return_scan_result = 1141309616;
        public static final int right = 1141309617;
        public static final int scrollview = 1141309619;
        public static final int selected_view = 1141309625;
        public static final int tag_ccr_repay_record_info = 1141309631;
        public static final int tag_tradeinfo = 1141309632;
        public static final int txt_action = 1141309664;
        public static final int txt_refresh_net = 1141309673;
        public static final int txt_title = 1141309676;
        public static final int view_splider = 1141309680;

        public static final int top_Layout = 1141309639;
        public static final int btn_top = 1141309492;
        public static final int layout_custom = 1141309575;
        public static final int txt_msg = 1141309670;
        public static final int layout_top = 1141309581;
        public static final int layout_account = 1141309568;
        public static final int input_tip = 1141309546;
        public static final int jdpay_cpdialog_btn_back = 1141309549;
        public static final int title = 1141309634;
        public static final int title_back = 1141309635;
        public static final int tv_show = 1141309656;
        public static final int title_content = 1141309636;
        public static final int layout_button = 1141309572;
        public static final int tv_content = 1141309643;
        public static final int title_layout = 1141309637;
        public static final int btn_left = 1141309485;
        public static final int text = 1141309633;
        public static final int loadingImageView = 1141309589;
        public static final int listView = 1141309586;
        public static final int webview = 1141309682;
        public static final int jdpay_fragment_container = 1141309552;
        public static final int webview_errorview = 1141309683;
        public static final int tv_bottom = 1141309642;
        public static final int jdpay_function_set_btn = 1141309554;
        public static final int jdpay_quick_pass_start_market_txt = 1141309557;
        public static final int show_protocal_list = 1141309627;
        public static final int jdpay_transaction_record_btn = 1141309565;
        public static final int protocal_list_back = 1141309603;
        public static final int img_right = 1141309539;
        public static final int jdpay_tip_dialog_ok = 1141309564;
        public static final int layout_root = 1141309578;
        public static final int layout_logo = 1141309577;
        public static final int quickpass_selectdefaultpayway_back = 1141309613;
        public static final int img_back = 1141309533;
        public static final int binner_image = 1141309470;
        public static final int sms = 1141309628;
        public static final int tv_showinfo = 1141309661;
        public static final int tv_forget = 1141309646;
        public static final int jdpay_quick_pass_to_open = 1141309558;
        public static final int img_marketing = 1141309538;
        public static final int quickpass_mycoupon_btn = 1141309612;
        public static final int select_default_payway_item_logo = 1141309622;
        public static final int img_tip = 1141309543;
        public static final int dynimicLayout = 1141309521;
        public static final int marketing_layout = 1141309590;
        public static final int img_right_title = 1141309540;
        public static final int tv_payname = 1141309651;
        public static final int tv_sub_title = 1141309662;
        public static final int layout_bottom_tip = 1141309571;
        public static final int edit_sms_checkcode = 1141309522;
        public static final int view_divider_line = 1141309678;
        public static final int menu_more = 1141309591;
        public static final int start_title = 1141309630;
        public static final int img_show = 1141309541;
        public static final int security_title_layout = 1141309621;
        public static final int txt_right_title = 1141309674;
        public static final int btn_action = 1141309477;
        public static final int btn_exit = 1141309482;
        public static final int txt_main_title = 1141309669;
        public static final int layout_base = 1141309569;
        public static final int btn_account = 1141309476;
        public static final int btn_sms_send = 1141309491;
        public static final int jdpay_frequently_asked_questions_btn = 1141309553;
        public static final int layout_webview = 1141309583;
        public static final int confirm_bankcard_layout = 1141309496;
        public static final int layout_bottom = 1141309570;
        public static final int payment_order_item_text = 1141309598;
        public static final int select_default_payway_item_main_text = 1141309623;
        public static final int title_text = 1141309638;
        public static final int layout_title = 1141309580;
        public static final int quick_pass_start_web_view = 1141309605;
        public static final int tv_pos_tip = 1141309652;
        public static final int layout_show_img_tip = 1141309579;
        public static final int txt_describe_tip = 1141309665;
        public static final int popup_view_cont = 1141309601;
        public static final int txt_tip = 1141309675;
        public static final int txt_openProtocol = 1141309671;
        public static final int btn_cancel = 1141309480;
        public static final int btn_quick_face_risk = 1141309487;
        public static final int img_close = 1141309535;
        public static final int tv_mobile = 1141309649;
        public static final int tv_main_content = 1141309647;
        public static final int btn_right = 1141309488;
        public static final int txt_protocal_title = 1141309672;
        public static final int security_keyboard = 1141309620;
        public static final int sms_tip = 1141309629;
        public static final int show_payway_list = 1141309626;
        public static final int jdpay_sdk_browser_title_view = 1141309562;
        public static final int input_container = 1141309544;
        public static final int img_card = 1141309534;
        public static final int web_main = 1141309681;
        public static final int binner_viewpager = 1141309471;
        public static final int payment_order_item_logo = 1141309597;
        public static final int select_default_payway_item_second_text = 1141309624;
        public static final int jdpay_quick_pass_right_away_open = 1141309556;
        public static final int launch_product_query = 1141309567;
        public static final int avtivation_icon = 1141309469;
        public static final int img_left = 1141309537;
        public static final int jdpay_cpdialog_btn_cancel = 1141309550;
        public static final int tv_url = 1141309663;
        public static final int pic = 1141309600;
        public static final int layout_cpdialog = 1141309574;
        public static final int txt_title_tip = 1141309677;
        public static final int jdpay_cpdialog_btn_ok = 1141309551;

        public static final int btn_add_card_to_pay = 1141309478;
        public static final int btn_bottom = 1141309479;
        public static final int btn_open = 1141309486;
        public static final int btn_send = 1141309489;
        public static final int btn_set_nfc = 1141309490;
        public static final int cp_keyboard_view = 1141309516;
        public static final int face_title = 1141309525;
        public static final int id_tv_loadingmsg = 1141309531;
        public static final int input_mobile_paypwd = 1141309545;
        public static final int jdpay_sdk_browser_title_back = 1141309559;
        public static final int jdpay_sdk_browser_title_close = 1141309560;
        public static final int jdpay_sdk_browser_title_txt = 1141309561;
        public static final int jdpay_sms_edit_layout = 1141309563;
        public static final int jdpay_web_internal = 1141309566;
        public static final int layout_counter_bg = 1141309573;
        public static final int layout_error = 1141309576;
        public static final int layout_view = 1141309582;
        public static final int left = 1141309584;
        public static final int list_item = 1141309587;
        public static final int list_show = 1141309588;
        public static final int pager = 1141309596;
        public static final int pb_progress = 1141309599;
        public static final int progressbar_internal = 1141309602;
        public static final int quick_pass_function_activte_web_view = 1141309604;
        public static final int quickpass_add_card_to_pay_title = 1141309606;
        public static final int quickpass_card_info_title = 1141309607;
        public static final int quickpass_card_info_title_linear_layout = 1141309608;
        public static final int quickpass_function_activate_title = 1141309609;
        public static final int quickpass_function_set_title = 1141309610;
        public static final int root_layout = 1141309618;
        public static final int tv_account = 1141309640;
        public static final int tv_amount = 1141309641;
        public static final int tv_discounted_price = 1141309644;
        public static final int tv_first_content = 1141309645;
        public static final int tv_main_title = 1141309648;
        public static final int tv_original_price = 1141309650;
        public static final int tv_progress = 1141309653;
        public static final int tv_second_content = 1141309654;
        public static final int tv_second_title = 1141309655;
        public static final int tv_show_bankcard = 1141309657;
        public static final int tv_show_certid = 1141309658;
        public static final int tv_show_mobilephone = 1141309659;
        public static final int tv_show_name = 1141309660;
        public static final int txt_describe_tip1 = 1141309666;
        public static final int txt_describe_tip2 = 1141309667;
        public static final int txt_describe_tip3 = 1141309668;
        public static final int view_line = 1141309679;

        private id()
        {
        }
    }

    public static final class drawable
    {


        public static final int circle = 1141243908;
        public static final int common_ic_arrow_down = 1141243916;
        public static final int common_rightbtn_bg = 1141243927;
        public static final int common_round_white_bg = 1141243928;
        public static final int common_main_btn_bg = 1141243924;
        public static final int common_select_arrow = 1141243929;
        public static final int cp_btn_bottom_light_bg = 1141243930;
        public static final int cp_btn_left_light_bg = 1141243931;
        public static final int cp_btn_right_light_bg = 1141243932;
        public static final int cp_dialog_bg = 1141243933;
        public static final int cp_key_space = 1141243937;
        public static final int cp_loading_bg = 1141243938;
        public static final int cp_quickpass_dialog_bg = 1141243939;
        public static final int custom_progress_primary = 1141243940;
        public static final int error_net_ic = 1141243942;
        public static final int icon_transparent = 1141243943;
        public static final int jdpay_btn_keyboard_key = 1141243945;
        public static final int jdpay_normal_key = 1141243961;
        public static final int jdpay_normal_key_hl = 1141243962;
        public static final int jdpay_pwd_input_bg = 1141243963;
        public static final int jdpay_security_keybord_icon_close = 1141243966;
        public static final int jdpay_select_icon_blue = 1141243967;
        public static final int jdpay_set_pop_view = 1141243968;
        public static final int jdpay_webview_progress_bg = 1141243971;
        public static final int loading = 1141243973;
        public static final int main_ic_menu_alert = 1141243976;
        public static final int password_icon_hide = 1141243977;
        public static final int pay_bg_actionbar_normal = 1141243979;
        public static final int quick_pass_change_device = 1141243986;
        public static final int quickpass_button_rec_bg = 1141243995;
        public static final int quickpass_icon_back = 1141243999;
        public static final int quickpass_load_logo = 1141244000;
        public static final int quickpass_loading_bg = 1141244001;
        public static final int quickpass_mycoupon_icon = 1141244004;
        public static final int quickpass_pos_button_bg = 1141244005;
        public static final int quickpass_sms_border = 1141244011;
        public static final int quickpass_sms_btn_bg = 1141244012;
        public static final int quickpass_toast_bg = 1141244014;
        public static final int tip_info_icon = 1141244020;
        public static final int jdpay_cp_btn_right_light_bg = 1141243953;
        public static final int quickpass_face_risk_btn_background = 1141243998;

        public static final int advcance_binner_dot = 1141243904;
        public static final int advcance_binner_select_dot = 1141243905;
        public static final int binner_left = 1141243906;
        public static final int binner_right = 1141243907;
        public static final int common_btn_bg_disabled = 1141243909;
        public static final int common_btn_left_disabled = 1141243910;
        public static final int common_btn_left_normal = 1141243911;
        public static final int common_btn_left_pressed = 1141243912;
        public static final int common_btn_right_disabled = 1141243913;
        public static final int common_btn_right_normal = 1141243914;
        public static final int common_btn_right_pressed = 1141243915;
        public static final int common_ic_del_normal = 1141243917;
        public static final int common_leftbtn_bg = 1141243918;
        public static final int common_lightbtn_bg = 1141243919;
        public static final int common_lightbtn_bg_disabled = 1141243920;
        public static final int common_lightbtn_bg_normal = 1141243921;
        public static final int common_lightbtn_bg_pressed = 1141243922;
        public static final int common_list_main_without_border = 1141243923;
        public static final int common_main_btn_bg_normal = 1141243925;
        public static final int common_main_btn_bg_pressed = 1141243926;
        public static final int cp_key_delete = 1141243934;
        public static final int cp_key_shift = 1141243935;
        public static final int cp_key_shift_upper = 1141243936;
        public static final int delete_progress_pd = 1141243941;
        public static final int jd1_server = 1141243944;
        public static final int jdpay_common_float_btn_bg = 1141243946;
        public static final int jdpay_common_float_btn_bg_normal = 1141243947;
        public static final int jdpay_common_float_btn_bg_pressed = 1141243948;
        public static final int jdpay_common_secondarybtn_bg = 1141243949;
        public static final int jdpay_common_secondarybtn_bg_normal = 1141243950;
        public static final int jdpay_common_secondarybtn_bg_pressed = 1141243951;
        public static final int jdpay_cp_btn_left_light_bg = 1141243952;
        public static final int jdpay_cp_dialog_bg = 1141243954;
        public static final int jdpay_frequently_asked_questions = 1141243955;
        public static final int jdpay_function_set = 1141243956;
        public static final int jdpay_icon_back = 1141243957;
        public static final int jdpay_icon_cancel = 1141243958;
        public static final int jdpay_icon_cancel_black = 1141243959;
        public static final int jdpay_icon_channellogo = 1141243960;
        public static final int jdpay_quickpass_start_fragment_title = 1141243964;
        public static final int jdpay_security_keybord_icon = 1141243965;
        public static final int jdpay_tableview_item_bg = 1141243969;
        public static final int jdpay_transaction_record = 1141243970;
        public static final int jdpay_webview_progressbar_drawable = 1141243972;
        public static final int loading_point_dark = 1141243974;
        public static final int loading_point_light = 1141243975;
        public static final int password_icon_show = 1141243978;
        public static final int pay_bg_actionbar_pressed = 1141243980;
        public static final int protocal_cancel_btn_bg = 1141243981;
        public static final int pwd_input_bg = 1141243982;
        public static final int quick_function_start_menu_more = 1141243983;
        public static final int quick_pass_add_card_error_dialog_bg = 1141243984;
        public static final int quick_pass_add_card_fail_dialog_url = 1141243985;
        public static final int quick_payment_order_right_icon = 1141243987;
        public static final int quick_risk_face_fail = 1141243988;
        public static final int quick_risk_face_normal = 1141243989;
        public static final int quick_risk_face_success = 1141243990;
        public static final int quickpass_add_card_error_btn_bg = 1141243991;
        public static final int quickpass_bottom_close = 1141243992;
        public static final int quickpass_browser_title_close = 1141243993;
        public static final int quickpass_btn_background = 1141243994;
        public static final int quickpass_download_bottom_pic = 1141243996;
        public static final int quickpass_download_top_pic = 1141243997;
        public static final int quickpass_loading_point_dark = 1141244002;
        public static final int quickpass_loading_point_light = 1141244003;
        public static final int quickpass_pos_card_success = 1141244006;
        public static final int quickpass_pos_fail_icon = 1141244007;
        public static final int quickpass_pos_loading_icon = 1141244008;
        public static final int quickpass_pos_success_icon = 1141244009;
        public static final int quickpass_selectdefaultpayway_list_item_selector = 1141244010;
        public static final int quickpass_start_fragment_btn_background = 1141244013;
        public static final int quickpass_toast_icon = 1141244015;
        public static final int quickpass_tsm_red_dialog = 1141244016;
        public static final int quickpass_tsm_white_dialog = 1141244017;
        public static final int sms_tip = 1141244018;
        public static final int spliter = 1141244019;
        public static final int title_action_more = 1141244021;
        public static final int title_menu_bg = 1141244022;
        public static final int toast_bg = 1141244023;
        public static final int tsm_dialog_bg = 1141244024;
        public static final int wheel_val = 1141244025;

        private drawable()
        {
        }
    }

    public static final class dimen
    {


        public static final int activity_horizontal_margin = 1141178368;
        public static final int activity_vertical_margin = 1141178369;
        public static final int feedback_margin_top_hight = 1141178418;
        public static final int change_height = 1141178381;
        public static final int cp_widget_height = 1141178406;
        public static final int header_footer_top_bottom_padding = 1141178420;
        public static final int maigin_v_tip_small = 1141178467;
        public static final int tab_bar_textsize = 1141178529;
        public static final int jdpay_margin_h_small = 1141178446;
        public static final int layout_height_large = 1141178458;
        public static final int padding_middle = 1141178493;
        public static final int margin_h_extreme_small = 1141178473;
        public static final int tip_bg_height_middle = 1141178531;
        public static final int padding_small = 1141178494;
        public static final int change_width = 1141178385;
        public static final int padding_input_edit = 1141178489;
        public static final int change_distance = 1141178380;
        public static final int padding_edit = 1141178488;
        public static final int size_large = 1141178515;
        public static final int divider_line_height = 1141178412;
        public static final int amount_int_middle = 1141178372;
        public static final int simple_picker_sighting_height = 1141178513;
        public static final int jdpay_margin_h_xlarge = 1141178447;
        public static final int change_text = 1141178384;
        public static final int margin_h_small = 1141178476;
        public static final int simple_picker_content_height = 1141178511;
        public static final int amount_dot_small = 1141178371;
        public static final int padding_line = 1141178492;
        public static final int padding_xmiddle = 1141178495;
        public static final int jdpay_padding_large = 1141178453;
        public static final int padding_left_input_edit = 1141178491;
        public static final int jdpay_margin_h_middle = 1141178445;
        public static final int margin_h_xsmall = 1141178478;
        public static final int layout_height_middle = 1141178460;
        public static final int jdpay_layout_width_small = 1141178436;
        public static final int margin_v_tip = 1141178484;
        public static final int jdpay_margin_h_xmiddle = 1141178448;
        public static final int jdpay_titlebar_width_avage = 1141178455;
        public static final int main_quick_app_width = 1141178470;
        public static final int margin_v_middle = 1141178482;
        public static final int margin_v_huge = 1141178480;
        public static final int jdpay_padding_middle = 1141178454;
        public static final int tab_bar_height = 1141178528;
        public static final int margin_w_left = 1141178486;
        public static final int margin_h_xlarge = 1141178477;
        public static final int jdpay_margin_h_extrame_small = 1141178443;
        public static final int margin_v_small = 1141178483;
        public static final int margin_v_xhuge = 1141178485;
        public static final int margin_v_large = 1141178481;
        public static final int jdpay_new_user_create_success_height = 1141178450;
        public static final int jdpay_new_user_create_success_width_and_height = 1141178451;
        public static final int margin_h_list = 1141178475;

        public static final int amount_dot_middle = 1141178370;
        public static final int amount_int_small = 1141178373;
        public static final int amount_pad_bottom_middle = 1141178374;
        public static final int amount_pad_bottom_small = 1141178375;
        public static final int border_size = 1141178376;
        public static final int cash_hight = 1141178377;
        public static final int cash_padding_left = 1141178378;
        public static final int cash_withdraw_title_margin_top = 1141178379;
        public static final int change_radio = 1141178382;
        public static final int change_strick = 1141178383;
        public static final int circle_large_text = 1141178386;
        public static final int circle_mini_text = 1141178387;
        public static final int circle_rect_distance = 1141178388;
        public static final int circle_rect_height = 1141178389;
        public static final int circle_rect_width = 1141178390;
        public static final int circle_text = 1141178391;
        public static final int circle_text_digital = 1141178392;
        public static final int common_btn_height = 1141178393;
        public static final int common_btn_margin_top = 1141178394;
        public static final int common_title_height = 1141178395;
        public static final int common_title_img_height = 1141178396;
        public static final int common_title_img_width = 1141178397;
        public static final int counter_height = 1141178398;
        public static final int counter_height_check_loading = 1141178399;
        public static final int counter_item = 1141178400;
        public static final int counter_item_bottom_gap = 1141178401;
        public static final int counter_item_gap = 1141178402;
        public static final int counter_item_height = 1141178403;
        public static final int counter_item_width = 1141178404;
        public static final int counter_mode_width = 1141178405;
        public static final int cycle_play_dot_hight = 1141178407;
        public static final int cycle_play_viewpage_hight = 1141178408;
        public static final int default_circle_width = 1141178409;
        public static final int dialog_model_btn_height = 1141178410;
        public static final int dialog_model_btn_margin = 1141178411;
        public static final int drawer_h_padding = 1141178413;
        public static final int drawer_header_size = 1141178414;
        public static final int drawer_item_height = 1141178415;
        public static final int drawer_main_text = 1141178416;
        public static final int feedback_content_hight = 1141178417;
        public static final int footer_logo_margin = 1141178419;
        public static final int image_header = 1141178421;
        public static final int image_icon = 1141178422;
        public static final int image_large = 1141178423;
        public static final int image_middle = 1141178424;
        public static final int image_normal = 1141178425;
        public static final int image_small = 1141178426;
        public static final int image_small_2 = 1141178427;
        public static final int image_tiny = 1141178428;
        public static final int image_xlarge = 1141178429;
        public static final int japay_titlebar_width_sub = 1141178430;
        public static final int jdpay_counter_item = 1141178431;
        public static final int jdpay_counter_margin_top_main = 1141178432;
        public static final int jdpay_coupon_list_line_margin = 1141178433;
        public static final int jdpay_detail_height = 1141178434;
        public static final int jdpay_image_small = 1141178435;
        public static final int jdpay_loading_heigth = 1141178437;
        public static final int jdpay_loading_layout_marginTop = 1141178438;
        public static final int jdpay_loading_margin = 1141178439;
        public static final int jdpay_loading_text_size = 1141178440;
        public static final int jdpay_loading_width = 1141178441;
        public static final int jdpay_margin_cell = 1141178442;
        public static final int jdpay_margin_h_large = 1141178444;
        public static final int jdpay_margin_h_xsmall = 1141178449;
        public static final int jdpay_option_item = 1141178452;
        public static final int key_height = 1141178456;
        public static final int layout_display_board_height = 1141178457;
        public static final int layout_height_list_title = 1141178459;
        public static final int layout_height_small = 1141178461;
        public static final int layout_width_large = 1141178462;
        public static final int layout_width_middle = 1141178463;
        public static final int linespacing_middle = 1141178464;
        public static final int linespacing_small = 1141178465;
        public static final int list_item_height = 1141178466;
        public static final int main_app_layout = 1141178468;
        public static final int main_banner_layout = 1141178469;
        public static final int main_tab_bar_padding = 1141178471;
        public static final int margin_dialog_top = 1141178472;
        public static final int margin_h_huge = 1141178474;
        public static final int margin_page_control = 1141178479;
        public static final int menu_item_high = 1141178487;
        public static final int padding_input_edit_small = 1141178490;
        public static final int padding_xsmall = 1141178496;
        public static final int padding_xxsmall = 1141178497;
        public static final int quickpass_confirm_textsize = 1141178498;
        public static final int quickpass_titlebar_height = 1141178499;
        public static final int quickpass_titlebar_marginleft = 1141178500;
        public static final int quickpass_titlebar_text_height = 1141178501;
        public static final int quickpass_titlebar_text_marginleft = 1141178502;
        public static final int quickpass_titlebar_text_size = 1141178503;
        public static final int quickpass_titlebar_text_width = 1141178504;
        public static final int result_large = 1141178505;
        public static final int result_middle = 1141178506;
        public static final int result_small = 1141178507;
        public static final int risk_face_pic_normal = 1141178508;
        public static final int risk_face_pic_suc_and_fail = 1141178509;
        public static final int shadow_width = 1141178510;
        public static final int simple_picker_min_width = 1141178512;
        public static final int size_asset_word = 1141178514;
        public static final int size_large_1 = 1141178516;
        public static final int size_large_amount = 1141178517;
        public static final int size_middle = 1141178518;
        public static final int size_small = 1141178519;
        public static final int size_word = 1141178520;
        public static final int size_xlarge = 1141178521;
        public static final int size_xlarge_1 = 1141178522;
        public static final int size_xmiddle = 1141178523;
        public static final int size_xsmall = 1141178524;
        public static final int size_xxlarge = 1141178525;
        public static final int size_xxxlarge = 1141178526;
        public static final int slidingmenu_offset = 1141178527;
        public static final int table_cell_title_width = 1141178530;
        public static final int title_high = 1141178532;
        public static final int toast_y_offset = 1141178533;
        public static final int transfer_amount_height = 1141178534;
        public static final int txt_linespace = 1141178535;
        public static final int wallet_content_height = 1141178536;
        public static final int wallet_header_size = 1141178537;

        private dimen()
        {
        }
    }

    public static final class color
    {


        public static final int base_end_color_default = 1141112832;
        public static final int base_end_color_pressed = 1141112833;
        public static final int base_start_color_default = 1141112834;
        public static final int base_start_color_pressed = 1141112835;
        public static final int bg_deep = 1141112836;
        public static final int bg_gray = 1141112837;
        public static final int bg_guide = 1141112838;
        public static final int bg_main = 1141112839;
        public static final int bg_menu = 1141112840;
        public static final int bg_pressed = 1141112841;
        public static final int bg_white = 1141112842;
        public static final int bill_tableview_text_color = 1141112843;
        public static final int black = 1141112844;
        public static final int blue = 1141112845;
        public static final int color_error = 1141112846;
        public static final int color_login = 1141112847;
        public static final int color_right = 1141112848;
        public static final int color_tip = 1141112849;
        public static final int color_title_bg = 1141112850;
        public static final int color_txt_tip = 1141112851;
        public static final int common_bg = 1141112852;
        public static final int common_bg_bright = 1141112853;
        public static final int common_bg_line = 1141112854;
        public static final int common_bg_transparent = 1141112855;
        public static final int common_btn_sms = 1141112856;
        public static final int common_enable_gray = 1141112857;
        public static final int common_horizontal = 1141112858;
        public static final int common_list_header_bg = 1141112859;
        public static final int common_list_main_withoutborder = 1141112860;
        public static final int common_main_black = 1141112861;
        public static final int common_main_color = 1141112862;
        public static final int common_main_color_blue = 1141112863;
        public static final int common_main_color_red = 1141112864;
        public static final int common_main_dark_color = 1141112865;
        public static final int common_main_dark_color_blue = 1141112866;
        public static final int common_main_dark_color_red = 1141112867;
        public static final int common_main_gray = 1141112868;
        public static final int common_main_gray_1 = 1141112869;
        public static final int common_main_gray_2 = 1141112870;
        public static final int common_main_white = 1141112871;
        public static final int common_text_color = 1141112872;
        public static final int common_title_bg = 1141112873;
        public static final int common_title_txt = 1141112874;
        public static final int counter_grid_bg = 1141112875;
        public static final int counter_item_text_disable = 1141112876;
        public static final int counter_item_text_normal = 1141112877;
        public static final int cp_text_main_color = 1141112878;
        public static final int divider_common = 1141112879;
        public static final int exit_bg_active = 1141112880;
        public static final int gray = 1141112881;
        public static final int hint = 1141112882;
        public static final int hyperlinks_second = 1141112883;
        public static final int jdpay_bg_content = 1141112884;
        public static final int jdpay_combination_promotion = 1141112885;
        public static final int jdpay_common_main_btn_txt = 1141112886;
        public static final int jdpay_common_secondary_btn_txt = 1141112887;
        public static final int jdpay_counter_main_color = 1141112888;
        public static final int jdpay_fail_red = 1141112889;
        public static final int jdpay_free_activity_backgroup = 1141112890;
        public static final int jdpay_free_check_text = 1141112891;
        public static final int jdpay_key_bg = 1141112892;
        public static final int jdpay_key_light_bg = 1141112893;
        public static final int jdpay_key_text = 1141112894;
        public static final int jdpay_line_divide = 1141112895;
        public static final int jdpay_loading_text_color = 1141112896;
        public static final int jdpay_new_user_create_success = 1141112897;
        public static final int jdpay_option_press = 1141112898;
        public static final int jdpay_pay_combination_by_installment = 1141112899;
        public static final int jdpay_security_keyboard_devider = 1141112900;
        public static final int jdpay_sms_check_bg = 1141112901;
        public static final int jdpay_sms_check_txt = 1141112902;
        public static final int jdpay_sms_main_txt = 1141112903;
        public static final int jdpay_success_green = 1141112904;
        public static final int jdpay_success_laber_txt = 1141112905;
        public static final int jdpay_txt_duration_common = 1141112906;
        public static final int jdpay_txt_main = 1141112907;
        public static final int jdpay_txt_secondary = 1141112908;
        public static final int jdpay_txt_use_desc = 1141112909;
        public static final int jdpay_webview_progress_bg = 1141112910;
        public static final int layout_bg_drawer = 1141112911;
        public static final int layout_bg_drawer_item = 1141112912;
        public static final int light = 1141112913;
        public static final int line_divide = 1141112914;
        public static final int line_normal = 1141112915;
        public static final int line_pressed = 1141112916;
        public static final int line_transefer = 1141112917;
        public static final int listview_divider = 1141112918;
        public static final int menu_bg_normal = 1141112919;
        public static final int menu_line = 1141112920;
        public static final int menu_state_red_normal = 1141112921;
        public static final int menu_state_red_pressed = 1141112922;
        public static final int menu_txt_normal = 1141112923;
        public static final int menu_txt_selected = 1141112924;
        public static final int page_indicator_dot_focused = 1141112925;
        public static final int page_indicator_dot_normal = 1141112926;
        public static final int pay_bg_content = 1141112927;
        public static final int pay_bg_list_pressed = 1141112928;
        public static final int pay_bg_main = 1141112929;
        public static final int pay_bg_message = 1141112930;
        public static final int pay_main_line = 1141112931;
        public static final int pay_main_normal = 1141112932;
        public static final int pay_txt_amount = 1141112933;
        public static final int pay_txt_hint = 1141112934;
        public static final int pay_txt_link = 1141112935;
        public static final int pay_txt_main = 1141112936;
        public static final int pay_txt_second = 1141112937;
        public static final int pay_txt_title = 1141112938;
        public static final int pay_txt_title_unenable = 1141112939;
        public static final int pay_txt_unenable = 1141112940;
        public static final int possible_result_points = 1141112941;
        public static final int quick_pass_common_bg = 1141112942;
        public static final int quickpass_activation_text_line1_color = 1141112943;
        public static final int quickpass_button_color = 1141112944;
        public static final int quickpass_confirm_btn_text_color = 1141112945;
        public static final int quickpass_confirm_btn_text_url_color = 1141112946;
        public static final int quickpass_confirm_url_text_color = 1141112947;
        public static final int quickpass_disable_button_color = 1141112948;
        public static final int quickpass_download_widget_gray = 1141112949;
        public static final int quickpass_loading_bg_color = 1141112950;
        public static final int quickpass_selectdefaultpayway_background_color = 1141112951;
        public static final int quickpass_selectdefaultpayway_list_item_main_text_color = 1141112952;
        public static final int quickpass_selectdefaultpayway_list_item_second_text_color = 1141112953;
        public static final int quickpass_selectdefaultpayway_selected_background_color = 1141112954;
        public static final int quickpass_selectdefaultpayway_unselected_background_color = 1141112955;
        public static final int quickpass_sms_re_activation_down_color = 1141112956;
        public static final int quickpass_sms_re_activation_up_color = 1141112957;
        public static final int quickpass_smsaction_buttom_color = 1141112958;
        public static final int quickpass_smsaction_buttom_press_color = 1141112959;
        public static final int quickpass_smsaction_forgotpassword_color = 1141112960;
        public static final int quickpass_smsaction_smsbutton_color = 1141112961;
        public static final int quickpass_start_backcolor = 1141112962;
        public static final int quickpass_start_fragment_color = 1141112963;
        public static final int quickpass_start_line = 1141112964;
        public static final int quickpass_start_name_color = 1141112965;
        public static final int quickpass_start_second_text_color = 1141112966;
        public static final int quickpass_start_text_color = 1141112967;
        public static final int quickpass_title_color = 1141112968;
        public static final int quickpass_title_text_color = 1141112969;
        public static final int quickpass_tranctionrecord_paystatue_color = 1141112970;
        public static final int red = 1141112971;
        public static final int result_view = 1141112972;
        public static final int rounded_container_border = 1141112973;
        public static final int scan_order_txt = 1141112974;
        public static final int security_realname_bg = 1141112975;
        public static final int setHead = 1141112976;
        public static final int sms_btn_text_color = 1141112977;
        public static final int status_bar_bg = 1141112978;
        public static final int tab_bar_textcolor_active = 1141112979;
        public static final int tab_bar_textcolor_normal = 1141112980;
        public static final int tableview_item_des_color = 1141112981;
        public static final int tableview_item_title_color = 1141112982;
        public static final int tabview_text = 1141112983;
        public static final int text_color_default = 1141112984;
        public static final int text_color_pressed = 1141112985;
        public static final int tip_bottom_line = 1141112986;
        public static final int transparent_background = 1141112987;
        public static final int transparent_black = 1141112988;
        public static final int transparent_black_deep = 1141112989;
        public static final int transparent_black_light = 1141112990;
        public static final int transparent_black_light1 = 1141112991;
        public static final int transparent_five_black = 1141112992;
        public static final int transparent_white = 1141112993;
        public static final int transparent_white_half = 1141112994;
        public static final int txt_amount = 1141112995;
        public static final int txt_disable = 1141112996;
        public static final int txt_first_title = 1141112997;
        public static final int txt_highlight = 1141112998;
        public static final int txt_hyperlinks = 1141112999;
        public static final int txt_income = 1141113000;
        public static final int txt_kuang_edit = 1141113001;
        public static final int txt_main = 1141113002;
        public static final int txt_main_normal = 1141113003;
        public static final int txt_main_pressed = 1141113004;
        public static final int txt_outlay = 1141113005;
        public static final int txt_secondary = 1141113006;
        public static final int txt_title = 1141113007;
        public static final int txt_title_light = 1141113008;
        public static final int txt_title_transfer = 1141113009;
        public static final int txt_title_weak = 1141113010;
        public static final int txt_warnning = 1141113011;
        public static final int txt_white = 1141113012;
        public static final int viewfinder_frame = 1141113013;
        public static final int viewfinder_laser = 1141113014;
        public static final int viewfinder_mask = 1141113015;
        public static final int weak = 1141113016;
        public static final int welcome = 1141113017;
        public static final int white = 1141113018;
        public static final int wpay = 1141113019;

        private color()
        {
        }
    }

    public static final class attr
    {
        public static final int click_remove_id = 1141047296;
        public static final int collapsed_height = 1141047297;
        public static final int drag_enabled = 1141047298;
        public static final int drag_handle_id = 1141047299;
        public static final int drag_scroll_start = 1141047300;
        public static final int drag_start_mode = 1141047301;
        public static final int drop_animation_duration = 1141047302;
        public static final int fling_handle_id = 1141047303;
        public static final int float_alpha = 1141047304;
        public static final int float_background_color = 1141047305;
        public static final int indicator = 1141047306;
        public static final int indicator_color = 1141047307;
        public static final int jdpay_background = 1141047308;
        public static final int jdpay_centerbackground = 1141047309;
        public static final int jdpay_enable = 1141047310;
        public static final int jdpay_gravity = 1141047311;
        public static final int jdpay_height = 1141047312;
        public static final int jdpay_hint = 1141047313;
        public static final int jdpay_inputType = 1141047314;
        public static final int jdpay_isTip = 1141047315;
        public static final int jdpay_keepLeft = 1141047316;
        public static final int jdpay_keyText = 1141047317;
        public static final int jdpay_maxLength = 1141047318;
        public static final int jdpay_textColor = 1141047319;
        public static final int jdpay_width = 1141047320;
        public static final int max_drag_scroll_speed = 1141047321;
        public static final int remove_animation_duration = 1141047322;
        public static final int remove_enabled = 1141047323;
        public static final int remove_mode = 1141047324;
        public static final int slide_shuffle_speed = 1141047325;
        public static final int sort_enabled = 1141047326;
        public static final int track_drag_sort = 1141047327;
        public static final int use_default_controller = 1141047328;

        private attr()
        {
        }
    }

    public static final class array
    {
        public static final int counter_month_array = 1140981760;

        private array()
        {
        }
    }

    public static final class anim {
        public static final int cp_keyboard_translate_show = 1140916224;
        public static final int fade_in = 1140916225;
        public static final int fade_out = 1140916226;
        public static final int jdpay_push_left_in = 1140916227;
        public static final int jdpay_push_left_out = 1140916228;
        public static final int jdpay_push_right_in = 1140916229;
        public static final int jdpay_push_right_out = 1140916230;
        public static final int pop_enter_anim = 1140916231;
        public static final int pop_exit_anim = 1140916232;
        public static final int popuwindow_in = 1140916233;
        public static final int popuwindow_out = 1140916234;
        public static final int popwindow_enter = 1140916235;
        public static final int popwindow_exit = 1140916236;
        public static final int quickpass_add_card_loading_anim = 1140916237;
        public static final int quickpass_channel_title_anim = 1140916238;
        public static final int quickpass_pos_fetch_pay_result_success = 1140916239;
        public static final int quickpass_pos_loading_anim = 1140916240;
        public static final int rotate = 1140916241;

        private anim()
        {
        }
    }
}
