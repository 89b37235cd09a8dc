package com.aspose.email.internal.text;

/** Splits text at a separator (see {@link Formatter#split(String, String)}). */
public final class TextSplitter {

    private TextSplitter() {
    }

    /** Splits text at each occurrence of the separator text (taken literally); empty pieces stay. */
    public static String[] split(String text, String separator) {
        return Formatter.split(text, separator);
    }
}
