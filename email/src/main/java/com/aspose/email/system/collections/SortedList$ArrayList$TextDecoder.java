package com.aspose.email.system.collections;

/** Stand-in for a hidden-string decoder that stands nowhere: gives the string back as it is given. */
public final class SortedList$ArrayList$TextDecoder {
    private SortedList$ArrayList$TextDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
