/*
 * Writes calendar data as bracketed JSON-style blocks into a MessageBuilder. Each write method
 * calls writeObjectBlockWithComma with opening and closing tokens and an Action that fills in the
 * body. CalendarAction, ExtendedCalendarAction, ReminderAction2 and PairListAction each get this
 * writer and the builder so they can call its field writers. When the name is null or empty, the
 * block opens with a bare bracket; otherwise the opening text is formatted from the name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarWriter2 extends JsonWriterHelper {
    /**
     * Same as the five-argument form, with addComma fixed to true, so the block is always preceded
     * by a comma.
     */
    public final void writePairs(MessageBuilder b, int indent, String name, KeyValuePair[] values) {
        writePairs(b, indent, true, name, values);
    }

    public final void writePairs(MessageBuilder b, int indent, boolean addComma, String name, KeyValuePair[] values) {
        // Pairs go between square brackets. PairListAction writes one entry per pair.
        writeObjectBlockWithComma(b, indent, addComma, StringUtils.isNullOrEmpty(name) ? "[" : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "]", new PairListAction(this, values, b));
    }

    /**
     * method and minutes are passed unchanged to ReminderAction2.
     */
    public final void writeRange(MessageBuilder b, int indent, boolean addComma, String name, int method, int minutes) {
        writeObjectBlockWithComma(b, indent, addComma, StringUtils.isNullOrEmpty(name) ? "{" : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new ReminderAction2(this, b, method, minutes));
    }

    public final void writeExtendedCalendar(MessageBuilder b, int indent, boolean addComma, String name, ExtendedCalendar calendar) {
        writeObjectBlockWithComma(b, indent, addComma, StringUtils.isNullOrEmpty(name) ? "{" : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new ExtendedCalendarAction(this, b, calendar));
    }

    public final void writeCalendar(MessageBuilder b, int indent, boolean addComma, String name, Calendar calendar) {
        writeObjectBlockWithComma(b, indent, addComma, StringUtils.isNullOrEmpty(name) ? "{" : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new CalendarAction(this, b, calendar));
    }

    /**
     * Indent 0, no comma and no name give a standalone object whose text starts with a bare brace.
     */
    public final String formatExtendedCalendar(ExtendedCalendar calendar) {
        MessageBuilder b = new MessageBuilder();
        writeExtendedCalendar(b, 0, false, (String) null, calendar);
        return b.toString();
    }

    public final String formatCalendar(Calendar calendar) {
        MessageBuilder b = new MessageBuilder();
        writeCalendar(b, 0, false, (String) null, calendar);
        return b.toString();
    }
}
