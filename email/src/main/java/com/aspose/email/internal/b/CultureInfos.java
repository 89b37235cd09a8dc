package com.aspose.email.internal.b;

import com.aspose.email.internal.lang.Environment;

/**
 * The line separator of this platform, under the names these callers use (see {@link Environment}).
 */
public final class CultureInfos {

    private CultureInfos() {
    }

    public static String getDefault() {
        return Environment.getNewLine();
    }

    public static String getCurrent() {
        return Environment.getNewLine();
    }

    public static String getNewLine() {
        return Environment.getNewLine();
    }

    public static String lineSeparator() {
        return Environment.getNewLine();
    }

    public static String getLineSeparator() {
        return Environment.getNewLine();
    }

    public static String getDefaultSeparator() {
        return Environment.getNewLine();
    }
}
