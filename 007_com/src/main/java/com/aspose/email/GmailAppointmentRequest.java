/*
 * Builds a Gmail appointment request whose path is formatted from the calendar type and the part
 * of the appointment's unique id before the first '@' (the whole id if it has none).
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailAppointmentRequest extends AppointmentRequest2{

    public GmailAppointmentRequest(IBaseGmailClient client, String calType, Appointment appointment){
        super(client);
        this.path = StringHelper.format( StringDecoder.decode(new byte[] {}),
                new Object[] {calType, StringHelper.split(appointment.getUniqueId(), '@')[0] });
        this.accountName = StringDecoder.decode(new byte[] {});
        this.appointment = appointment;
    }
}
