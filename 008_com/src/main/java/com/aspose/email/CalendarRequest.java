/*
 * Builds a request whose body is the serialized calendar, optionally flagged by a query parameter,
 * and parses the response stream back into a calendar. The base handler drives the calls:
 * addParameters and getBody shape the outgoing request, then readResponse stores the parsed
 * calendar, which getResultCalendar returns afterward.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.system.BooleanExtensions;
import com.aspose.email.internal.web.QueryCollection;
import com.aspose.email.system.io.StreamReader;

class CalendarRequest extends ResponseStreamHandler {
    protected ExtendedCalendar resultCalendar;
    protected ExtendedCalendar calendar;
    protected boolean writeFlag;


    /// <summary>
    /// Initializes a new instance of the <see cref="CalendarRequest" /> class.
    /// </summary>
    /// <param name="connection">The connection.</param>
    CalendarRequest(IBaseGmailClient connection) {
        // Leaves calendar null and writeFlag false, so addParameters adds no query parameter.
        super(connection);

    }

    public CalendarRequest(IBaseGmailClient connection, ExtendedCalendar calendar, boolean writeFlag) {
        super(connection);
        resourceId = EncodedStrings.decode(new byte[]{});
        resourcePath = EncodedStrings.decode(new byte[]{});
        this.calendar = calendar;
        this.writeFlag = writeFlag;
    }

  

    @Override
    protected void addParameters(QueryCollection query) {
        // The parameter is added only when writeFlag is true, so its value is always the string
        // form of true.
        if (writeFlag) {
            query.add(EncodedStrings.decode(new byte[]{}), BooleanExtensions.toString(writeFlag));
        }
    }

    @Override
    protected byte[] getBody() {
        CalendarSerializer serializer = new CalendarSerializer();
        String calendarStr = serializer.serialize(calendar);
        // The serialized text is turned into bytes with the default text encoding.
        return TextEncoding.getDefault().getBytes(calendarStr);
    }

    @Override
    protected void readResponse(StreamReader stream, TextBuffer lastPageToken) {
        CalendarJsonReader reader = new CalendarJsonReader();
        // single-element array serves as an out parameter
        ExtendedCalendar[] cal = new ExtendedCalendar[] { resultCalendar };
        reader.readExtendedCalendar(stream, cal);
        // Copies back whatever the reader left in the slot; if the reader left it unchanged, the
        // previous resultCalendar stays.
        resultCalendar = cal[0];
    }

    public final ExtendedCalendar getResultCalendar() {
        return resultCalendar;
    }
}
