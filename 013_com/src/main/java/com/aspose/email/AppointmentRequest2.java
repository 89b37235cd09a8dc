/*
 * Prepares a Gmail client request for one appointment: the public constructor builds the request
 * URL from the appointment id, sets the HTTP method and keeps the appointment.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AppointmentRequest2 extends AppointmentRequest {
    protected AppointmentRequest2(IBaseGmailClient client) {
        super(client);
    }

    public AppointmentRequest2(IBaseGmailClient client,
                               String appointmentId,
                               Appointment appointment) {
        super(client);
        // The appointment id is the only argument passed to the decoded URL template.
        baseUrl = StringHelper.format(
                StringDecoder.decode(new byte[]{}),
                new Object[]{appointmentId});
        httpMethod = StringDecoder.decode(new byte[]{});

        this.appointment = appointment;
    }
}
