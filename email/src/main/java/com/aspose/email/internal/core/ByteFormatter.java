package com.aspose.email.internal.core;

import com.aspose.email.internal.b.NumberFormatter;

/**
 * The number text helpers under the name some callers use; every member is NumberFormatter's.
 */
public class ByteFormatter extends NumberFormatter {
    protected ByteFormatter() {
    }
}
