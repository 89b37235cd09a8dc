package com.aspose.email.internal.core;

/** The line break of the running system, under the name some callers use: see {@link com.aspose.email.internal.core.Charsets}. */
public class NewLines extends com.aspose.email.internal.core.Charsets {

    protected NewLines() {
    }
}
