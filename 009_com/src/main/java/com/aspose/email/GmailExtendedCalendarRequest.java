/*
 * Prepares an extended-calendar request for the client by setting its URI and method and keeping
 * the calendar and the includeTime choice for the base class.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class GmailExtendedCalendarRequest extends GmailExtendedCalendarRequest2 {
    public GmailExtendedCalendarRequest(IBaseGmailClient client, ExtendedCalendar calendar, boolean includeTime) {
        super(client);
        requestUri = r.a(new String[]{});
        requestMethod = StringDecoder.decode(new byte[]{});
        pendingCalendar = calendar;
        this.includeTime = includeTime;
    }
}
