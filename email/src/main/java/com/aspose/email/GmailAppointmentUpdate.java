/*
 * Configures an appointment request that updates an appointment. The target is built from the
 * calendar id and the local part of its unique id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailAppointmentUpdate extends AppointmentRequestBase {

    public GmailAppointmentUpdate (IBaseGmailClient gmailClient, String calendarId, Appointment apt) {
        super(gmailClient);

        // Only the text before the first '@' is used. For example, "abc123@example" gives
        // "abc123", and an id without '@' is used whole.
        this.url = StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                new Object[] { calendarId, StringHelper.split(apt.getUniqueId(), '@')[0] });

        this.requestName = XorStringDecoder.decode(new byte[] {});

        this.requestAppointment = apt;
    }
}
