package com.aspose.email.system;

/** Stand-in for a hidden-string decoder that stands nowhere: gives the string back as it is given. */
public final class ResolveEventHandler$Enum$FlaggedEnum {
    private ResolveEventHandler$Enum$FlaggedEnum() {
    }

    public static String decode(String s) {
        return s;
    }
}
