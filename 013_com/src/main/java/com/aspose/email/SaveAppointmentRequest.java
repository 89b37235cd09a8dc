/*
 * Builds a Gmail request that saves an appointment. The constructor formats the request URI from
 * the uid and sets the request name. getBody serializes the appointment with AppointmentFormatter
 * and encodes the text to bytes, and readResponse parses the reply into result. sendRequest sends
 * nothing itself; it returns the appointment stored by readResponse, or null if no response has
 * been read.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.io.StreamReader;

class SaveAppointmentRequest extends GmailRequestBase
{
    protected Appointment result;
    protected Appointment appointment;

    protected SaveAppointmentRequest(IBaseGmailClient client)
    {
        super(client);
    }
    public SaveAppointmentRequest(IBaseGmailClient client, String uid, Appointment value)
    {
        super(client);
        requestUri = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{uid});
        requestName = ResourceStringDecoder.decode(new byte[]{});
        appointment = value;
    }
    @Override
    protected byte[] getBody()
    {
        String bb = new AppointmentFormatter().format(appointment);
        return Encodings.getInstance().encode(bb);
    }

    @Override
    protected void readResponse(StreamReader rd, HtmlStringBuilder buffer)
    {
        // The one-element array passes result in and lets readAppointment place an appointment in
        // the slot, which is then stored back in result.
        Appointment[] aa = new Appointment[]{ result };
        new AppointmentReader().readAppointment(rd, aa);
        result = aa[0];
    }

    public final Appointment sendRequest()
    {
        return result;
    }
}
