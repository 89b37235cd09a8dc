package com.aspose.email;

import java.util.Date;

/**
 * Turns log entries into the text an appender writes.
 */
public interface IFormatter
{
    /**
     * Formats a log entry.
     *
     * @param entry the entry.
     * @return the text of the entry.
     */
    String format(LogEntry entry);

    /**
     * Formats a time stamp.
     *
     * @param datatime the time.
     * @return the text of the time.
     */
    String format(Date datatime);

    /**
     * Gets the text written before the entries.
     *
     * @return the header.
     */
    String getHeader();

    /**
     * Gets the text written after the entries.
     *
     * @return the footer.
     */
    String getFooter();

    /**
     * Gets the header written once when a log starts.
     *
     * @return the log header.
     */
    String getLogHeader();
}
