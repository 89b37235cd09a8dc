package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextBuilder;

/**
 * A {@link TextWriter} writing into the caller's string builder.
 */
public class StringWriter extends TextWriter {
    public StringWriter(TextBuilder builder) {
        super(builder);
    }
}
