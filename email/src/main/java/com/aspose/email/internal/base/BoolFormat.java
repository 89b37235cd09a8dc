package com.aspose.email.internal.base;

/** Parsing of boolean text. */
public final class BoolFormat {
    private BoolFormat() {
    }

    /**
     * Parses "true" or "false" (any case, surrounding white space ignored) into result[0].
     * Returns false and sets result[0] to false when the text is neither.
     */
    public static boolean tryParse(String s, boolean[] result) {
        if (s != null) {
            String t = s.trim();
            if ("true".equalsIgnoreCase(t)) {
                result[0] = true;
                return true;
            }
            if ("false".equalsIgnoreCase(t)) {
                result[0] = false;
                return true;
            }
        }
        result[0] = false;
        return false;
    }
}
