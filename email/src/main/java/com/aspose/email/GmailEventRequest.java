/*
 * Prepares an appointment update for a Gmail client, storing the appointment, its URL and an HTTP
 * method.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailEventRequest extends com.aspose.email.AppointmentUpdateRequest {
    public GmailEventRequest(com.aspose.email.IBaseGmailClient client, String calId, com.aspose.email.Appointment appointment) {
        super(client);

        url = StringHelper.format(StringDecoder.decode(new byte[] {}),
                new Object[] { calId, StringHelper.split(appointment.getUniqueId(), '@')[0] });

        method = StringDecoder.decode(new byte[] {});
        this.requestAppointment = appointment;
    }
}
