/*
 * Fetches one calendar through the Gmail client. The constructor fills the request address from a
 * template and the calendar id. parseStream reads the response body into an ExtendedCalendar, and
 * sendRequest hands back whatever parseStream stored.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class CalendarRequest3 extends GmailResponseReader
{
    private ExtendedCalendar calendar;

    public CalendarRequest3(IBaseGmailClient client, String calendarId) {
        super(client);
        // The calendar id is the only argument substituted into the address template.
        requestUri = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{calendarId});
        requestMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void parseStream(StreamReader stream, TextBuilder lineReader)
    {
        // The current value goes in, CalendarJsonReader replaces element 0, and that element is
        // then copied back to the field.
        ExtendedCalendar[] calendarList =new ExtendedCalendar[] { calendar };
        new CalendarJsonReader().readExtendedCalendar(stream, calendarList);
        calendar = calendarList[0];
    }

    public final ExtendedCalendar sendRequest()
    {
        return calendar;
    }
}
