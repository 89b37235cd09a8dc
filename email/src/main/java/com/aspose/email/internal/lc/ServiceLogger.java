/*
 * Formats warnings that hold {} markers and writes them to a java.util.logging logger named at
 * construction; the text is built only when WARNING is loggable.
 */
package com.aspose.email.internal.lc;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Writes a service client's messages to java.util.logging; "{}" in a message stands for the next argument. */
public class ServiceLogger
{
    private final Logger logger;

    ServiceLogger(String name)
    {
        this.logger = Logger.getLogger(name);
    }

    public void warn(String message, Object... args)
    {
        if (logger.isLoggable(Level.WARNING))
        {
            logger.warning(format(message, args));
        }
    }

    static String format(String message, Object[] args)
    {
        StringBuilder text = new StringBuilder();
        int next = 0;
        int from = 0;
        int at;
        // Fills markers left to right until markers or arguments run out, so "a {} b {}" with one
        // argument "x" gives "a x b {}", and extra arguments are dropped.
        while ((at = message.indexOf("{}", from)) >= 0 && next < args.length)
        {
            text.append(message, from, at).append(args[next++]);
            from = at + 2;
        }
        return text.append(message.substring(from)).toString();
    }
}
