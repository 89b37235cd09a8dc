package com.aspose.email.system;

/** Stand-in for a hidden-string decoder that stands nowhere: gives the string back as it is given. */
public final class ResolveEventHandler$DateTimeOffset {
    private ResolveEventHandler$DateTimeOffset() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String getString(String s) {
        return s;
    }
}
