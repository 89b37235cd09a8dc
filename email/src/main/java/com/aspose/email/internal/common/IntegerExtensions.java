package com.aspose.email.internal.common;

/** Number text helpers under the name some callers use: see {@link com.aspose.email.internal.b.NumberFormatter}. */
public class IntegerExtensions extends com.aspose.email.internal.b.NumberFormatter {

    protected IntegerExtensions() {
    }
}
