/*
 * Fetches one calendar by id: the id is formatted unescaped into the request path, and
 * readResponse lets GoogleCalendarReader fill a one-element holder that becomes the value
 * getCalendar returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;

/*
  Reads calendar resource
*/
class CalendarRequest3 extends GmailBaseCommand {
    private ExtendedCalendar calendar;

    /// <summary>
    /// Creates new request
    /// </summary>
    /// <param name="client">Client to use for requests to google goods server</param>
    public CalendarRequest3(IBaseGmailClient client, String id)
    {
        super(client);
        this.requestPath = StringHelper.format(ResourceStringDecoder
                        .decode(new byte[]{}), new Object[] {id});
        this.requestMethod = ResourceStringDecoder
                    .decode(new byte[]{});
    }

    @Override
    protected void readResponse(StreamReader source, MessageBuilder sb) {
        // The holder starts with the current calendar, so if the reader assigns nothing the
        // earlier value, null at first, remains.
        ExtendedCalendar[] pCalendar = new ExtendedCalendar[]{this.calendar};
        new GoogleCalendarReader().readExtendedCalendar(source, pCalendar);
        this.calendar = pCalendar[0];
    }

    /// <summary>
    /// Calendar
    /// </summary>
    public final ExtendedCalendar getCalendar() {
        return calendar;
    }
}
