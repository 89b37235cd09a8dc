/*
 * Downloads one page of appointments for a calendar whose id is URL-encoded into the request URL.
 * processStream lets AppointmentReader fill the appointments, the cursor and a continuation token
 * through one-element holder arrays, and sendRequest returns the stored appointments. The
 * package-private constructor leaves url and method unset so that subclasses can build their own
 * request.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class AppointmentsPageDownload extends StreamResponseCommand {
    protected String cursor;
    protected Appointment[] appointments;
    private String continuationToken;

    AppointmentsPageDownload(IBaseGmailClient client) {
        super(client);
    }

    public AppointmentsPageDownload(IBaseGmailClient client, String calendarId) {
        super(client);
        this.url = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {HttpUtility.urlEncodeDefault(calendarId)});
        this.method = ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void processStream(StreamReader reader, TextBuffer buffer) {
        Appointment[][] result = new Appointment[][] {this.appointments};
        String[] cursorHolder = new String[] {this.cursor};
        String[] tokenHolder = new String[] {this.continuationToken};
        (new AppointmentReader()).readAppointments(reader, result, cursorHolder, tokenHolder);
        this.appointments = result[0];
        this.cursor = cursorHolder[0];
        this.continuationToken = tokenHolder[0];
    }

    public final Appointment[] sendRequest() {
        return this.appointments;
    }
}
