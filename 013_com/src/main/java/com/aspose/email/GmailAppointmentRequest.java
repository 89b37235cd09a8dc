/*
 * Builds a Gmail API request for one appointment. The constructor formats the request URL from the
 * client secret and the part of the refresh token before '@', and sets the HTTP method.
 * addParameters sends the event id and, if given, the all-day flag. readResponse parses the reply
 * into the appointment that getAppointment returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.http.RequestParameters;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;

class GmailAppointmentRequest extends GmailApiRequest {
    // Use for single appointment response
    protected Appointment appointment;
    // Use for single appointment request
    protected String eventId;
    // Use for single appointment request
    private final Boolean allDay;

    public GmailAppointmentRequest(IBaseGmailClient client, String clientSecret, String instanceId, String refreshToken, Boolean allDay) {

        super(client);

        requestUrl = StringHelper.format(zbmn.a(new byte[]{}),
                new Object[]{clientSecret, StringHelper.split(refreshToken, '@')[0]});
        requestMethod = zbmn.a(new byte[]{});

        this.eventId = instanceId;

        this.allDay = allDay;

    }

    @Override
    protected void addParameters(RequestParameters parameters) {
        parameters.add(zbmn.a(new byte[]{}), this.eventId);
        // A null allDay leaves the flag parameter out of the request entirely.
        if (this.allDay != null) {
            parameters.add(zbmn.a(new byte[]{}), BoolParser.toText(this.allDay.booleanValue()));
        }

    }

    @Override
    protected void readResponse(StreamReader reader, MessageBuilder builder) {
        AppointmentParser builder2 = new AppointmentParser();
        // The one-element array lets readAppointment replace the appointment; the parsed result is
        // read back from index 0 afterwards.
        Appointment[] appList = new Appointment[] {this.appointment};
        builder2.readAppointment(reader, appList);

        this.appointment = appList[0];
    }

    //Returns Result of request
    public final Appointment getAppointment() {
        return appointment;
    }

}
