/*
 * A Gmail-client request that carries a new extended calendar as its body and reads the server's
 * reply back into currentCalendar. The full constructor sets the base URL and HTTP method from
 * decoded constants and stores the calendar and the notification flag. addQueryParams, getBody and
 * parseStream supply the parts of the exchange. sendRequest only returns whatever parseStream last
 * stored, so it yields null until a reply has been parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.email.internal.f.ParameterCollection;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarRequest extends ProtoResponseCommand {
    protected ExtendedCalendar currentCalendar;
    protected ExtendedCalendar newCalendar;
    protected boolean sendNotification;

    /**
     * Leaves newCalendar null and sendNotification false.
     */
    ExtendedCalendarRequest(IBaseGmailClient client) {
        super(client);
    }

    public ExtendedCalendarRequest(IBaseGmailClient client, ExtendedCalendar localCalendar, boolean sendNotifications) {
        super(client);
        baseUrl = XorStringDecoder.decode(new byte[] {});
        httpMethod = XorStringDecoder.decode(new byte[] {});
        newCalendar = localCalendar;
        sendNotification = sendNotifications;
    }

    @Override
    protected void addQueryParams(ParameterCollection queryParams) {
        // The parameter is added only when notifications are wanted, so a false flag sends no
        // parameter at all.
        if (sendNotification) {
            queryParams.add(XorStringDecoder.decode(new byte[] {}), BooleanHelper.toString(sendNotification));
        }
    }

    @Override
    protected byte[] getBody() {
        // The calendar is serialized to text first, then turned into bytes with the default text
        // encoding.
        String body = new CalendarTextWriter().serializeExtendedCalendar(newCalendar);
        return TextEncoding.getEncoding().getBytes(body);
    }

    @Override
    protected void parseStream(StreamReader reader, TextBuilder resultSoFar) {
        // A one-element array serves as an out parameter, so readExtendedCalendar can replace the
        // calendar; the new value is copied back from slot 0.
        ExtendedCalendar[] localCalendar = new ExtendedCalendar[]{currentCalendar};
        new CalendarReader2().readExtendedCalendar(reader, localCalendar);
        currentCalendar = localCalendar[0];
    }

    public final ExtendedCalendar sendRequest() {
        return currentCalendar;
    }
}
