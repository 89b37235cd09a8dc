/*
 * Downloads one calendar by its id. The constructor formats the id into the request URL,
 * processStream parses the response with CalendarReader2 into an ExtendedCalendar, and sendRequest
 * returns the stored calendar, which is null until a response has been processed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class CalendarDownload extends StreamResponseCommand {
    private ExtendedCalendar calendar;

    public CalendarDownload(IBaseGmailClient client, String calendarId) {
        super(client);
        this.url = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {calendarId});
        this.method = ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void processStream(StreamReader reader, TextBuffer buffer) {
        ExtendedCalendar[] result = new ExtendedCalendar[] {this.calendar};
        (new CalendarReader2()).readExtendedCalendar(reader, result);
        this.calendar = result[0];
    }

    public final ExtendedCalendar sendRequest() {
        return this.calendar;
    }
}
