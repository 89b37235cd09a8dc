/*
 * The body action that CalendarWriter2.writeCalendar uses. It writes the calendar kind and then
 * each text property that is set. apply runs with the current indent when the enclosing block is
 * written.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;

class CalendarAction extends Action {
    static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});
    final ItemTarget buffer;
    final Calendar calendar;
    final CalendarWriter2 writer;

    CalendarAction(CalendarWriter2 writer, ItemTarget buffer, Calendar calendar) {
        this.writer = writer;
        this.buffer = buffer;
        this.calendar = calendar;
    }

    public void apply(Integer indent) {
        // The kind field opens the body, so it is written with addComma false.
        writer.writeEscapedStringField(buffer, indent.intValue(), false, StringDecoder.decode(new byte[]{}), CALENDAR_KIND);
        // Each property below is written only when it is neither null nor empty, so unset fields
        // leave no key in the output.
        if (!StringUtils.isNullOrEmpty(calendar.getId())) {
            writer.writeStringField(buffer, indent.intValue(), "", calendar.getId());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getSummary())) {
            writer.writeStringField(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSummary());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getDescription())) {
            writer.writeStringField(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getDescription());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getLocation())) {
            writer.writeStringField(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getLocation());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getTimeZone())) {
            writer.writeStringField(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getTimeZone());
        }

    }

    /**
     * The argument must be an Integer. Anything else throws ClassCastException, and null throws
     * NullPointerException when unboxed.
     */
    @Override
    public void invoke(Object value) {
        this.apply((Integer) value);
    }
}
