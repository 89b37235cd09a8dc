package com.aspose.email.internal.io;

/**
 * Reads the text of a string, as {@link StringReader} does.
 */
public class StringSource extends StringReader {
    public StringSource(String text) {
        super(text);
    }
}
