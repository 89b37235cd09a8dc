package com.aspose.email.internal.parsing;

/**
 * Named by callers for their hidden strings; returns the text as it is (nothing is decoded).
 */
public final class TypeStrings {
    private TypeStrings() {
    }

    /** The name that callers import statically as {@code TypeStrings.Decoder.decode}. */
    public static final class Decoder {
        private Decoder() {
        }

        public static String decode(String text) {
            return text;
        }
    }
}
