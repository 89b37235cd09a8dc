package com.aspose.email.internal.core;

import com.aspose.email.internal.b.EnvironmentInfo;

/** The line break of the running system, under the name some callers use (see {@link EnvironmentInfo#newLine}). */
public class Charsets {

    public static final String NEW_LINE = EnvironmentInfo.newLine();

    protected Charsets() {
    }

    public static String newLine() {
        return EnvironmentInfo.newLine();
    }

    public static String getNewLine() {
        return EnvironmentInfo.newLine();
    }

    public static String lineSeparator() {
        return EnvironmentInfo.newLine();
    }
}
