/*
 * Reads one response page of appointments from a calendar and keeps the last filter and sortOrder
 * values the reader returned. Both fields are protected so that subclasses can reuse handleStream.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.system.io.f;

class AppointmentListRequest extends GmailStreamRequest
{
    protected Appointment[] appointments;
    protected String filter;
    private String sortOrder;

    /**
     * Leaves requestPath and requestMethod unset, so a subclass such as UserAppointmentListRequest
     * must set them itself.
     */
    AppointmentListRequest(IBaseGmailClient client) {
        super(client);
    }

    public AppointmentListRequest(IBaseGmailClient client, String calendarId) {
        super(client);
        requestPath = r.a(StringDecoder.decode(new byte[] {}),
                new Object[] { StringEncoder.encode(calendarId) });
        requestMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void handleStream(f stream, t textReader) {
        // Each handleStream call replaces appointments rather than adding to it, so only the
        // latest page is kept.
        final Appointment[][] tempVar = new Appointment[][] { this.appointments };
        final String[] tempVar2 = new String[] { this.filter };
        final String[] tempVar3 = new String[] { this.sortOrder };
        new AppointmentReader().readAppointments(stream, tempVar, tempVar2, tempVar3);
        this.appointments = tempVar[0];
        this.filter = tempVar2[0];
        this.sortOrder = tempVar3[0];
    }

    public final Appointment[] sendHttpRequest() {
        return this.appointments;
    }
}
