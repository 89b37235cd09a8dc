package com.aspose.email.internal.bitmap;

/** Stand-in for the hidden-string table that stands nowhere: gives the string back as it is given. */
final class Messages {
    private Messages() {
    }

    static final class StringTable {
        private StringTable() {
        }

        static String decrypt(String s) {
            return s;
        }
    }
}
