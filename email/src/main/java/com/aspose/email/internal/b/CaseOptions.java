package com.aspose.email.internal.b;

import com.aspose.email.internal.lang.Environment;

/**
 * The line separator and operating system of this platform, under the names the callers use (see {@link Environment}).
 */
public final class CaseOptions {

    private CaseOptions() {
    }

    public static String getNewLine() {
        return Environment.getNewLine();
    }

    public static String newLine() {
        return Environment.getNewLine();
    }

    public static String lineSeparator() {
        return Environment.getNewLine();
    }

    public static String getDefault() {
        return Environment.getNewLine();
    }

    public static Environment.OperatingSystem getCurrent() {
        return Environment.getOSVersion();
    }
}
