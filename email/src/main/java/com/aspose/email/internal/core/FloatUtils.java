package com.aspose.email.internal.core;

/** Text of single-precision numbers under the name some callers use: see {@link com.aspose.email.internal.b.FloatParser}. */
public class FloatUtils extends com.aspose.email.internal.b.FloatParser {

    protected FloatUtils() {
    }
}
