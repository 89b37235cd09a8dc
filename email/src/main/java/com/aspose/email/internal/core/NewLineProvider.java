package com.aspose.email.internal.core;

/** The line separator of the platform. */
public final class NewLineProvider {

    private NewLineProvider() {
    }

    public static String getNewLine() {
        return System.lineSeparator();
    }
}
