package com.aspose.email.system;

/**
 * Names a string decoder that this package reads its messages through; it stands nowhere, so the text is
 * returned as it is.
 */
final class Resources$TimeSpan
{
    private Resources$TimeSpan()
    {
    }

    static String getString(String text)
    {
        return text;
    }
}
