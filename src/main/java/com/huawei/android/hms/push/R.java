package com.huawei.android.hms.push;

public final class R {
	public final static class layout {
		public static final int hms_download_progress = 0x7f0400a2;
		public static final int hwpush_buttons_layout = 0x7f0400a3;
		public static final int hwpush_icons_layout = 0x7f0400a4;
		public static final int hwpush_layout2 = 0x7f0400a5;
		public static final int hwpush_layout4 = 0x7f0400a6;
		public static final int hwpush_layout7 = 0x7f0400a7;
		public static final int hwpush_layout8 = 0x7f0400a8;
		public static final int upsdk_app_dl_progress_dialog = 0x7f040183;
		public static final int upsdk_ota_update_view = 0x7f040184;
	}
	public final static class dimen {
		public static final int upsdk_dialog_content_size = 0x7f0a0121;
		public static final int upsdk_dialog_subtitle_size = 0x7f0a0122;
	}
	public final static class drawable {
		public static final int upsdk_btn_emphasis_normal_layer = 0x7f02031d;
		public static final int upsdk_cancel_normal = 0x7f02031e;
		public static final int upsdk_cancel_pressed = 0x7f02031f;
		public static final int upsdk_third_download_bg = 0x7f020320;
		public static final int upsdk_update_all_button = 0x7f020321;
	}
	public final static class color {
		public static final int upsdk_black = 0x7f0f00e0;
		public static final int upsdk_blue_text_007dff = 0x7f0f00e1;
		public static final int upsdk_category_button_select_pressed = 0x7f0f00e2;
		public static final int upsdk_category_button_select_stroke = 0x7f0f00e3;
		public static final int upsdk_white = 0x7f0f00e4;
	}
	public final static class id {
		public static final int action = 0x7f11043f;
		public static final int appsize_textview = 0x7f110449;
		public static final int big_pic = 0x7f110235;
		public static final int cancel_imageview = 0x7f110442;
		public static final int content_layout = 0x7f1102c5;
		public static final int content_textview = 0x7f11044a;
		public static final int divider = 0x7f110444;
		public static final int download_info_progress = 0x7f11022e;
		public static final int hms_message_text = 0x7f11022b;
		public static final int hms_progress_bar = 0x7f11022d;
		public static final int hms_progress_text = 0x7f11022c;
		public static final int icon = 0x7f110093;
		public static final int line1 = 0x7f11000f;
		public static final int line3 = 0x7f110010;
		public static final int linear_buttons = 0x7f110234;
		public static final int linear_icons = 0x7f110233;
		public static final int name = 0x7f1103ee;
		public static final int name_layout = 0x7f1102f9;
		public static final int name_textview = 0x7f110445;
		public static final int right_btn = 0x7f110232;
		public static final int size = 0x7f11010d;
		public static final int size_layout = 0x7f110448;
		public static final int small_btn = 0x7f11022f;
		public static final int smallicon = 0x7f110230;
		public static final int status_bar_latest_event_content = 0x7f110231;
		public static final int text = 0x7f110020;
		public static final int third_app_dl_progress_text = 0x7f110440;
		public static final int third_app_dl_progressbar = 0x7f110443;
		public static final int third_app_warn_text = 0x7f110441;
		public static final int title = 0x7f110024;
		public static final int version = 0x7f11044b;
		public static final int version_layout = 0x7f110446;
		public static final int version_textview = 0x7f110447;
	}
	public final static class string {
		public static final int connect_server_fail_prompt_toast = 0x7f090027;
		public static final int getting_message_fail_prompt_toast = 0x7f090028;
		public static final int hms_abort = 0x7f090029;
		public static final int hms_abort_message = 0x7f09002a;
		public static final int hms_bindfaildlg_message = 0x7f09002b;
		public static final int hms_bindfaildlg_title = 0x7f090127;
		public static final int hms_cancel = 0x7f09002c;
		public static final int hms_check_failure = 0x7f09002d;
		public static final int hms_check_no_update = 0x7f09002e;
		public static final int hms_checking = 0x7f09002f;
		public static final int hms_confirm = 0x7f090030;
		public static final int hms_download_failure = 0x7f090031;
		public static final int hms_download_no_space = 0x7f090032;
		public static final int hms_download_retry = 0x7f090033;
		public static final int hms_downloading = 0x7f090034;
		public static final int hms_downloading_loading = 0x7f090035;
		public static final int hms_downloading_new = 0x7f090036;
		public static final int hms_gamebox_name = 0x7f090037;
		public static final int hms_install = 0x7f090038;
		public static final int hms_install_message = 0x7f090039;
		public static final int hms_push_channel = 0x7f09003a;
		public static final int hms_retry = 0x7f09003b;
		public static final int hms_update = 0x7f09003c;
		public static final int hms_update_message = 0x7f09003d;
		public static final int hms_update_message_new = 0x7f09003e;
		public static final int hms_update_title = 0x7f09003f;
		public static final int no_available_network_prompt_toast = 0x7f090040;
		public static final int third_app_dl_cancel_download_prompt_ex = 0x7f090041;
		public static final int third_app_dl_install_failed = 0x7f090042;
		public static final int third_app_dl_sure_cancel_download = 0x7f090043;
		public static final int upsdk_app_dl_installing = 0x7f090044;
		public static final int upsdk_app_download_info_new = 0x7f090045;
		public static final int upsdk_app_size = 0x7f090046;
		public static final int upsdk_app_version = 0x7f090047;
		public static final int upsdk_cancel = 0x7f090048;
		public static final int upsdk_checking_update_prompt = 0x7f090049;
		public static final int upsdk_choice_update = 0x7f09004a;
		public static final int upsdk_detail = 0x7f09004b;
		public static final int upsdk_install = 0x7f09004c;
		public static final int upsdk_ota_app_name = 0x7f09004d;
		public static final int upsdk_ota_cancel = 0x7f09004e;
		public static final int upsdk_ota_force_cancel_new = 0x7f09004f;
		public static final int upsdk_ota_notify_updatebtn = 0x7f090050;
		public static final int upsdk_ota_title = 0x7f090051;
		public static final int upsdk_update_check_no_new_version = 0x7f090052;
		public static final int upsdk_updating = 0x7f090053;
	}
	public final static class style {
		public static final int upsdkDlDialog = 0x7f0b01e6;
	}
}
