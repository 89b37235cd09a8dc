/*
 * Predicate over property keys that fills in a shared Reminders holder. The first call creates the
 * holder in slot 0. A key at position 0 of ItemReader.propertyLayout reads a boolean from the
 * reader into useDefault. Any other key is ignored, and every call returns true.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ReminderPredicate extends Predicate {
    final Reminders[] reminders;
    final StreamReader reader;
    final ItemReader parser;

    ReminderPredicate(ItemReader parser, Reminders [] reminders, StreamReader reader) {
        this.parser = parser;
        this.reminders = reminders;
        this.reader = reader;
    }

    @Override
    public boolean invoke(Object s) {
        return matches((String)s);
    }

    public boolean matches(String key) {
        boolean [] isDefault = {false};
        if (reminders[0] == null)
            reminders[0]  = new Reminders();
        switch (ItemReader.propertyLayout.indexOf(key)) {
            case 0:
                parser.readBoolean(reader, isDefault);
                reminders[0].setUseDefault(isDefault[0]);
                break;
            default:
                break;
        }
        return true;
    }
}
