package com.aspose.email.internal.parsing;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ParserStrings {
    private ParserStrings() {
    }

    public static String get(String text) {
        return text;
    }

    /** The name that callers import statically as {@code ParserStrings.Decoder.decode}. */
    public static final class Decoder {
        private Decoder() {
        }

        public static String decode(String text) {
            return text;
        }
    }
}
