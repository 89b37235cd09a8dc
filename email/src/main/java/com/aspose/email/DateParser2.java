package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * Parses the dates of IMAP responses (INTERNALDATE, the envelope date) with the RFC 2822 date parser.
 */
final class DateParser2
{
    private DateParser2()
    {
    }

    /**
     * Parses a date of a response.
     * @param text The date text.
     * @return The date (UTC).
     */
    static DateTime parseDate(String text)
    {
        TimeSpan[] offset = { new TimeSpan() };
        return DateParser.parse(text, offset);
    }
}
