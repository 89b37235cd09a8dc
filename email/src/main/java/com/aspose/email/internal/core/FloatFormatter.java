package com.aspose.email.internal.core;

/** Text of single-precision numbers under the name some callers use: see {@link com.aspose.email.internal.b.FloatParser}. */
public class FloatFormatter extends com.aspose.email.internal.b.FloatParser {

    protected FloatFormatter() {
    }
}
