package com.aspose.email.system.io;

/**
 * Names a string decoder that this package reads its messages through; it stands nowhere, so the text is
 * returned as it is.
 */
final class FileMode$Strings
{
    private FileMode$Strings()
    {
    }

    static String decode(String text)
    {
        return text;
    }
}
