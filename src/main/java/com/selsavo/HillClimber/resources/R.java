package com.selsavo.HillClimber.resources;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int smart_localization_presence = 2131492938;
    }
}
