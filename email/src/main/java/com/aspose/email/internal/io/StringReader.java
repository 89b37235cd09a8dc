package com.aspose.email.internal.io;

/**
 * Reads a string character by character or line by line (see {@link TextReader}).
 */
public class StringReader extends TextReader {
    public StringReader(String text) {
        super(text);
    }
}
