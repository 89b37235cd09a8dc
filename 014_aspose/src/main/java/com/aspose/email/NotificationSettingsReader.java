/*
 * Reads the nested notification object for ExtendedCalendarReader. It acts only on the member at
 * table index 21, and it reuses the parent's outer reader and stream.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;

class NotificationSettingsReader extends Predicate
{
    final KeyValuePair[][] reminders;
    final ExtendedCalendarReader parent;

    NotificationSettingsReader(ExtendedCalendarReader parent, /* out */ KeyValuePair[][] arrreminders)
    {
        super();
        this.parent = parent;
        reminders = arrreminders;
    }

    public boolean handleField(String fieldName)
    {
        switch (CalendarJsonReader.fieldNames.indexOf(fieldName))
        {
            // Only this member fills reminders[0], as (type, method) pairs; other members leave it
            // unchanged.
            case 21:
                parent.outer.readNotificationSettings(parent.reader, reminders);
                break;
        }

        return true;
    }

    @Override
    public boolean invoke(Object __dummyArg0)
    {
        return handleField((String) __dummyArg0);
    }
}
