package com.android.volley;

public final class R {
    public static final class color {
        public static final int photo_crop_dim_color = 0x7f0d003d;
        public static final int photo_crop_highlight_color = 0x7f0d003e;
        public static final int solid_black = 0x7f0d004f;
    }
    public static final class dimen {
        public static final int photo_crop_stroke_width = 0x7f090095;
        public static final int photo_crop_width = 0x7f090096;
        public static final int photo_preview_size = 0x7f090097;
    }
    public static final class string {
        public static final int auth_failed = 0x7f0800a3;
        public static final int generic_error = 0x7f0800a9;
        public static final int generic_server_down = 0x7f0800aa;
        public static final int generic_server_timeout = 0x7f0800ab;
        public static final int no_internet = 0x7f0800b0;
        public static final int no_network_connection = 0x7f0800b1;
        public static final int parsing_failed = 0x7f0800b2;
    }
}
