package com.aspose.email;

class GmailAppointmentsRequest extends GmailAppointmentsArrayRequest
{
    public GmailAppointmentsRequest(IBaseGmailClient client, String user, String roomId)
    {
        super(client);
        requestUri = com.aspose.email.internal.core.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
                user,
                com.aspose.email.internal.core.StringHelper.split(roomId, '@' )[0]
        });
        requestType = StringDecoder.decode(new byte[] {});
    }
}
