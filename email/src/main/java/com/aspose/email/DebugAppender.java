package com.aspose.email;

/**
 * Appender that writes log entries to the debug output: the java.util.logging logger of this
 * class at level FINE, which is silent unless that level is switched on.
 */
public class DebugAppender extends Appender
{
    private static final java.util.logging.Logger OUTPUT = java.util.logging.Logger.getLogger(DebugAppender.class.getName());

    /**
     * Writes one log entry.
     *
     * @param entry the entry to write.
     */
    @Override
    public void append(LogEntry entry)
    {
        if (OUTPUT.isLoggable(java.util.logging.Level.FINE))
        {
            OUTPUT.fine(getFormatter().format(entry));
        }
    }
}
