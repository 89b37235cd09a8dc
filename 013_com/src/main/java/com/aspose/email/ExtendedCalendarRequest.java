/*
 * Sends an extended calendar and reads back the server's version. getBody serializes the calendar
 * to JSON text. processStream parses the response into parsedCalendar, and sendRequest returns
 * that field. When the flag is true, collectParams adds one query parameter holding the flag's
 * text; otherwise it adds nothing. The package-private constructor leaves url, method and calendar
 * unset.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.system.io.StreamReader;

/** 
 Represents a Gmail extended calendar request.
 */
class ExtendedCalendarRequest extends StreamResponseCommand
{
    ///#region Fields
    protected ExtendedCalendar parsedCalendar;
    protected ExtendedCalendar calendar;
    protected boolean flag;
    ///#endregion

    ///#region Constructors

    ExtendedCalendarRequest(IBaseGmailClient client) {
        super(client);
    }

    public ExtendedCalendarRequest(IBaseGmailClient client, ExtendedCalendar extendedCalendar, boolean flag) {
        super(client);
        this.url = ResourceStringDecoder.decode(new byte[]{});
        this.method = ResourceStringDecoder.decode(new byte[]{});
        this.calendar = extendedCalendar;
        this.flag = flag;
    }
    ///#endregion

    @Override
    protected void collectParams(NameValueCollection args) {
        if (this.flag) {
            args.add(ResourceStringDecoder.decode(new byte[]{}), BooleanParser.toText(this.flag));
        }
    }

    @Override
    protected byte[] getBody() {
        String body = new CalendarJsonWriter().serializeExtendedCalendar(this.calendar);
        return Encodings.getDefault().encode(body);
    }

    @Override
    protected void processStream(StreamReader stream, TextBuffer archiveContentEncoding) {
        // The parser takes a one-element array as an out parameter. Seeding the array with the
        // current field and reading it back lets the parser replace the field.
        ExtendedCalendar[] calendar = new ExtendedCalendar[]{this.parsedCalendar};
        new CalendarJsonParser().readExtendedCalendar(stream, calendar);
        this.parsedCalendar = calendar[0];
    }

    /**
     * Returns only what processStream stored and sends nothing itself.
     */
    public final ExtendedCalendar sendRequest() {
        return this.parsedCalendar;
    }
}
