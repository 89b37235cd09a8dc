package com.aspose.email.internal.core;

/** Text of double-precision numbers under the name some callers use: see {@link com.aspose.email.internal.b.DoubleParser}. */
public class DoubleUtils extends com.aspose.email.internal.b.DoubleParser {

    protected DoubleUtils() {
    }
}
