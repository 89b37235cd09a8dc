package com.aspose.email.internal.b;

/** Number text helpers under the name some callers use: see {@link NumberFormatter}. */
public class IntegerFormatter extends NumberFormatter {

    protected IntegerFormatter() {
    }
}
