/*
 * Prepares an appointment request. Its URI uses the calendar id and the first element r.a yields
 * from the appointment's unique id and '@', and the appointment is kept as pendingAppointment.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class GmailAppointmentRequest extends GmailAppointmentRequest2 {
    public GmailAppointmentRequest(IBaseGmailClient client, String calendarId, Appointment appointment) {
        super(client);

        requestUri = r.a(StringDecoder.decode(new byte[]{}), new Object[]{calendarId, r.a(appointment.getUniqueId(), '@')[0]});
        requestMethod = StringDecoder.decode(new byte[]{});
        pendingAppointment = appointment;
    }
}
