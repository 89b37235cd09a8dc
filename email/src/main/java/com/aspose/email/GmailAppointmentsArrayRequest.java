/*
 * Base request that reads one page of appointments and keeps the page and sync tokens the reader
 * returns. The account constructor builds the path from the URL-escaped account. The client-only
 * constructor leaves path and accountName for subclasses to set.
 */
package com.aspose.email;

class GmailAppointmentsArrayRequest extends XmlResponseHandler
{
    private String syncToken;
    protected String pageToken;
    protected Appointment[] appointments;

    GmailAppointmentsArrayRequest(IBaseGmailClient client)
    {
        super(client);
    }

    public GmailAppointmentsArrayRequest(IBaseGmailClient client, String account)
    {
        super(client);
        path = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
                com.aspose.email.internal.core.Uri.escapeDataString(account)
        });
        accountName = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void parseResponse(com.aspose.email.system.io.StreamReader reader, com.aspose.email.internal.text.ItemTarget writer)
    {
        // The holders are seeded with the current values, so anything the reader does not store
        // keeps its previous value.
        Appointment[][] appsOut = new Appointment[][] {
                appointments
        };
        String[] pageTokenOut = new String[] {
                pageToken
        };
        String[] syncTokenOut = new String[] {
                syncToken
        };
        new AppointmentReader().readAppointments(reader, appsOut, pageTokenOut, syncTokenOut);
        // Each response replaces appointments rather than appending to it, so only the last page
        // read is kept.
        appointments = appsOut[0];
        pageToken = pageTokenOut[0];
        syncToken = syncTokenOut[0];
    }

    public final Appointment[] getAppointments()
    {
        return appointments;
    }
}
