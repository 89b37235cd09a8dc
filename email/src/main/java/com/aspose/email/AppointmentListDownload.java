package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AppointmentListDownload extends AppointmentsPageDownload {
    public AppointmentListDownload(IBaseGmailClient client, String calendarId, String appointmentId) {
        super(client);
        // only the part of the identifier before '@' goes into the request
        this.url = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {calendarId, StringHelper.split(appointmentId, '@')[0]});
        this.method = ResourceStringDecoder.decode(new byte[]{});
    }
}
