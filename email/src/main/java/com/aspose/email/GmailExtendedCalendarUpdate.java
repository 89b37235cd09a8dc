/*
 * Fills the inherited URL, method, calendar payload and notification flag fields so that the
 * extended-calendar request updates the given calendar.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailExtendedCalendarUpdate extends ExtendedCalendarRequest {

    public GmailExtendedCalendarUpdate (IBaseGmailClient gmailClient, ExtendedCalendar calendar, boolean sendNotifications) {
        super(gmailClient);

        this.baseUrl = StringHelper.concat(new String[] {});

        this.httpMethod = XorStringDecoder.decode(new byte[] {});
        this.newCalendar = calendar;
        this.sendNotification = sendNotifications;
    }
}
