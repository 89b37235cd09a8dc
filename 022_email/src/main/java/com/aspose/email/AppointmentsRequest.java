/*
 * Reads the appointments of a calendar from one streamed response. onStreamResponse passes the
 * current array and tokens to AppointmentReader and stores what it gets back. sendRequest returns
 * that array, which stays null until a response has been read. The page token is stored, but no
 * further page is requested here.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.io.StreamReader;

@SuppressWarnings("unused")
class AppointmentsRequest extends StreamResponseCommand {
    /**
     * Leaves the URL and method unset, for subclasses that set their own request.
     */
    AppointmentsRequest(IBaseGmailClient client) {
        super(client);
    }

    public AppointmentsRequest(IBaseGmailClient client, String calendarId) {
        super(client);
        // The calendar id is URL-encoded before it goes into the path.
        requestUrl = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{HttpUtility.urlEncode(calendarId)});
        httpMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void onStreamResponse(StreamReader sr, TextBuilder data)
    {
        Appointment[][] newAppointments = new Appointment[][]{appointments};
        String[] pageToken = new String[]{this.pageToken};
        String[] syncToken = new String[]{this.syncToken};
        new AppointmentReader().readAppointments(sr, newAppointments, pageToken, syncToken);
        appointments = newAppointments[0];
        this.pageToken = pageToken[0];
        this.syncToken = syncToken[0];
    }

    public final Appointment[] sendRequest()
    {
        return appointments;
    }

    /**
     * These are protected so that subclasses can read the parsed array and the page token.
     */
    protected Appointment[] appointments;
    protected String pageToken;
    private String syncToken;
}
