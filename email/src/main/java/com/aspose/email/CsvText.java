/*
 * Static helpers for text fields in a delimited format: formatting a value, removing surrounding
 * quotes, and converting special characters to and from encoded forms. unquote, escape and
 * sanitize return null for null input, and format and toStringOrEmpty return a fixed string
 * instead.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class CsvText {
    public static final String DEFAULT_TEXT = StringDecoder.decode(new byte[] {});
    public static final String EMPTY = StringDecoder.decode(new byte[] {});

    public static String format(Object value) {
        return value != null ? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { value }) : StringDecoder.decode(new byte[] {});
    }

    public static String unquote(String text) {
        if (text == null)
            return null;
        if (text.length() >= 2 && text.charAt(0) == '\"' && text.charAt(text.length() - 1) == '\"')
            text = StringHelper.substring(text, 1, text.length() - 2);
        return text;
    }

    public static String escape(String text) {
        if (text == null)
            return null;
        // This step runs before the four character replacements. sanitize runs its own step of the
        // same shape last, after it has restored quote, newline, comma and semicolon.
        text = StringHelper.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        text = StringHelper.replace(text, ";", StringDecoder.decode(new byte[] {}));
        text = StringHelper.replace(text, ",", StringDecoder.decode(new byte[] {}));
        text = StringHelper.replace(text, "\n", StringDecoder.decode(new byte[] {}));
        text = StringHelper.replace(text, "\"", StringDecoder.decode(new byte[] {}));
        return text;
    }

    public static String sanitize(String text) {
        if (text == null)
            return null;
        text = StringHelper.replace(text, StringDecoder.decode(new byte[] {}), "\"");
        // Two different encoded forms both turn back into a newline.
        text = StringHelper.replace(text, StringDecoder.decode(new byte[] {}), "\n");
        text = StringHelper.replace(text, StringDecoder.decode(new byte[] {}), "\n");
        text = StringHelper.replace(text, StringDecoder.decode(new byte[] {}), ",");
        text = StringHelper.replace(text, StringDecoder.decode(new byte[] {}), ";");
        text = StringHelper.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        return text;
    }

    public static String toStringOrEmpty(Object obj) {
        return obj == null ? "" : obj.toString();
    }
}
