package com.aspose.email.internal.n;

import com.aspose.email.internal.io.StringReader;

/** A reader over a string under the name some callers use: see {@link StringReader}. */
public class StringLineReader extends StringReader {

    public StringLineReader(String text) {
        super(text);
    }
}
