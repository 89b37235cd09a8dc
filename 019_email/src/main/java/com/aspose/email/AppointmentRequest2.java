/*
 * Builds a Gmail appointment request for one appointment id. The public constructor fills the
 * inherited URL, HTTP method and appointment fields, while the protected one leaves them for
 * subclasses to set.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AppointmentRequest2 extends GmailAppointmentRequest {
    protected AppointmentRequest2(IBaseGmailClient client) {
        super(client);
    }

    public AppointmentRequest2(IBaseGmailClient client, String id, Appointment localAppointment) {
        super(client);
        baseUrl = StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {id});
        httpMethod = XorStringDecoder.decode(new byte[] {});
        appointment = localAppointment;
    }
}
