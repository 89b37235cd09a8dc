package com.aspose.email.internal.b;

/** Int32 text helpers under the name some callers use: see {@link NumberFormatter}. */
public class Int32 extends NumberFormatter {

    protected Int32() {
    }
}
