package com.braretix.app;

public final class R {
    private R() {}

    public static final class layout {
        public static int activity_main = 2131427356;

        private layout() {}
    }

    public static final class id {
        public static int root = 2131231096;
        public static int appShell = 2131230800;
        public static int webView = 2131231223;
        public static int loginOverlay = 2131230971;
        public static int inputUser = 2131230952;
        public static int inputPass = 2131230951;
        public static int btnLogin = 2131230821;
        public static int loginError = 2131230970;
        public static int loggingSplash = 2131230969;
        public static int btnMenu = 2131230822;
        public static int daysChip = 2131230863;
        public static int btnGemini = 2131230820;
        public static int btnFlow = 2131230819;

        private id() {}
    }

    public static final class drawable {
        public static int bg_panel = 2131165307;
        public static int bg_input = 2131165306;
        public static int bg_tab_active = 2131165308;
        public static int bg_days = 2131165305;
        public static int logo = 2131165343;
        public static int input_bg = 2131165342;
        public static int chip_bg = 2131165317;

        private drawable() {}
    }

    public static final class string {
        public static int app_name = 2131623964;

        private string() {}
    }

    public static final class style {
        public static int Theme_BrareTix = 2131690100;

        private style() {}
    }

    public static final class color {
        public static int bg = 2131034145;
        public static int panel = 2131034869;
        public static int line = 2131034211;
        public static int text = 2131034890;
        public static int muted = 2131034866;
        public static int cyan = 2131034160;
        public static int warn = 2131034893;
        public static int danger = 2131034161;
        public static int green = 2131034208;

        private color() {}
    }

    public static final class xml {
        public static int file_paths = 2131820544;
        public static int network_security_config = 2131820545;

        private xml() {}
    }
}
