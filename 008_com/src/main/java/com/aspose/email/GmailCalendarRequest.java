/*
 * Configures a calendar update request for a Gmail client: the constructor fills the inherited URL
 * and action fields and stores the calendar to be sent.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailCalendarRequest extends com.aspose.email.CalendarUpdateRequest {
    public GmailCalendarRequest(com.aspose.email.IBaseGmailClient client, com.aspose.email.Calendar calendarItem) {
        super(client);

        url = StringHelper.concat(new String[] {});
        action = StringDecoder.decode(new byte[] {});
        newCalendar = calendarItem;
    }
}
