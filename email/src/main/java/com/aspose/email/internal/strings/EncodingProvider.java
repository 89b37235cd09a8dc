package com.aspose.email.internal.strings;

/** The line separator of this platform (see {@link Environment}). */
public final class EncodingProvider {

    private EncodingProvider() {
    }

    public static String getLineSeparator() {
        return Environment.getNewLine();
    }
}
