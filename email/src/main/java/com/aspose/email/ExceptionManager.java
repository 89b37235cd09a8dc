package com.aspose.email;

/**
 * Decides whether an exception raised at a given place may be ignored.
 */
final class ExceptionManager
{
    /**
     * Asks whether the exception raised at the given place may be ignored.
     */
    interface IgnoreExceptionsCallback
    {
        boolean invoke(AsposeException ex, String path);
    }

    /**
     * Receives the message of each ignored exception.
     */
    interface IgnoreExceptionsLogCallback
    {
        void invoke(String message);
    }

    private static IgnoreExceptionsCallback ignoreExceptionsHandler;
    private static IgnoreExceptionsLogCallback ignoreExceptionsLogHandler;

    private ExceptionManager()
    {
    }

    static IgnoreExceptionsCallback getIgnoreExceptionsHandler()
    {
        return ignoreExceptionsHandler;
    }

    static IgnoreExceptionsLogCallback getIgnoreExceptionsLogHandler()
    {
        return ignoreExceptionsLogHandler;
    }

    /**
     * Tells whether the exception raised at the given place is on the ignore list; the list is empty.
     */
    static boolean isIgnored(AsposeException ex, String path)
    {
        return false;
    }
}
