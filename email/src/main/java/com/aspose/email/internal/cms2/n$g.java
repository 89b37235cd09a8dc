package com.aspose.email.internal.cms2;

/**
 * Names a string decoder that this package reads its texts through; it stands nowhere, so the text is
 * returned as it is.
 */
final class n$g
{
    private n$g()
    {
    }

    static String t(String text)
    {
        return text;
    }
}
