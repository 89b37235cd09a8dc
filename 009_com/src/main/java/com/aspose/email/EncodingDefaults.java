package com.aspose.email;

// Static settings that are reset to their defaults when the class is loaded.
class EncodingDefaults {
    static {
        reset();
    }

    static void reset() {
        defaultLimit = 48;
        enabled = true;
        counter = 0;
    }

    static int getCounter() {
        return counter;
    }

    private static int defaultLimit;
    private static boolean enabled;
    private static int counter;

}
