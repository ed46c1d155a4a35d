package com.zendatix.okhttpgson;

final public class R {
    private R() { }
    final public static class string {
        public static final int app_name = 0x7f0e001c;

        private string() {
        }
    }
}
