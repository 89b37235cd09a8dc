package com.aspose.email.internal.core;

import com.aspose.email.internal.b.EnvironmentInfo;

/** The line break of the running system, under the name some callers use (see {@link EnvironmentInfo#newLine}). */
public final class CultureInfos {

    private CultureInfos() {
    }

    public static String newLine() {
        return EnvironmentInfo.newLine();
    }

    public static String getNewLine() {
        return EnvironmentInfo.newLine();
    }
}
