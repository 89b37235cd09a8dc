/*
 * Turns a single char into a one-character String.
 */
package com.aspose.email.internal.core;

/** Character helpers. */
public final class CharExtensions {

    private CharExtensions() {
    }

    public static String toString(char c) {
        return String.valueOf(c);
    }
}
