package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents GmailExtendedCalendarRequest
 */
class GmailExtendedCalendarRequest extends ExtendedCalendarRequest {
    /**
     * Initializes a new instance of GmailExtendedCalendarRequest class.
     *
     * @param client      The client.
     * @param extendedCalendar The extended calendar.
     * @param replace indicates action type.
     */
    public GmailExtendedCalendarRequest(IBaseGmailClient client, ExtendedCalendar extendedCalendar, boolean replace) {
        super(client);
        this.requestUri = StringHelper.concat(new String[] {});
        this.httpMethod = ByteStringHelper.decode(new byte[] {});
        this.calendar = extendedCalendar;
        this.flag = replace;
    }
}
