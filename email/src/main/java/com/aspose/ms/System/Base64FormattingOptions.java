package com.aspose.ms.System;

/**
 * How Convert.toBase64String lays out its text: NONE on one line, INSERT_LINE_BREAKS in lines of 76
 * characters.
 */
public final class Base64FormattingOptions
{
    public static final Base64FormattingOptions NONE = new Base64FormattingOptions();
    public static final Base64FormattingOptions INSERT_LINE_BREAKS = new Base64FormattingOptions();

    private Base64FormattingOptions()
    {
    }
}
