package com.aspose.email.internal.b;

/** Character classification under the name some callers use: CharHelper's members and the few more they call. */
public class CharClassifier extends CharHelper {

    protected CharClassifier() {
    }

    public static char normalizeCase(char c) {
        return foldCase(c);
    }

    /** The Unicode category number of c (see {@link CharClass#getCategory}). */
    public static int getCharType(char c) {
        return getCategory(c);
    }
}
