package com.aspose.email.internal.b;

/**
 * Writes progress lines to the standard output.
 */
public final class ConsoleLog {

    private ConsoleLog() {
    }

    public static void writeLine(String text) {
        System.out.println(text);
    }
}
