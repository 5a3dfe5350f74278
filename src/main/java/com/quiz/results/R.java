package com.quiz.results;

/** Resource IDs of the application. */
public final class R {
    private R() {}

    /** Color resource IDs. */
    public static final class color {
        public static int accent_color = 2131034137;
        public static int background_color = 2131034142;
        public static int black = 2131034147;
        public static int error_color = 2131034219;
        public static int ic_launcher_background = 2131034226;
        public static int no_internet_bg = 2131034881;
        public static int no_internet_icon = 2131034882;
        public static int primary_color = 2131034885;
        public static int primary_dark_color = 2131034886;
        public static int splash_bg = 2131034901;
        public static int splash_orange = 2131034902;
        public static int splash_text = 2131034903;
        public static int status_bar_accent = 2131034904;
        public static int status_bar_bg = 2131034905;
        public static int status_bar_bg_transparent = 2131034906;
        public static int status_bar_divider = 2131034907;
        public static int status_bar_red = 2131034908;
        public static int status_bar_text = 2131034909;
        public static int status_bar_text_secondary = 2131034910;
        public static int success_color = 2131034911;
        public static int surface_color = 2131034912;
        public static int text_primary = 2131034919;
        public static int text_secondary = 2131034920;
        public static int transparent = 2131034923;
        public static int warning_color = 2131034924;
        public static int white = 2131034925;

        private color() {}
    }

    /** Drawable resource IDs. */
    public static final class drawable {
        public static int bg_bottom_sheet = 2131165306;
        public static int bg_bottom_sheet_dark = 2131165307;
        public static int cancel = 2131165316;
        public static int ic_arrow_right = 2131165346;
        public static int ic_bhim = 2131165347;
        public static int ic_error = 2131165356;
        public static int ic_gpay = 2131165357;
        public static int ic_launcher_background = 2131165359;
        public static int ic_launcher_foreground = 2131165360;
        public static int ic_no_internet = 2131165368;
        public static int ic_paytm = 2131165370;
        public static int ic_phonepay = 2131165371;
        public static int logo = 2131165375;
        public static int logo1 = 2131165376;
        public static int orange_curve_shape = 2131165449;
        public static int shadow = 2131165450;
        public static int splash_background = 2131165451;
        public static int splash_curved_background = 2131165452;

        private drawable() {}
    }

    /** View ID resources. */
    public static final class id {
        public static int btnBhim = 2131230826;
        public static int btnCancel = 2131230827;
        public static int btnGpay = 2131230828;
        public static int btnOtherUpi = 2131230829;
        public static int btnPaytm = 2131230830;
        public static int btnPhonePe = 2131230831;
        public static int btn_retry = 2131230832;
        public static int connecting_layout = 2131230858;
        public static int error_layout = 2131230918;
        public static int failedAnim = 2131230924;
        public static int forPayWebView = 2131230937;
        public static int fordPaymentCon = 2131230938;
        public static int iv_logo = 2131230974;
        public static int iv_no_internet = 2131230975;
        public static int loadingAnim = 2131230989;
        public static int loadingText = 2131230990;
        public static int paymentCloseBtn = 2131231104;
        public static int payment_failed_text = 2131231105;
        public static int payment_status_con = 2131231106;
        public static int payment_success_text = 2131231107;
        public static int progCard = 2131231114;
        public static int progCloseBtn = 2131231115;
        public static int progContactBtn = 2131231116;
        public static int prog_loading_con = 2131231117;
        public static int progress_bar = 2131231118;
        public static int progress_con = 2131231120;
        public static int successAnim = 2131231197;
        public static int swipe_refresh = 2131231199;
        public static int tvAmount = 2131231251;
        public static int tv_description = 2131231252;
        public static int tv_error_message = 2131231253;
        public static int tv_error_title = 2131231254;
        public static int tv_message = 2131231255;
        public static int tv_title = 2131231256;
        public static int tv_welcome = 2131231257;
        public static int webview = 2131231273;

        private id() {}
    }

    /** Layout resource IDs. */
    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_no_internet = 2131427357;
        public static int activity_splash = 2131427358;
        public static int enhanced_main_activity = 2131427377;
        public static int fragment_payment_sheet = 2131427378;

        private layout() {}
    }

    /** Mipmap resource IDs. */
    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {}
    }

    /** Raw resource IDs. */
    public static final class raw {
        public static int done = 2131689473;
        public static int failed = 2131689474;
        public static int loading_anim = 2131689476;
        public static int pending = 2131689477;

        private raw() {}
    }

    /** String resource IDs. */
    public static final class string {
        public static int app_name = 2131755036;
        public static int camera = 2131755051;
        public static int cancel = 2131755052;
        public static int connection_lost = 2131755075;
        public static int error_loading = 2131755079;
        public static int exit_message = 2131755080;
        public static int exit_title = 2131755081;
        public static int facebook_app_id = 2131755085;
        public static int facebook_client_token = 2131755086;
        public static int file_upload_title = 2131755091;
        public static int firebase_database_url = 2131755092;
        public static int gallery = 2131755093;
        public static int gcm_defaultSenderId = 2131755094;
        public static int google_api_key = 2131755095;
        public static int google_app_id = 2131755096;
        public static int google_crash_reporting_api_key = 2131755097;
        public static int google_storage_bucket = 2131755098;
        public static int loading = 2131755102;
        public static int network_error = 2131755207;
        public static int no = 2131755208;
        public static int no_internet_description = 2131755209;
        public static int no_internet_message = 2131755210;
        public static int no_internet_title = 2131755211;
        public static int page_not_found = 2131755214;
        public static int project_id = 2131755223;
        public static int reconnecting = 2131755224;
        public static int refresh = 2131755225;
        public static int retry = 2131755226;
        public static int server_error = 2131755231;
        public static int splash_loading = 2131755234;
        public static int splash_welcome = 2131755235;
        public static int timeout_error = 2131755237;
        public static int yes = 2131755238;

        private string() {}
    }

    /** Style resource IDs. */
    public static final class style {
        public static int Theme_KuberSatta = 2131821102;
        public static int Theme_Splash = 2131821180;

        private style() {}
    }

    /** XML resource IDs. */
    public static final class xml {
        public static int backup_rules = 2131951617;
        public static int data_extraction_rules = 2131951618;

        private xml() {}
    }
}
