package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents GmailAppointmentRequest
 */
class GmailAppointmentRequest2 extends AppointmentRequest {
    /**
     * Initializes a new instance of GmailAppointmentRequest2 class
     *
     * @param client      The client.
     * @param calendarId  The calendar id.
     * @param appointment The appointment.
     */
    public GmailAppointmentRequest2(IBaseGmailClient client, String calendarId, Appointment appointment) {
        super(client);
        this.requestUri = StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { calendarId,
                StringHelper.split(appointment.getUniqueId(), '@')[0] });
        this.httpMethod = ByteStringHelper.decode(new byte[] {});
        this.appointment = appointment;
    }
}
