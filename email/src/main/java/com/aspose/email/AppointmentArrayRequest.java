/*
 * Reads a list of appointments from a Gmail response, along with sync and next-page tokens.
 * Subclasses reuse parseStream and sendRequest and only supply their own address. The public
 * constructor URL-encodes a caller-given uri into the address template; the package-private one
 * leaves address and method for the subclass to set.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class AppointmentArrayRequest extends GmailResponseReader
{
    /**
     * Protected so subclasses can read the parsed list.
     */
    protected Appointment[] appointments;

    protected String syncToken;

    private String nextToken;

    /**
     * Sets neither url nor httpMethod, so callers of this constructor must assign both.
     */
    AppointmentArrayRequest(IBaseGmailClient c) {
        super(c);
    }

    public AppointmentArrayRequest(IBaseGmailClient c, String uri) {
        super(c);
        url = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{HttpUtility.urlEncodeDefault(uri)});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void parseStream(StreamReader stream, TextBuilder lineReader)
    {
        // Each single-element array carries the field's current value in and the reader's value
        // out; all three fields are overwritten together.
        Appointment[][] apps =new Appointment[][] { appointments };
        String[] sToken =new String[] { syncToken };
        String[] nxToken =new String[] { nextToken };
        new ReminderCalendarReader().readAppointments(stream, apps, sToken, nxToken);
        appointments = apps[0];
        syncToken = sToken[0];
        nextToken = nxToken[0];
    }

    public final Appointment[] sendRequest()
    {
        return appointments;
    }
}
