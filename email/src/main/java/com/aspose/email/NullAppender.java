package com.aspose.email;

/**
 * An appender that drops every log entry (used while no log file is set).
 */
final class NullAppender extends Appender
{
    @Override
    public void append(LogEntry entry)
    {
    }
}
