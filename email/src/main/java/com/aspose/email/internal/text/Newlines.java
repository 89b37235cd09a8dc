package com.aspose.email.internal.text;

import com.aspose.email.internal.lang.Environment;

/**
 * The line separator of this platform (see {@link Environment}).
 */
public final class Newlines {

    private Newlines() {
    }

    public static String getNewLine() {
        return Environment.getNewLine();
    }
}
