package com.aspose.email.internal.b;

/** Int32 text helpers under the name some callers use: see {@link NumberFormatter}. */
public class IntParser extends NumberFormatter {
    protected IntParser() {
    }
}
