/*
 * Builds a request that reads an appointment. The URI comes from the folder and the part of
 * method_param before its first '@', and the method field is fixed. The method argument is sent as
 * a query value, with an optional flag. The response is parsed into an Appointment that
 * getAppointment returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.f.QueryParameters;
import com.aspose.email.system.io.StreamReader;

class ClientRequest extends GmailRequestBase
{
    private final Boolean flag;
    protected Appointment appointment;
    protected String value;

    public ClientRequest(IBaseGmailClient client, String folder, String method, String method_param, Boolean flag)
    {
        super(client);
        this.requestUri = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{folder, StringHelper.split(method_param, '@')[0]});
        this.method = EncodedStrings.decode(new byte[]{});
        // The method argument is stored as value, the query parameter, not as the request method.
        this.value = method;
        this.flag = flag;
    }

    @Override
    protected void addQueryParams(QueryParameters content)
    {
        content.add(EncodedStrings.decode(new byte[]{}), this.value);

        // A null flag leaves the second parameter out.
        if (flag != null)
            content.add(EncodedStrings.decode(new byte[]{}), BooleanFormatter.format(flag.booleanValue()));
    }

    @Override
    protected void readResponse(StreamReader reader, HtmlStringBuilder response)
    {
        // A one-element array lets the reader replace the appointment, which is then read back.
        // The current appointment is passed in first.
        Appointment[] appointments = new Appointment[]{appointment};
        AppointmentReader ar = new AppointmentReader();
        ar.readAppointment(reader, appointments);
        appointment = appointments[0];
    }

    public final Appointment getAppointment()
    {
        return appointment;
    }
}
