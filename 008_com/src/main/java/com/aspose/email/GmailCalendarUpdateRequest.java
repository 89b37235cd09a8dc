package com.aspose.email;

import com.aspose.ms.System.StringHelper;

// <summary>
// A request that sends a calendar to the Gmail client's service.
// </summary>
class GmailCalendarUpdateRequest extends com.aspose.email.CalendarRequest {
    public GmailCalendarUpdateRequest(IBaseGmailClient client, ExtendedCalendar calendar, boolean requestStream) {
        super(client);

        url = StringHelper.concat(new String[] {});
        action = StringDecoder.decode(new byte[] {});
        this.calendar = calendar;
        writeFlag = requestStream;
    }

}
