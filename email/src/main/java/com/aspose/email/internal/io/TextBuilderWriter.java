package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextBuilder;

/**
 * Writes text into the caller's string builder, as {@link StringWriter} does.
 */
public class TextBuilderWriter extends StringWriter {
    public TextBuilderWriter(TextBuilder builder) {
        super(builder);
    }
}
