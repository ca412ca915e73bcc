package com.jalrarel.indiandrivingcheatcodes;

public final class R {
    private R() {}

    public static final class array {
        public static final int languages = 0x7f030000;
        public static final int language_codes = 0x7f030001;
        private array() {}
    }
    public static final class color {
        public static final int black = 0x7f050021;
        public static final int purple_200 = 0x7f050307;
        public static final int purple_500 = 0x7f050308;
        public static final int purple_700 = 0x7f050309;
        public static final int teal_200 = 0x7f050316;
        public static final int teal_700 = 0x7f050317;
        public static final int white = 0x7f05031a;
        private color() {}
    }
    public static final class drawable {
        public static final int animals = 0x7f07007b;
        public static final int background_splash = 0x7f07007e;
        public static final int bikes = 0x7f07007f;
        public static final int cars = 0x7f070088;
        public static final int home = 0x7f0700a3;
        public static final int ic_launcher_background = 0x7f0700ae;
        public static final int ic_launcher_foreground = 0x7f0700af;
        public static final int indian1 = 0x7f0700b9;
        public static final int indian2 = 0x7f0700ba;
        public static final int indian3 = 0x7f0700bb;
        public static final int indianicon = 0x7f0800c6;
        public static final int others = 0x7f070107;
        public static final int planes = 0x7f070108;
        public static final int plugins = 0x7f070109;
        public static final int plugins1 = 0x7f07010a;
        public static final int plugins2 = 0x7f07010b;
        public static final int plugins3 = 0x7f07010c;
        public static final int plugins4 = 0x7f07010d;
        public static final int rgs = 0x7f07010e;
        public static final int rgs2 = 0x7f07010f;
        public static final int rsg1 = 0x7f070110;
        public static final int trucks = 0x7f070114;
        private drawable() {}
    }
    public static final class id {
        public static final int ad = 0x7f090044;
        public static final int ad_advertiser = 0x7f080043;
        public static final int ad_app_icon = 0x7f080044;
        public static final int ad_body = 0x7f080045;
        public static final int ad_call_to_action = 0x7f080046;
        public static final int ad_choices_container = 0x7f080047;
        public static final int ad_headline = 0x7f080048;
        public static final int ad_media = 0x7f080049;
        public static final int ad_price = 0x7f08004a;
        public static final int ad_stars = 0x7f08004b;
        public static final int ad_store = 0x7f08004c;
        public static final int ad_unit = 0x7f08004d;
        public static final int ad_view_container = 0x7f090045;
        public static final int adlayout = 0x7f080052;
        public static final int animals = 0x7f080057;
        public static final int bikes = 0x7f080065;
        public static final int buyBtn = 0x7f090300;
        public static final int card_view = 0x7f080070;
        public static final int cars = 0x7f080071;
        public static final int cheatcode = 0x7f090079;
        public static final int closeBtn = 0x7f090301;
        public static final int code = 0x7f090075;
        public static final int copyplugins = 0x7f09008b;
        public static final int dashboard = 0x7f090302;
        public static final int download = 0x7f090303;
        public static final int fl_adplaceholder = 0x7f0800cb;
        public static final int howtotitle = 0x7f0800de;
        public static final int howtouseplugin = 0x7f0800df;
        public static final int howtouseplugin_step1 = 0x7f0800e0;
        public static final int howtouseplugin_step2 = 0x7f0800e1;
        public static final int howtouseplugin_step2image = 0x7f0800e2;
        public static final int howtouseplugin_step3 = 0x7f0800e3;
        public static final int howtouseplugin_step3image = 0x7f0800e4;
        public static final int howtouseplugin_step4 = 0x7f0800e5;
        public static final int howtouseplugin_step4image = 0x7f0800e6;
        public static final int howtouseplugin_step5 = 0x7f0800e7;
        public static final int howtouseplugin_step5image = 0x7f0800e8;
        public static final int iconName = 0x7f0800ea;
        public static final int imageView = 0x7f0900f0;
        public static final int inset = 0x7f090198;
        public static final int langauge_change = 0x7f0900fc;
        public static final int my_toolbar = 0x7f090201;
        public static final int name = 0x7f090146;
        public static final int native_ad_title = 0x7f080142;
        public static final int others = 0x7f080164;
        public static final int others_in_app = 0x7f090047;
        public static final int planes = 0x7f080173;
        public static final int plugins = 0x7f0900a5;
        public static final int progress_bar = 0x7f090304;
        public static final int promo = 0x7f08017b;
        public static final int quote = 0x7f08017c;
        public static final int rateus = 0x7f08017f;
        public static final int rating = 0x7f080180;
        public static final int recycler_view = 0x7f090183;
        public static final int rgstools = 0x7f080188;
        public static final int scrollbar = 0x7f080199;
        public static final int shimmerFrameLayout = 0x7f0901a7;
        public static final int step1 = 0x7f0801c4;
        public static final int step1image = 0x7f0801c5;
        public static final int step2 = 0x7f0801c6;
        public static final int step2image = 0x7f0801c7;
        public static final int step3 = 0x7f0801c8;
        public static final int step3image = 0x7f0801c9;
        public static final int truck = 0x7f0801ff;
        public static final int yes = 0x7f090212;
        public static final int ytlayer = 0x7f090305;
        private id() {}
    }
    public static final class layout {
        public static final int activity_yutube_player = 0x7f0c0090;
        public static final int ad_unified = 0x7f0b001c;
        public static final int cards_layout = 0x7f0c0020;
        public static final int code_details = 0x7f0b0021;
        public static final int code_list = 0x7f0c0022;
        public static final int exit = 0x7f0c0033;
        public static final int main_activity = 0x7f0b003b;
        public static final int plugin_cards_layout = 0x7f0c0071;
        public static final int plugin_details = 0x7f0c0072;
        public static final int rgs_details = 0x7f0b0073;
        public static final int shimmer_dash = 0x7f0b0077;
        private layout() {}
    }
    public static final class menu {
        public static final int option_menu = 0x7f0e0000;
        public static final int option_menu_purchased = 0x7f0e0001;
        private menu() {}
    }
    public static final class raw {
        public static final int animals = 0x7f0f0000;
        public static final int bikes = 0x7f0f0001;
        public static final int cars = 0x7f0f0002;
        public static final int others = 0x7f0f0004;
        public static final int planes = 0x7f0f0005;
        public static final int plugins = 0x7f0f0006;
        public static final int rgs = 0x7f0e0007;
        public static final int trucks = 0x7f0f0008;
        private raw() {}
    }
    public static final class string {
        public static final int app_name = 0x7f0f001c;
        public static final int banner_ad_unit_id = 0x7f110100;
        public static final int default_web_client_id = 0x7f0f0043;
        public static final int firebase_database_url = 0x7f0f004c;
        public static final int gcm_defaultSenderId = 0x7f0f004d;
        public static final int google_api_key = 0x7f0f004e;
        public static final int google_app_id = 0x7f0f004f;
        public static final int google_crash_reporting_api_key = 0x7f0f0050;
        public static final int google_storage_bucket = 0x7f0f0051;
        public static final int how_to_use_code = 0x7f0f0053;
        public static final int how_to_use_rgs_code = 0x7f0f0054;
        public static final int howtouseplugin = 0x7f0f0055;
        public static final int howtouseplugin_step1 = 0x7f0f0056;
        public static final int howtouseplugin_step2 = 0x7f0f0057;
        public static final int howtouseplugin_step3 = 0x7f0f0058;
        public static final int howtouseplugin_step4 = 0x7f0f0059;
        public static final int howtouseplugin_step5 = 0x7f0f005a;
        public static final int interstitital_ad_unit_id = 0x7f110101;
        public static final int native_ad_unit_id = 0x7f0f00c2;
        public static final int project_id = 0x7f0f00d6;
        public static final int rgsstep2description = 0x7f0f00d7;
        public static final int rgsstep3description = 0x7f0f00d8;
        public static final int step1description = 0x7f0f00e7;
        public static final int step2description = 0x7f0f00e8;
        public static final int step3description = 0x7f0f00e9;
        private string() {}
    }
    public static final class style {
        public static final int AppTheme_AppBarOverlay = 0x7f10000b;
        public static final int AppTheme_Dialog = 0x7f10000c;
        public static final int AppTheme_PopupOverlay = 0x7f10000d;
        public static final int Theme_Indiandrivingcheatcodes = 0x7f10022b;
        public static final int Theme_Indiandrivingcheatcodes_AdAttribution = 0x7f10022c;
        private style() {}
    }
    public static final class xml {
        public static final int backup_rules = 0x7f120000;
        public static final int data_extraction_rules = 0x7f120001;
        public static final int remote_config_defaults = 0x7f120004;
        private xml() {}
    }
}
