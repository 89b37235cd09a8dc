/*
 * The body action that CalendarWriter2.writeExtendedCalendar uses. It writes the extended-calendar
 * kind first. It then writes each property only when it carries information: text fields when
 * non-empty, flags when true, reminders when non-empty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;

class ExtendedCalendarAction extends Action {
    final ItemTarget buffer;
    final ExtendedCalendar calendar;
    final CalendarWriter2 writer;

    ExtendedCalendarAction(CalendarWriter2 writer, ItemTarget buffer, ExtendedCalendar calendar) {
        this.writer = writer;
        this.buffer = buffer;
        this.calendar = calendar;
    }

    public void apply(Integer indent) {
        // The kind field opens the body, so it is written with addComma false.
        writer.writeEscapedStringField(buffer, indent.intValue(), false, StringDecoder.decode(new byte[]{}), ExtendedCalendar.EXTENDED_CALENDAR_KIND);
        if (!StringUtils.isNullOrEmpty(calendar.getId())) {
            writer.writeStringField(buffer, indent.intValue(), "", calendar.getId());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getSummaryOverride())) {
            writer.writeStringField(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSummaryOverride());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getColorId())) {
            writer.writeStringField(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getColorId());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getBackgroundColor())) {
            writer.writeStringField(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getBackgroundColor());
        }

        if (!StringUtils.isNullOrEmpty(calendar.getForegroundColor())) {
            writer.writeStringField(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getForegroundColor());
        }

        // Each flag is written only when true. A false flag leaves no key at all, which a reader
        // sees the same as an unset one.
        if (calendar.getHidden()) {
            writer.writeBooleanField(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getHidden());
        }

        if (calendar.getSelected()) {
            writer.writeBooleanField(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSelected());
        }

        // The null check comes before length is read. Without it a calendar with no reminders
        // would throw NullPointerException.
        if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0) {
            writer.writeList(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getDefaultReminders());
        }

        if (calendar.getPrimary()) {
            writer.writeBooleanField(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getPrimary());
        }

    }

    @Override
    public void invoke(Object value) {
        this.apply((Integer) value);
    }
}
