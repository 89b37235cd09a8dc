/*
 * Reads one appointment of a user's calendar and returns it from sendHttpRequest.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.system.io.f;

class UserAppointmentRequest extends GmailStreamRequest
{
    private Appointment appointment;

    public UserAppointmentRequest(IBaseGmailClient client, String user, String calendarId) {
        super(client);
        // The path uses user and element 0 of the r.a result for calendarId and '@'.
        requestPath = r.a(StringDecoder.decode(new byte[] {}), new Object[] { user, r.a(calendarId, '@')[0] });
        requestMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void handleStream(f stream, t reader) {
        // The reader writes slot 0, which is copied back to appointment; appointment stays null
        // until a stream has been handled.
        final Appointment[] tempVar = new Appointment[] { this.appointment };
        new AppointmentReader().readAppointment(stream, tempVar);
        this.appointment = tempVar[0];
    }

    public final Appointment sendHttpRequest() {
        return this.appointment;
    }
}
