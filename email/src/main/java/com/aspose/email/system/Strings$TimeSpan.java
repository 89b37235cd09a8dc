package com.aspose.email.system;

/**
 * Names a string decoder that this package reads its messages through; it stands nowhere, so the text is
 * returned as it is.
 */
final class Strings$TimeSpan
{
    private Strings$TimeSpan()
    {
    }

    static String decode(String text)
    {
        return text;
    }
}
