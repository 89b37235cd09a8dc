/*
 * Requests one appointment and reads it back. The constructor sets the request path from the
 * account name and the part of the email before '@', and fixes the method and event id.
 * addParameters sends the event id and, only when given, the isCancel flag. readResponse then
 * fills the appointment that getAppointment returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.RequestParameters;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.system.io.StreamReader;

/**
 * Represents REST API request command for an Appointment.
 */
class AppointmentRequest extends ResponseStreamHandler
{
    protected Appointment appointment;
    protected String itemId;
    private final Boolean flagValue;

    public AppointmentRequest(IBaseGmailClient client, String accountName, String eventId, String email, Boolean isCancel)
    {
        super(client);

        this.requestPath = StringHelper.format(StringExtensions.newString(new byte[] {}), new Object[]{accountName, StringHelper.split(email, '@')[0]});
        this.requestMethod = StringExtensions.newString(new byte[] {});
        this.itemId = eventId;
        this.flagValue = isCancel;
    }

    @Override
    protected void addParameters(RequestParameters parameters)
    {
        parameters.add(StringExtensions.newString(new byte[] {}), this.itemId);
        // A null flag leaves the second parameter out of the request.
        if (flagValue != null) {
            parameters.add(StringExtensions.newString(new byte[] {}), BooleanParser.toString(this.flagValue));
        }
    }

    /**
     *
     * Reads response stream of to fill in the values
     *
     * @param reader
     * @param response
     */
    @Override
    protected void readResponse(StreamReader reader, StringBuilder response)
    {
        // The one-element array lets readAppointment replace the appointment, which is then read
        // back from slot 0.
        Appointment[] appointments = new Appointment[]{this.appointment};
        new CalendarEntryReader().readAppointment(reader, appointments);
        this.appointment = appointments[0];
    }

    public final Appointment getAppointment()
    {
        return this.appointment;
    }
}
