/*
 * Lists appointments of another user's calendar and reuses the parent's page reading.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class UserAppointmentListRequest extends AppointmentListRequest
{
    public UserAppointmentListRequest(IBaseGmailClient client, String user, String calendarId) {
        super(client);
        // The path uses user and index 0 of what r.a returns for calendarId and '@'.
        requestPath = r.a(StringDecoder.decode(new byte[] {}), new Object[] { user, r.a(calendarId, '@')[0] });
        requestMethod = StringDecoder.decode(new byte[] {});
    }
}
