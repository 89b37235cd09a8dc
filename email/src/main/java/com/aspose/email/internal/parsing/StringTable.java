/*
 * Holds a table of texts that is built once when the class loads, with each entry passed through
 * the nested Strings.decode, which returns its argument unchanged. getString hands out entries by
 * index.
 */
package com.aspose.email.internal.parsing;

class StringTable {
    /**
     * Inside this class the simple name Strings means the nested StringTable.Strings, not the
     * package's top-level Strings class. The array is public, static and not final, so getString
     * returns whatever is stored at the moment of the call.
     */
    public static String[] strings = (new String[]{Strings.decode(""), Strings.decode(""),
            Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode("")});

    /**
     * Valid offsets run from 0 to strings.length - 1; there is no check of its own, so any other
     * offset throws ArrayIndexOutOfBoundsException.
     */
    public static String getString(int offset) {
        return strings[offset];
    }

    /** The hidden-string name that callers reach through this class: the text as it is. */
    static final class Strings {
        /**
         * Runs during class initialisation, once for each table entry.
         */
        static String decode(String text) {
            return text;
        }
    }

    /** The hidden-string name that the callers use: the text as it is. */
    static String get(String text) {
        // Gives the same unchanged result as Strings.decode, without naming the nested class.
        return text;
    }
}
