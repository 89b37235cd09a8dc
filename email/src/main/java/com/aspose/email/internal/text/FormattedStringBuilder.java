package com.aspose.email.internal.text;

/** A {@link TextBuilder} under the name its callers use. */
public class FormattedStringBuilder extends TextBuilder {

    public FormattedStringBuilder(int capacity) {
        super(capacity);
    }
}
