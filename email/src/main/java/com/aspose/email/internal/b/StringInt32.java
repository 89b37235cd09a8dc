package com.aspose.email.internal.b;

/** Int32 text helpers under the name some callers use: see {@link NumberFormatter}. */
public class StringInt32 extends NumberFormatter {

    protected StringInt32() {
    }
}
