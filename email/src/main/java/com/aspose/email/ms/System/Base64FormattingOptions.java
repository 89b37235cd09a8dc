package com.aspose.email.ms.System;

/** Options of base64 text: InsertLineBreaks breaks the text into lines of 76 characters. */
public final class Base64FormattingOptions {

    private Base64FormattingOptions() {
    }

    public static final int InsertLineBreaks = 1;
}
