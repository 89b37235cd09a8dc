package com.aspose.email;

/**
 * A log appender: receives the entries a {@link Logger} writes.
 */
public interface IAppender
{
    /**
     * Writes the header (called once when the logger starts).
     */
    void appendHeader();

    /**
     * Writes one log entry.
     *
     * @param entry the entry to write.
     */
    void append(LogEntry entry);

    /**
     * Gets the formatter that turns log entries into text.
     *
     * @return the formatter.
     */
    IFormatter getFormatter();

    /**
     * Sets the formatter that turns log entries into text.
     *
     * @param value the formatter.
     */
    void setFormatter(IFormatter value);
}
