package com.TortaNex.DigitalForensicForest;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int colorAccent = 2131034157;
        public static int colorBlack = 2131034158;
        public static int colorPrimary = 2131034159;
        public static int colorPrimaryDark = 2131034160;
        public static int colorWhite = 2131034161;
        public static int darkGreen = 2131034173;
        public static int green = 2131034182;
        public static int white = 2131034221;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_anchors = 2131165266;
        public static int dff_logo = 2131165294;
        public static int gif_app_anchors = 2131165295;
        public static int ic_aboutus = 2131165298;
        public static int ic_back = 2131165299;
        public static int ic_close = 2131165300;
        public static int ic_contect = 2131165301;
        public static int ic_donation = 2131165302;
        public static int ic_facebook = 2131165303;
        public static int ic_follow = 2131165304;
        public static int ic_gmail = 2131165305;
        public static int ic_home = 2131165306;
        public static int ic_internet = 2131165307;
        public static int ic_linkedin = 2131165308;
        public static int ic_menu = 2131165309;
        public static int ic_recommended_app = 2131165310;
        public static int ic_share = 2131165311;
        public static int ic_star = 2131165312;
        public static int xroot2 = 2131165330;
    }

    public static final class id {
        private id() {}

        public static int adView = 2131230786;
        public static int dialog_img_FB = 2131230851;
        public static int dialog_img_close = 2131230852;
        public static int dialog_img_gmail = 2131230853;
        public static int dialog_img_linkedin = 2131230854;
        public static int dialog_priPolicytv_acceptAndContinues = 2131230855;
        public static int dialog_priPolicytv_privacyPolicy = 2131230856;
        public static int dialog_tv_msg = 2131230857;
        public static int dialog_tv_no = 2131230858;
        public static int dialog_tv_yes = 2131230859;
        public static int imgBack = 2131230903;
        public static int imgDonate = 2131230904;
        public static int imgMenu = 2131230905;
        public static int imgShare = 2131230906;
        public static int imgStart = 2131230907;
        public static int imgXplus = 2131230908;
        public static int ivAboutUs = 2131230914;
        public static int ivContact = 2131230915;
        public static int ivDonate = 2131230916;
        public static int ivFollow = 2131230917;
        public static int ivHome = 2131230918;
        public static int ivInternet = 2131230919;
        public static int ivMoreApp = 2131230920;
        public static int ivRate = 2131230921;
        public static int ivShare = 2131230922;
        public static int mainActivity_drawerLayout = 2131230934;
        public static int mainActivity_relative_slider = 2131230935;
        public static int relMain = 2131230973;
        public static int relNoInternet = 2131230974;
        public static int relTop = 2131230975;
        public static int swipe = 2131231026;
        public static int tvAboutUs = 2131231055;
        public static int tvContact = 2131231056;
        public static int tvDonateUs = 2131231057;
        public static int tvFollow = 2131231058;
        public static int tvHome = 2131231059;
        public static int tvMoreApp = 2131231060;
        public static int tvRatting = 2131231061;
        public static int tvShare = 2131231062;
        public static int webview = 2131231075;
    }

    public static final class layout {
        private layout() {}

        public static int activity_aboutus = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_splash = 2131427358;
        public static int dialog_exit = 2131427363;
        public static int dialog_follow = 2131427364;
        public static int dialog_privacy = 2131427365;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131492864;
    }

    public static final class string {
        private string() {}

        public static int addMobAppID = 2131623963;
        public static int app_name = 2131623965;
        public static int appver = 2131623966;
        public static int bannerId = 2131623967;
        public static int count = 2131623987;
        public static int dateTime = 2131623988;
        public static int default_web_client_id = 2131623989;
        public static int firebase_database_url = 2131623994;
        public static int gcm_defaultSenderId = 2131623995;
        public static int google_api_key = 2131623996;
        public static int google_app_id = 2131623997;
        public static int google_crash_reporting_api_key = 2131623998;
        public static int google_storage_bucket = 2131623999;
        public static int isFirstTime = 2131624000;
        public static int project_id = 2131624014;
        public static int rewardVideoId = 2131624015;
        public static int strAbout_us = 2131624025;
        public static int strAbout_usTxt1 = 2131624026;
        public static int strAccept = 2131624027;
        public static int strCheckInternetMsg = 2131624028;
        public static int strContact = 2131624029;
        public static int strDoYouWantToExit = 2131624030;
        public static int strDonateUs = 2131624031;
        public static int strFollow = 2131624032;
        public static int strHome = 2131624033;
        public static int strNo = 2131624034;
        public static int strPoweredBy = 2131624035;
        public static int strPrivacyPolicy = 2131624036;
        public static int strPrivacyPolicyDesc = 2131624037;
        public static int strPrivacyPolicyMsg = 2131624038;
        public static int strRatting = 2131624039;
        public static int strRecommendedApp = 2131624040;
        public static int strShare = 2131624041;
        public static int strTryAgainAfter10Mim = 2131624042;
        public static int strUpdate = 2131624043;
        public static int strUpdateAppMsg = 2131624044;
        public static int strYes = 2131624045;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131689477;
        public static int AppTheme_Noactionbar = 2131689478;
    }
}
