package com.aspose.email.internal.b;

/** Conversions under the name some callers use: see {@link ValueConverter}. */
public class NumericCast extends ValueConverter {

    protected NumericCast() {
    }
}
