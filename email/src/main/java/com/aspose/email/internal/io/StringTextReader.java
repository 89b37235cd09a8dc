package com.aspose.email.internal.io;

/**
 * Reads the text of a string, as {@link StringReader} does.
 */
public class StringTextReader extends StringReader {
    public StringTextReader(String text) {
        super(text);
    }
}
