package com.aspose.email.internal.common;

/** Conversions under the name some callers use: see {@link com.aspose.email.internal.b.ValueConverter}. */
public class ValueFormatter extends com.aspose.email.internal.b.ValueConverter {

    protected ValueFormatter() {
    }
}
