/*
 * Keeps static parser settings and a position counter. reset sets all three to their starting
 * values, and the static block runs reset when the class loads.
 */
package com.aspose.email;

class ParserDefaults {
    private static int charLimit;
    private static boolean strictMode;

    static {
        reset();
    }

    static void reset() {
        // Starting values are a limit of 48, strict mode on and position 0.
        charLimit = 48;
        strictMode = true;
        position = 0;
    }

    private static int position;

    static int getPosition() {
        return position;
    }
}
