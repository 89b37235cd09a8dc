package com.aspose.email.internal.b;

/** The line break of the running system under the name some callers use: see {@link com.aspose.email.internal.core.Charsets}. */
public class TextSeparators extends com.aspose.email.internal.core.Charsets {

    protected TextSeparators() {
    }
}
