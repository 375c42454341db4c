package com.mobile.bcwprivacy;

public final class R {
    private R() {}

    public static final class color {
        public static final int bcw_privacy_green = 2131099708;
        public static final int black = 2131099709;
        public static final int white = 2131100099;

        private color() {}
    }

    public static final class drawable {
        public static final int bcwprivacy_bg_common_dialog_cancel = 2131230904;
        public static final int bcwprivacy_bg_common_dialog_ok = 2131230905;
        public static final int bcwprivacy_dlg_bg = 2131230906;
        public static final int bcwprivacy_ic_title_back = 2131230907;
        public static final int bcwprivacy_shape_dialog_btn_cancle = 2131230908;
        public static final int bcwprivacy_shape_dialog_btn_sure = 2131230909;

        private drawable() {}
    }

    public static final class id {
        public static final int cancel = 2131296439;
        public static final int dialog_ok = 2131296554;
        public static final int dlg_ll_btn = 2131296563;
        public static final int dlg_text_cancel = 2131296565;
        public static final int dlg_text_sure = 2131296566;
        public static final int dlg_txt_content = 2131296567;
        public static final int dlg_txt_title = 2131296568;
        public static final int iv_back = 2131296864;
        public static final int text_title = 2131297547;
        public static final int title = 2131297562;
        public static final int title_bg = 2131297568;
        public static final int title_info = 2131297570;
        public static final int webview = 2131297900;

        private id() {}
    }

    public static final class layout {
        public static final int bcwprivacy_activity_webview = 2131492974;
        public static final int bcwprivacy_dialog_ass_alert = 2131492975;
        public static final int bcwprivacy_dialog_privacy = 2131492976;
        public static final int bcwprivacy_dlg_get_permission = 2131492977;
        public static final int dlg_update_permission_dialog = 2131493029;

        private layout() {}
    }

    public static final class string {
        public static final int bcwprivacy_audio_permission_content = 2131820706;
        public static final int bcwprivacy_audio_permission_request = 2131820707;
        public static final int bcwprivacy_call_phone_permission_content = 2131820708;
        public static final int bcwprivacy_call_phone_permission_request = 2131820709;
        public static final int bcwprivacy_camera_permission_content = 2131820710;
        public static final int bcwprivacy_camera_permission_request = 2131820711;
        public static final int bcwprivacy_get_permission_agreement_and_privacy = 2131820712;
        public static final int bcwprivacy_get_permission_request = 2131820713;
        public static final int bcwprivacy_get_permission_title = 2131820714;
        public static final int bcwprivacy_location_for_map_permission_content = 2131820715;
        public static final int bcwprivacy_location_for_map_permission_request = 2131820716;
        public static final int bcwprivacy_location_for_wifi_permission_content = 2131820717;
        public static final int bcwprivacy_location_for_wifi_permission_request = 2131820718;
        public static final int bcwprivacy_permission_reason_i_know = 2131820719;
        public static final int bcwprivacy_permission_setting = 2131820720;
        public static final int bcwprivacy_phone_permission_content = 2131820721;
        public static final int bcwprivacy_phone_permission_request = 2131820722;
        public static final int bcwprivacy_privacy_cancle = 2131820723;
        public static final int bcwprivacy_privacy_content = 2131820724;
        public static final int bcwprivacy_privacy_content_privacy = 2131820725;
        public static final int bcwprivacy_privacy_content_protocol = 2131820726;
        public static final int bcwprivacy_privacy_sure = 2131820727;
        public static final int bcwprivacy_privacy_tips = 2131820728;
        public static final int bcwprivacy_public_cancel = 2131820729;
        public static final int bcwprivacy_public_hint = 2131820730;
        public static final int bcwprivacy_public_sure = 2131820731;
        public static final int bcwprivacy_storage_and_camera_permission_content = 2131820732;
        public static final int bcwprivacy_storage_and_camera_permission_request = 2131820733;
        public static final int bcwprivacy_storage_permission_content = 2131820734;
        public static final int bcwprivacy_storage_permission_request = 2131820735;
        public static final int bcwprivacy_tips_content_privacy = 2131820736;
        public static final int bcwprivacy_tips_content_privacy_one = 2131820737;
        public static final int bcwprivacy_tips_content_user_argment = 2131820738;
        public static final int bcwprivacy_tips_other_privacy = 2131820739;
        public static final int bcwprivacy_tips_permission_privacy = 2131820740;
        public static final int bcwprivacy_tips_personal_info_list = 2131820741;
        public static final int bcwprivacy_tips_privacy_update_content = 2131820742;
        public static final int bcwprivacy_tips_privacy_update_title = 2131820743;
        public static final int bcwprivacy_tips_sure = 2131820744;
        public static final int bcwprivacy_webview_title_other_privacy = 2131820745;
        public static final int bcwprivacy_webview_title_permission_privacy = 2131820746;
        public static final int bcwprivacy_webview_title_personal_info_list = 2131820747;
        public static final int bcwprivacy_webview_title_privacy_privacy = 2131820748;
        public static final int bcwprivacy_webview_title_privacy_statement = 2131820749;
        public static final int bcwprivacy_webview_title_user_agreement = 2131820750;

        private string() {}
    }

    public static final class style {
        public static final int BCWPrivacy_Translucent_Dialog = 2131886101;

        private style() {}
    }
}
