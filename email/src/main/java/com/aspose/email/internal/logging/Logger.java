package com.aspose.email.internal.logging;

import java.util.logging.Level;

/**
 * A named logger over java.util.logging. Messages may hold {} markers, each replaced by the next
 * argument (a marker left over stays as it is; arguments left over are dropped). The static members
 * write to the logger of this package.
 */
public class Logger
{
    private static final Logger SHARED = new Logger("com.aspose.email.internal.logging");

    private final java.util.logging.Logger out;

    Logger(String name)
    {
        this.out = java.util.logging.Logger.getLogger(name);
    }

    static String format(String message, Object[] args)
    {
        if (message == null || args == null || args.length == 0)
        {
            return message;
        }
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int from = 0;
        int at;
        while (next < args.length && (at = message.indexOf("{}", from)) >= 0)
        {
            sb.append(message, from, at).append(args[next++]);
            from = at + 2;
        }
        sb.append(message.substring(from));
        return sb.toString();
    }

    private void emit(Level level, String message, Object[] args)
    {
        if (out.isLoggable(level))
        {
            out.log(level, format(message, args));
        }
    }

    public void debug(String message, Object... args)
    {
        emit(Level.FINE, message, args);
    }

    public void log(String message, Object... args)
    {
        emit(Level.FINE, message, args);
    }

    public void info(String message, Object... args)
    {
        emit(Level.INFO, message, args);
    }

    public void warn(String message, Object... args)
    {
        emit(Level.WARNING, message, args);
    }

    public void error(String message, Object... args)
    {
        emit(Level.SEVERE, message, args);
    }

    public static void debug(String message)
    {
        SHARED.emit(Level.FINE, message, null);
    }

    /**
     * Logs the message with the detail in its {} marker, or after it where it has none.
     */
    public static void log(String message, String detail)
    {
        String text = message != null && message.indexOf("{}") >= 0 ? message : message + " {}";
        SHARED.emit(Level.FINE, text, new Object[] {detail});
    }

    public static void error(String message)
    {
        SHARED.emit(Level.SEVERE, message, null);
    }

    public static void logError(String message)
    {
        SHARED.emit(Level.SEVERE, message, null);
    }
}
