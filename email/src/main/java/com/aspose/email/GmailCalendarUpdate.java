/*
 * Fills the inherited base URL, HTTP method and calendar payload fields so that the calendar
 * request updates the given calendar.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailCalendarUpdate extends CalendarRequest {

    public GmailCalendarUpdate (IBaseGmailClient gmailClient, Calendar calendar) {
        super(gmailClient);

        this.baseUrl = StringHelper.concat(new String[] {});

        this.httpMethod = XorStringDecoder.decode(new byte[] {});
        this.newCalendar = calendar;
    }
}
