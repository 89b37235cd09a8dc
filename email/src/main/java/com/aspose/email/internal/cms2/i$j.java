package com.aspose.email.internal.cms2;

/**
 * Names a string decoder that this package reads its texts through; it stands nowhere, so the text is
 * returned as it is.
 */
final class i$j
{
    private i$j()
    {
    }

    static String C(String text)
    {
        return text;
    }
}
