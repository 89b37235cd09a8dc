package com.aspose.email.internal.text;

/** A {@link TextBuilder} under the name its callers use. */
public class FormatBuilder extends TextBuilder {

    public FormatBuilder() {
        super();
    }
}
