package com.aspose.email.internal.core;

/** Int32 text helpers under the name some callers use: see {@link com.aspose.email.internal.b.NumberFormatter}. */
public class RadixParser extends com.aspose.email.internal.b.NumberFormatter {

    protected RadixParser() {
    }
}
