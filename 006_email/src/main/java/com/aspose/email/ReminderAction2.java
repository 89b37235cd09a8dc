package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class ReminderAction2 extends Action {
    final MessageBuilder buffer;
    final int reminderMethod;
    final int value;
    final CalendarWriter2 writer;

    ReminderAction2(CalendarWriter2 writer, MessageBuilder buffer, int reminderMethod, int value) {
        this.writer = writer;
        this.buffer = buffer;
        this.reminderMethod = reminderMethod;
        this.value = value;
    }

    public void apply(Integer indent) {
        writer.writeNamedValueWithComma(buffer, indent.intValue(), false, StringDecoder.decode(new byte[]{}), EnumExtensions.toString(ReminderMethods.class, reminderMethod));
        writer.writeIntProperty(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), value);
    }

    @Override
    public void invoke(Object value) {
        this.apply((Integer) value);
    }
}
