/*
 * Prepares a calendar request for the client by setting its URI and method and keeping the
 * calendar as pendingCalendar for the base class.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class GmailCalendarRequest extends GmailCalendarRequest2 {
    public GmailCalendarRequest(IBaseGmailClient client, Calendar calendar) {
        super(client);
        requestUri = r.a(new String[]{});
        requestMethod = StringDecoder.decode(new byte[]{});
        pendingCalendar = calendar;
    }
}
