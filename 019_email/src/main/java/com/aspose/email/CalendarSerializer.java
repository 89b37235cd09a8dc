/*
 * Turns a Calendar into brace-delimited text by handing writeObject an opening token, the closing
 * "}" and a callback that writes each field. serializeCalendar starts a fresh builder at context 0
 * with no array name, so its output opens with a bare "{". writeCalendar can also be given an
 * existing builder and an array name to place the calendar inside larger output.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;

/**
 * Serializes a calendar's fields into brace-delimited text.
 */
class CalendarSerializer extends AclWriterBase {
    public final void writeCalendar(final TextBuilder builder, int context, boolean ensureName, String arrayName, final Calendar calendar) {
        // A null or empty arrayName gives a bare "{" as the opening token; otherwise arrayName is
        // formatted into a pattern to form the opening token.
        writeObject(builder, context, ensureName, StringHelper.isNullOrEmpty(arrayName) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{arrayName}), "}", new Action() {
            public void writeFields(final int context) {
                // The kind property is always written first, before any optional field.
                writeProperty(builder, context, false, StringDecoder.decode(new byte[]{}), Calendar.CALENDAR_KIND);
                // Each optional field is written only when it is non-null and non-empty, so a
                // calendar with just an id yields only the kind and the id.
                if (!StringHelper.isNullOrEmpty(calendar.getId())) {
                    writeField(builder, context, "", calendar.getId());
                }
                if (!StringHelper.isNullOrEmpty(calendar.getSummary())) {
                    writeField(builder, context, StringDecoder.decode(new byte[]{}), calendar.getSummary());
                }
                if (!StringHelper.isNullOrEmpty(calendar.getDescription())) {
                    writeField(builder, context, StringDecoder.decode(new byte[]{}), calendar.getDescription());
                }
                if (!StringHelper.isNullOrEmpty(calendar.getLocation())) {
                    writeField(builder, context, StringDecoder.decode(new byte[]{}), calendar.getLocation());
                }
                if (!StringHelper.isNullOrEmpty(calendar.getTimeZone())) {
                    writeField(builder, context, StringDecoder.decode(new byte[]{}), calendar.getTimeZone());
                }
            }

            @Override
            public void invoke(Object obj) {
                // The callback argument is cast to Integer, so any other type raises
                // ClassCastException and null raises NullPointerException on unboxing.
                writeFields(((Integer) obj).intValue());
            }
        });

    }

    public final String serializeCalendar(Calendar calendar) {
        TextBuilder builder = new TextBuilder();
        writeCalendar(builder, 0, false, null, calendar);
        return builder.toString();
    }
}
