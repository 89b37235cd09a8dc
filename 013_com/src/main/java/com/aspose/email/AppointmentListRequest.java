package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;

/*
  Reads list of appointment resource.
*/
class AppointmentListRequest extends GmailBaseCommand {
    protected Appointment[] appointments;
    private String syncToken;
    protected String nextPageToken;

    /// <summary>
    /// Creates new request
    /// </summary>
    /// <param name="client">Client to use for requests to google goods server</param>
    AppointmentListRequest(IBaseGmailClient client)
    {
        super(client);
    }

    /// <summary>
    /// Creates new request
    /// </summary>
    /// <param name="client">Client to use for requests to google goods server</param>
    public AppointmentListRequest(IBaseGmailClient client, String calendarId)
    {
        super(client);
        
        this.requestPath = StringHelper.format(ResourceStringDecoder
                        .decode(new byte[]{}), new Object[] {Uri.escapeDataString(calendarId)});
        this.requestMethod = ResourceStringDecoder
                    .decode(new byte[]{});
    }

    @Override
    protected void readResponse(StreamReader source, MessageBuilder sb) {
        Appointment[][] pItems = new Appointment[][]{this.appointments};
        String[] pNextPageToken = new String[]{this.nextPageToken};
        String[] pSyncToken = new String[]{this.syncToken};

        AppointmentParser parser = new AppointmentParser();
        parser.readAppointments(source, pItems, pNextPageToken, pSyncToken);

        this.appointments = pItems[0];
        this.nextPageToken = pNextPageToken[0];
        this.syncToken = pSyncToken[0];
    }

    /// <summary>
    /// List of appointments
    /// </summary>
    public final Appointment[] getAppointments() {
        return appointments;
    }
}
