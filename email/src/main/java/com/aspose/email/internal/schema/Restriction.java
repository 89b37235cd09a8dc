package com.aspose.email.internal.schema;

/**
 * The checks a schema type puts on its text and values. This one only normalizes the white space
 * of the text as the handler's kind asks and lets every value pass.
 */
public class Restriction {
    /** Normalizes text[0] in place: kind 1 replaces tab, CR and LF by spaces, kind 2 also collapses runs and trims. */
    public RuntimeException validate(String[] text, ValueHandler handler) {
        String s = text[0];
        int kind = handler.kind();
        if (s == null || kind == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\t' || c == '\r' || c == '\n') {
                c = ' ';
            }
            if (kind == 2 && c == ' ' && (sb.length() == 0 || sb.charAt(sb.length() - 1) == ' ')) {
                continue;
            }
            sb.append(c);
        }
        if (kind == 2 && sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ') {
            sb.setLength(sb.length() - 1);
        }
        text[0] = sb.toString();
        return null;
    }

    /** Checks a parsed value; returns the error instead of throwing it. */
    public RuntimeException validate(Object value, ValueHandler handler) {
        return null;
    }
}
