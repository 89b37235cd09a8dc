/*
 * Sends one appointment to a Gmail resource and reads back the appointment the server returns. The
 * public constructor builds the request path from the resource id and fixes the request type.
 * getRequestBody serializes the stored appointment, and parseStream reads the reply into result,
 * which getResult exposes. getResult stays null until a reply has been parsed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class GmailAppointmentRequest extends ProtoResponseCommand {
    protected Appointment result;
    protected Appointment appointment;

    protected GmailAppointmentRequest(IBaseGmailClient client) {
        super(client);
    }

    public GmailAppointmentRequest(IBaseGmailClient client, String resId,
                                   Appointment appointment) {
        super(client);
        // The resource id is formatted into the decoded path pattern by StringHelper.format.
        this.requestPath = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { resId });
        this.requestType = StringDecoder.decode(new byte[] {});
        this.appointment = appointment;
    }

    @Override
    protected byte[] getRequestBody() {
        String appText = new AppointmentTextWriter().
                formatAppointment(appointment);
        // The appointment text is turned into bytes with the default TextEncoding, so its
        // characters must be ones that encoding can represent.
        return TextEncoding.getDefault().getBytes(appText);
    }

    @Override
    protected void parseStream(StreamReader rs,
                               TextBuilder sb) {
        // readAppointment gets a one-element array seeded with the current result, so it can
        // replace that element; the value is then read back from the array.
        Appointment[] appointments = { result };
        (new CalendarEntryReader()).readAppointment(
                rs, appointments );
        result = appointments[0];
    }

    public final Appointment getResult() {
        return result;
    }
}
