/*
 * Appointment request for a room. The path is formatted from the user and the part of roomId
 * before the first '@', so "room1@host" gives "room1".
 */
package com.aspose.email;

class GmailAppointmentsRequest extends GmailAppointmentsArrayRequest
{
    public GmailAppointmentsRequest(IBaseGmailClient client, String user, String roomId)
    {
        super(client);
        path = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
                user,
                com.aspose.ms.System.StringHelper.split(roomId, '@' )[0]
        });
        accountName = StringDecoder.decode(new byte[] {});
    }
}
