package com.aspose.email;

import com.aspose.ms.System.StringHelper;

// <summary>
// A request that sends a calendar to the Gmail client's service.
// </summary>
class GmailCalendarUpdateRequest extends CalendarRequest2 {
    public GmailCalendarUpdateRequest(IBaseGmailClient client, ExtendedCalendar calendar, boolean requestStream) {
        super(client);

        requestUri = StringHelper.concat(new String[] {});
        requestName = StringDecoder.decode(new byte[] {});
        this.calendar = calendar;
        includeCalendar = requestStream;
    }

}
