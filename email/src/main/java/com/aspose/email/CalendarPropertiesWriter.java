/*
 * Writes a calendar's properties as JSON fields through the CalendarSerializer that created it. It
 * serves as the Action callback for that serializer's writeBlock: invoke receives the indent as a
 * boxed Integer and hands it to writeProperties. The kind field is written first with the escaped
 * writer, then id, summary, description, location and time zone, each through writeStringField.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Action;

class CalendarPropertiesWriter extends Action {
    static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});
    final ItemTarget output;
    final Calendar calendar;
    final CalendarSerializer serializer;

    CalendarPropertiesWriter(CalendarSerializer serializer, ItemTarget output, Calendar calendar) {
        super();
        this.serializer = serializer;
        this.output = output;
        this.calendar = calendar;
    }

    /**
     * The kind field is written unconditionally; each later field is skipped when null or empty,
     * so a calendar with only an id produces exactly two fields.
     */
    public void writeProperties(Integer indent) {
        serializer.writeEscapedStringField(output, indent.intValue(), false, StringDecoder.decode(new byte[]{}), CALENDAR_KIND);

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(calendar.getId())) {
            serializer.writeStringField(output, indent.intValue(), "", calendar.getId());
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(calendar.getSummary())) {
            serializer.writeStringField(output, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSummary());
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(calendar.getDescription())) {
            serializer.writeStringField(output, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getDescription());
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(calendar.getLocation())) {
            serializer.writeStringField(output, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getLocation());
        }
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(calendar.getTimeZone())) {
            serializer.writeStringField(output, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getTimeZone());
        }
    }

    @Override
    public void invoke(Object o) {
        // The argument must be an Integer: another type throws ClassCastException, and null fails
        // at indent.intValue() inside writeProperties.
        this.writeProperties((Integer) o);
    }
}
