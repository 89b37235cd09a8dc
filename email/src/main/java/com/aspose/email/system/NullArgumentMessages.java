package com.aspose.email.system;

/**
 * Names a string decoder that this package reads its messages through; it stands nowhere, so the text is
 * returned as it is.
 */
final class NullArgumentMessages
{
    private NullArgumentMessages()
    {
    }

    static String decode(String text)
    {
        return text;
    }

    static String getString(String text)
    {
        return text;
    }
}
