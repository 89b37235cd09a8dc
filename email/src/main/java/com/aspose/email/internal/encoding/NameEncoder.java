package com.aspose.email.internal.encoding;

/**
 * Escapes text for XML element content: the five characters with a meaning in XML
 * ({@code < > & " '}) become entity references; other characters stay as they are.
 */
public final class NameEncoder {
    private NameEncoder() {
    }

    /** Returns the escaped text; null gives null. */
    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = null;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            String entity;
            switch (c) {
                case '<': entity = "&lt;"; break;
                case '>': entity = "&gt;"; break;
                case '&': entity = "&amp;"; break;
                case '"': entity = "&quot;"; break;
                case '\'': entity = "&apos;"; break;
                default: entity = null; break;
            }
            if (entity == null) {
                if (sb != null) {
                    sb.append(c);
                }
                continue;
            }
            if (sb == null) {
                sb = new StringBuilder(value.length() + 16);
                sb.append(value, 0, i);
            }
            sb.append(entity);
        }
        return sb == null ? value : sb.toString();
    }
}
