package com.aspose.email.internal.io;

/**
 * Reads a string line by line (a {@link StringReader} under the name its callers use).
 */
public class StringLineReader extends StringReader {
    public StringLineReader(String text) {
        super(text);
    }
}
