package com.aspose.email;

import com.aspose.email.internal.core.ConsoleWriter;

/**
 * <p>Reprecents an Appender sends LogEntry to console in requested format.</p>
 *
 */
public class ConsoleAppender extends Appender
{
    public ConsoleAppender()
    {
        setFormatter(Formatter.getDefaultFormatter());
    }

    /**
     * <p>Appends LogEntry to a Console.</p>
     * @param logEntry LogEntry object
     */
    @Override
    public void append(LogEntry logEntry)
    {
        ConsoleWriter.writeLine(getFormatter().format(logEntry));
    }
}
