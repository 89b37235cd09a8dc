/*
 * Request command that sends a Calendar as the body and reads the calendar returned in the
 * response. getBody serializes newCalendar with CalendarTextWriter and encodes it. parseStream
 * parses the response into currentCalendar with CalendarReader2, and sendRequest only returns that
 * stored result, so it is null until parseStream has run.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class CalendarRequest extends ProtoResponseCommand {
    protected Calendar currentCalendar;
    protected Calendar newCalendar;

    /**
     * Sets none of baseUrl, httpMethod or newCalendar here.
     */
    CalendarRequest(IBaseGmailClient client) {
        super(client);
    }

    public CalendarRequest(IBaseGmailClient client, Calendar localCalendar) {
        super(client);
        baseUrl = XorStringDecoder.decode(new byte[] {});
        httpMethod = XorStringDecoder.decode(new byte[] {});
        newCalendar = localCalendar;
    }

    @Override
    protected byte[] getBody() {
        String body = new CalendarTextWriter().serializeCalendar(newCalendar);
        return TextEncoding.getEncoding().getBytes(body);
    }

    @Override
    protected void parseStream(StreamReader reader, TextBuilder resultSoFar) {
        // readCalendar overwrites the array slot with whatever it parsed, or null, so the earlier
        // currentCalendar is replaced either way.
        Calendar[] localCalendar = new Calendar[]{currentCalendar};
        new CalendarReader2().readCalendar(reader, localCalendar);
        currentCalendar = localCalendar[0];
    }

    public final Calendar sendRequest() {
        return currentCalendar;
    }
}
