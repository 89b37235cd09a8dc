package com.aspose.email.system.threading;

/**
 * Names a string decoder that the wait handles read their messages through; it stands nowhere, so the text
 * is returned as it is.
 */
final class EventWaitHandleStrings
{
    private EventWaitHandleStrings()
    {
    }

    static String decrypt(String text)
    {
        return text;
    }
}
