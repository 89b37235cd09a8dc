/*
 * Sends a Gmail-client request for one calendar appointment and parses the reply into an
 * Appointment. The constructor sets the request path and the HTTP method. addQueryParams adds the
 * calendar id, plus the body flag when one was given. parseStream fills the appointment field, and
 * sendRequest only returns that field, so it gives back whatever the base command's parsing left
 * there.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.email.internal.f.QueryParams;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequest extends ProtoResponseCommand {
    protected Appointment appointment;
    protected String calendarId;
    private final Boolean includeBody;

    public AppointmentRequest(IBaseGmailClient baseGmailClient, String email, String calendarId, String path, Boolean includeBody) {
        super(baseGmailClient);
        String email_split = com.aspose.ms.System.StringHelper.split(path, '@')[0];
        this.path = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { email, email_split });
        this.httpMethod = StringDecoder.decode(new byte[] {});
        this.calendarId = calendarId;
        this.includeBody = includeBody;
    }

    @Override
    protected void addQueryParams(QueryParams queryParams) {
        queryParams.add(StringDecoder.decode(new byte[] {}), this.calendarId);
        // A null includeBody leaves this parameter out of the query, which is not the same as
        // sending false.
        if (this.includeBody != null)
            queryParams.add(StringDecoder.decode(new byte[] {}), BooleanHelper.box(this.includeBody.booleanValue()));
    }

    @Override
    protected void parseStream(StreamReader reader, TextBuilder trb) {
        // readAppointment returns its result through a one-element array, so the array is seeded
        // with the current field and read back into it afterwards.
        Appointment[] refAppt = new Appointment[] { this.appointment };
        CalendarEntryReader calendarEntryReader = new CalendarEntryReader();
        calendarEntryReader.readAppointment(reader, refAppt);
        this.appointment = refAppt[0];
    }

    public final Appointment sendRequest() {
        return this.appointment;
    }
}
