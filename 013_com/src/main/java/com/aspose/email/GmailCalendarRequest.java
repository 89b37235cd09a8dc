package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents GmailRequest
 */
class GmailCalendarRequest extends CalendarRequest {
    /**
     * Initializes a new instance of GmailCalendarRequest class.
     *
     * @param client   The client.
     * @param calendar The calendar.
     */
    public GmailCalendarRequest(IBaseGmailClient client, Calendar calendar) {
        super(client);
        this.requestUri = StringHelper.concat(new String[] {});
        this.httpMethod = ByteStringHelper.decode(new byte[] {});
        this.calendar = calendar;
    }
}
