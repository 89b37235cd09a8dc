/*
 * Writes a Calendar as a text block through JsonWriter's writeBlock. An anonymous a_2 callback
 * emits the kind field and then each optional field that passes its r.a check. calendarToText
 * drives this with a fresh t buffer, indent 0, no comma and a null node name, and returns the
 * buffer's text.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.a_2;

class CalendarTextWriter2 extends JsonWriter {
    public final void writeCalendarFields(t textBuffer, int indent, boolean comma, String nodeName, Calendar calendar) {
        // The opening text is "{" when r.a(nodeName) is true, and otherwise a decoded format
        // filled with nodeName; the closing text is always "}".
        writeBlock(textBuffer, indent, comma, r.a(nodeName) ? "{" : r.a(StringDecoder.decode(new byte[]{}), new Object[]{nodeName}), "}", new a_2() {
            public void writeCalendar(Integer level) {
                // The kind field goes first with comma false; later fields use
                // writeNextStringField in a fixed order: id, summary, description, location, time
                // zone.
                writeStringField(textBuffer, level.intValue(), false, StringDecoder.decode(new byte[]{}), Calendar.CALENDAR_KIND);

                // A field is skipped when r.a is true for its value, so none of these five is
                // required.
                if (!r.a(calendar.getId())) {
                    writeNextStringField(textBuffer, level.intValue(), "", calendar.getId());
                }
                if (!r.a(calendar.getSummary())) {
                    writeNextStringField(textBuffer, level.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSummary());
                }
                if (!r.a(calendar.getDescription())) {
                    writeNextStringField(textBuffer, level.intValue(), StringDecoder.decode(new byte[]{}), calendar.getDescription());
                }
                if (!r.a(calendar.getLocation())) {
                    writeNextStringField(textBuffer, level.intValue(), StringDecoder.decode(new byte[]{}), calendar.getLocation());
                }
                if (!r.a(calendar.getTimeZone())) {
                    writeNextStringField(textBuffer, level.intValue(), StringDecoder.decode(new byte[]{}), calendar.getTimeZone());
                }
            }

            // writeBlock hands the level over as an Object; the cast to Integer throws
            // ClassCastException for any other type.
            @Override
            public void invoke(Object level) {
                writeCalendar((Integer) level);
            }
        });
    }

    public final String calendarToText(Calendar calendar) {
        t buffer = new t();
        writeCalendarFields(buffer, 0, false, null, calendar);
        return buffer.toString();
    }
}
