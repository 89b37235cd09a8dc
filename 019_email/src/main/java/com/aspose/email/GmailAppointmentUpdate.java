package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailAppointmentUpdate extends AppointmentRequest2 {

    public GmailAppointmentUpdate (IBaseGmailClient gmailClient, String calendarId, Appointment apt) {
        super(gmailClient);

        this.baseUrl = StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                new Object[] { calendarId, StringHelper.split(apt.getUniqueId(), '@')[0] });

        this.requestName = XorStringDecoder.decode(new byte[] {});

        this.newAppointment = apt;
    }
}
