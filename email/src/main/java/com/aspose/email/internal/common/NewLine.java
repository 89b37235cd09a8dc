package com.aspose.email.internal.common;

/** The line break of the running system, under the name some callers use: see {@link com.aspose.email.internal.core.Charsets}. */
public class NewLine extends com.aspose.email.internal.core.Charsets {

    protected NewLine() {
    }
}
