/*
 * Fetches a single appointment. The address is built from a client id and the part of the account
 * before the first '@'. parseStream hands the response to ReminderCalendarReader, and sendRequest
 * returns the appointment it produced.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class AppointmentGetRequest extends GmailResponseReader
{
    private Appointment appointment;
    
    public AppointmentGetRequest(IBaseGmailClient c, String clientId, String account) {
        super(c);
        // only the local part of the account address goes into the request
        url = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{clientId, StringHelper.split(account, '@')[0]});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void parseStream(StreamReader stream, TextBuilder lineReader)
    {
        // single-element array serves as an out parameter
        Appointment[] app =new Appointment[] { appointment };
        new ReminderCalendarReader().readAppointment(stream, app);
        appointment = app[0];
    }

    public final Appointment sendRequest()
    {
        return appointment;
    }
}
