/*
 * Holds three process-wide static settings. reset sets them to their defaults; the static
 * initializer runs it once when the class loads, and callers may run it again later.
 */
package com.aspose.email;

class DefaultSettings {
    private static int fallbackChar;
    private static boolean enabled;
    private static int counter;

    static {
        reset();
    }

    static void reset() {
        DefaultSettings.fallbackChar = '0';
        DefaultSettings.enabled = true;
        DefaultSettings.counter = 0;
    }

    static int getCounter() {
        return DefaultSettings.counter;
    }
}
