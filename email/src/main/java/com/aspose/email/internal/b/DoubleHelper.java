package com.aspose.email.internal.b;

/** Text of double-precision numbers under the name some callers use: see {@link DoubleParser}. */
public class DoubleHelper extends DoubleParser {

    protected DoubleHelper() {
    }
}
