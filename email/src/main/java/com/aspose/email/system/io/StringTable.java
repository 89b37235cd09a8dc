package com.aspose.email.system.io;

/**
 * Stand-in for the hidden-string decoder that the stream classes name: it hands back the text it is given.
 */
final class StringTable {
    private StringTable() {
    }

    static String decode(String text) {
        return text;
    }

    static String get(String text) {
        return text;
    }

    static String lookup(String text) {
        return text;
    }
}
