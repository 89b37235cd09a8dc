package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;

class CalendarAction extends Action {
    static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});
    final MessageBuilder buffer;
    final Calendar calendar;
    final CalendarWriter2 writer;

    CalendarAction(CalendarWriter2 writer, MessageBuilder buffer, Calendar calendar) {
        this.writer = writer;
        this.buffer = buffer;
        this.calendar = calendar;
    }

    public void apply(Integer indent) {
        writer.writeNamedValueWithComma(buffer, indent.intValue(), false, StringDecoder.decode(new byte[]{}), CALENDAR_KIND);
        if (!StringUtils.isNullOrEmpty(calendar.getId())) {
            writer.writeNamedValue(buffer, indent.intValue(), "", calendar.getId());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getSummary())) {
            writer.writeNamedValue(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSummary());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getDescription())) {
            writer.writeNamedValue(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getDescription());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getLocation())) {
            writer.writeNamedValue(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getLocation());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getTimeZone())) {
            writer.writeNamedValue(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getTimeZone());
        }

    }

    @Override
    public void invoke(Object value) {
        this.apply((Integer) value);
    }
}
