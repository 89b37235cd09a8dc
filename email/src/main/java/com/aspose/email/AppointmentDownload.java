/*
 * Downloads a single calendar appointment. The constructor formats the calendar id and a shortened
 * appointment id into the request URL. processStream passes the response stream to
 * AppointmentReader and stores the parsed Appointment, and sendRequest returns it, or null until a
 * response has been processed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class AppointmentDownload extends StreamResponseCommand {
    private Appointment appointment;

    public AppointmentDownload(IBaseGmailClient client, String calendarId, String appointmentId) {
        super(client);
        // only the part of the identifier before '@' goes into the request
        this.url = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {calendarId, StringHelper.split(appointmentId, '@')[0]});
        this.method = ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void processStream(StreamReader reader, TextBuffer buffer) {
        Appointment[] result = new Appointment[] {this.appointment};
        (new AppointmentReader()).readAppointment(reader, result);
        this.appointment = result[0];
    }

    public final Appointment sendRequest() {
        return this.appointment;
    }
}
