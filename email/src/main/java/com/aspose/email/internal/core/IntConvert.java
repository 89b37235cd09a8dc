package com.aspose.email.internal.core;

import com.aspose.email.internal.b.NumberFormatter;

/** Parsing and formatting of 32-bit integers under the name some callers use: see {@link NumberFormatter}. */
public class IntConvert extends NumberFormatter {

    protected IntConvert() {
    }
}
