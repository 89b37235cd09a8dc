/*
 * Fetches one calendar through the Gmail client. The constructor formats the given string into the
 * request URI template and sets the request method. After the base request runs, readResponse
 * parses the body into an ExtendedCalendar, which getCalendar returns.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;

class GmailCalendarRequest extends GmailRequest {
    private ExtendedCalendar calendar;

    public GmailCalendarRequest(IBaseGmailClient iBaseGmailClient, String str) {
        super(iBaseGmailClient);
        this.requestUri = StringUtils.format(EncodedStrings.decode(new byte[0]), new Object[]{str});
        this.requestMethod = EncodedStrings.decode(new byte[0]);
    }

    @Override
    protected void readResponse(StreamReader streamReader, MessageBuilder messageBuilder) {
        // The one-element array is an out-parameter: the reader replaces slot 0, and that value is
        // copied back into the field.
        ExtendedCalendar[] extendedCalendarArr = {this.calendar};
        new ExchangeResponseReader().readCalendar(streamReader, extendedCalendarArr);
        this.calendar = extendedCalendarArr[0];
    }

    public final ExtendedCalendar getCalendar() {
        return this.calendar;
    }
}
