/*
 * Uploads a calendar and captures the copy the server returns. The two-argument constructor keeps
 * the outgoing calendar in newCalendar, buildBody serialises it to ASCII bytes, and parseResponse
 * fills calendar from the reply, which getCalendar then exposes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.io.StreamReader;

class CalendarRequest extends GmailRequestBase {
    protected Calendar calendar;
    protected Calendar newCalendar;

    /**
     * Leaves the path, method and newCalendar unset, so a subclass must supply them before a body
     * is built.
     */
    CalendarRequest(IBaseGmailClient client) {
        super(client);
    }

    public CalendarRequest(IBaseGmailClient client, Calendar calendar) {
        super(client);
        this.requestPath = com.aspose.email.ResourceStringDecoder.decode(new byte[]{});
        this.requestMethod = com.aspose.email.ResourceStringDecoder.decode(new byte[]{});
        this.newCalendar = calendar;
    }

    @Override
    protected byte[] buildBody() {
        String value;
        value = new CalendarWriter2().formatCalendar(this.newCalendar);
        return com.aspose.email.internal.text.AsciiEncoder.getInstance().getBytes(value);
    }

    @Override
    protected void parseResponse(StreamReader reader, HtmlStringBuilder text) {
        // The one-element array lets readCalendar replace the reference; the current calendar is
        // passed in as its starting value.
        Calendar[] value = new Calendar[]{this.calendar};
        (new CalendarReader2()).readCalendar(reader, value);
        this.calendar = value[0];
    }

    public final Calendar getCalendar() {
        return this.calendar;
    }
}
