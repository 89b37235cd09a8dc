package com.aspose.email.internal.b;

import com.aspose.email.internal.lang.Environment;

/**
 * Gives the line separator of the running system.
 */
public final class NewlineProvider {

    private NewlineProvider() {
    }

    public static String getNewline() {
        return Environment.getNewLine();
    }
}
