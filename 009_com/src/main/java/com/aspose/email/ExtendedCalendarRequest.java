/*
 * Reads one extended calendar by its id and returns it from sendHttpRequest.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.system.io.f;

class ExtendedCalendarRequest extends GmailStreamRequest
{
    private ExtendedCalendar calendar;

    public ExtendedCalendarRequest(IBaseGmailClient client, String calendarId) {
        super(client);
        requestPath = r.a(StringDecoder.decode(new byte[] {}), new Object[] { calendarId });
        requestMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void handleStream(f stream, t reader) {
        // The reader writes slot 0, which is copied back to calendar; calendar is null until
        // handleStream has run.
        final ExtendedCalendar[] tempVar = new ExtendedCalendar[] { this.calendar };
        new CalendarResponseReader().readExtendedCalendar(stream, tempVar);
        this.calendar = tempVar[0];
    }

    public final ExtendedCalendar sendHttpRequest() {
        return this.calendar;
    }
}
