/*
 * Fetches one extended calendar by id. The constructor puts the calendar id into the base URL.
 * parseStream reads the response into an ExtendedCalendar through CalendarReader2, and sendRequest
 * returns it, or null until a response has been parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.io.StreamReader;

@SuppressWarnings("unused")
class ExtendedCalendarRequest2 extends ProtoResponseCommand {
    public ExtendedCalendarRequest2(IBaseGmailClient client, String calendarId) {
        super(client);
        baseUrl = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{calendarId});
        httpMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void parseStream(StreamReader sr, TextBuilder data)
    {
        // The one-element array acts as an out parameter for the reader.
        ExtendedCalendar[] newCalendar = new ExtendedCalendar[] { calendar };
        new CalendarReader2().readExtendedCalendar(sr, newCalendar);
        calendar = newCalendar[0];
    }

    public final ExtendedCalendar sendRequest()
    {
        return calendar;
    }

    private ExtendedCalendar calendar;
}
