package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;

class ExtendedCalendarAction extends Action {
    final MessageBuilder buffer;
    final ExtendedCalendar calendar;
    final CalendarWriter2 writer;

    ExtendedCalendarAction(CalendarWriter2 writer, MessageBuilder buffer, ExtendedCalendar calendar) {
        this.writer = writer;
        this.buffer = buffer;
        this.calendar = calendar;
    }

    public void apply(Integer indent) {
        writer.writeNamedValueWithComma(buffer, indent.intValue(), false, StringDecoder.decode(new byte[]{}), ExtendedCalendar.EXTENDED_CALENDAR_KIND);
        if (!StringUtils.isNullOrEmpty(calendar.getId())) {
            writer.writeNamedValue(buffer, indent.intValue(), "", calendar.getId());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getSummaryOverride())) {
            writer.writeNamedValue(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSummaryOverride());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getColorId())) {
            writer.writeNamedValue(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getColorId());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getBackgroundColor())) {
            writer.writeNamedValue(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getBackgroundColor());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getForegroundColor())) {
            writer.writeNamedValue(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getForegroundColor());
        }

        if (calendar.getHidden()) {
            writer.writeBooleanProperty(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getHidden());
        }

        if (calendar.getSelected()) {
            writer.writeBooleanProperty(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSelected());
        }

        if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0) {
            writer.writePairs(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getDefaultReminders());
        }

        if (calendar.getPrimary()) {
            writer.writeBooleanProperty(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getPrimary());
        }

    }

    @Override
    public void invoke(Object value) {
        this.apply((Integer) value);
    }
}
