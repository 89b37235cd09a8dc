package com.aspose.email;

import com.aspose.ms.System.StringHelper;

    /*
      Reads list of appointment resource.
    */
class UserAppointmentListRequest extends AppointmentListRequest {
    /// <summary>
    /// Creates new request
    /// </summary>
    /// <param name="client">Client to use for requests to google goods server</param>
    public UserAppointmentListRequest(IBaseGmailClient client, String calendarId, String itemId)
    {
        super(client);
        
        this.baseUrl = StringHelper.format(ResourceStringDecoder
            .decode(new byte[]{}), new Object[] {calendarId, StringHelper
                .split(itemId, '@')[0]});
        this.method = ResourceStringDecoder
                    .decode(new byte[]{});
    }
}
