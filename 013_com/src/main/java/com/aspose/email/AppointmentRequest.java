/*
 * Builds a request that carries one appointment. The public constructor formats the calendar id
 * into a decoded URL template and sets a decoded method string, while the protected one leaves
 * both unset.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AppointmentRequest extends GmailAppointmentRequest {
    ///#region Constructors

    /* Protected constructor */
    protected AppointmentRequest(IBaseGmailClient client) {
        super(client);
    }

    public AppointmentRequest(IBaseGmailClient client, String calendarId, Appointment appointment) {
        super(client);
        url = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{calendarId});
        method = ResourceStringDecoder.decode(new byte[]{});
        this.appointment = appointment;
    }

    ///#endregion
}
