/*
 * Fetches a single appointment for a user. The constructor builds the URL from the user id and the
 * event id, onStreamResponse parses the response into the appointment, and sendRequest returns it,
 * or null before a response has been parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.io.StreamReader;

@SuppressWarnings("unused")
class AppointmentRequest2 extends StreamResponseCommand {
    public AppointmentRequest2(IBaseGmailClient client, String userId, String eventId) {
        super(client);
        // Only the part of the event id before the first '@' goes into the URL, so "abc@host"
        // becomes "abc"; an id without '@' is used whole.
        requestUrl = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{userId, StringUtil.split(eventId, '@')[0]});
        httpMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void onStreamResponse(StreamReader sr, TextBuilder data)
    {
        Appointment[] newAppointment = new Appointment[]{appointment};
        new AppointmentReader().readAppointment(sr, newAppointment);
        appointment = newAppointment[0];
    }

    public final Appointment sendRequest()
    {
        return appointment;
    }

    private Appointment appointment;
}
