package com.aspose.email.internal.core;

/** Writes text to the standard output. */
public final class ConsoleWriter {

    private ConsoleWriter() {
    }

    public static void write(String text) {
        System.out.print(text);
    }

    public static void writeLine(String text) {
        System.out.println(text);
    }
}
