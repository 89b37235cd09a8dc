/*
 * Sends an appointment to the Gmail client as a request and reads back the appointment it returns.
 * The public constructor builds the request path from the entry id and sets the request method.
 * buildRequestBody turns the stored appointment into text with AppointmentWriter and encodes it
 * with the default encoding. parseResponse fills result through AppointmentParser, and getResult
 * then returns it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class GmailAppointmentCommand extends GmailBaseCommand {
    protected Appointment result;
    protected Appointment appointment;

    /**
     * This constructor leaves the request path, the method and the appointment unset.
     */
    protected GmailAppointmentCommand(IBaseGmailClient client) {
        super(client);
    }

    public GmailAppointmentCommand(IBaseGmailClient client, String entryId, Appointment appointment) {
        super(client);
        requestPath = StringHelper.format(zbmn.a(new byte[]{}), new Object[] { entryId });
        requestMethod = zbmn.a(new byte[]{});
        this.appointment = appointment;
    }

    @Override
    protected byte[] buildRequestBody() {
        AppointmentWriter apptWriter = new AppointmentWriter();
        String contents = apptWriter.formatAppointment(appointment);
        return TextEncoding.getDefault().getBytes(contents);
    }

    @Override
    protected void parseResponse(StreamReader reader, MessageBuilder builder) {
        // The one-element array serves as an out parameter: it is seeded with the current result,
        // and element 0 is read back after parsing.
        Appointment[] trueResult = new Appointment[] { this.result };
        AppointmentParser parser = new AppointmentParser();
        parser.readAppointment(reader, trueResult);
        this.result = trueResult[0];
    }

    public final Appointment getResult() {
        return result;
    }

}
