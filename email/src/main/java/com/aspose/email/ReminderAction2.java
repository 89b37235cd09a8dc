/*
 * Writes one reminder body: the reminder method's name, then its integer value. It serves as the
 * block body from CalendarWriter2.writeRange.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class ReminderAction2 extends Action {
    final ItemTarget buffer;
    final int reminderMethod;
    final int value;
    final CalendarWriter2 writer;

    ReminderAction2(CalendarWriter2 writer, ItemTarget buffer, int reminderMethod, int value) {
        this.writer = writer;
        this.buffer = buffer;
        this.reminderMethod = reminderMethod;
        this.value = value;
    }

    public void apply(Integer indent) {
        // The int code becomes its name via EnumExtensions over ReminderMethods. The field opens
        // the body, so it has no comma.
        writer.writeEscapedStringField(buffer, indent.intValue(), false, StringDecoder.decode(new byte[]{}), EnumExtensions.toString(ReminderMethods.class, reminderMethod));
        // The value is written as a plain integer field.
        writer.writeIntField(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), value);
    }

    @Override
    public void invoke(Object value) {
        this.apply((Integer) value);
    }
}
