/*
 * Walks an extended calendar's notification-settings object. For the property at index 21 of
 * CalendarReader2.defaultSettings, it reads the notification array into the caller's pairs box
 * using the owner's reader. Other names are ignored.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;

class NotificationSettingsReader extends Predicate {
    /**
     * The mixed bracket syntax still declares KeyValuePair[][], a one-element box whose slot
     * receives the array.
     */
    final KeyValuePair[] pairs[];
    final ExtendedCalendarReader owner;

    NotificationSettingsReader(ExtendedCalendarReader owner, KeyValuePair[][] pairs) {
        this.owner = owner;
        this.pairs = pairs;
    }

    public boolean process(String value) {
        switch (CalendarReader2.defaultSettings.indexOf(value)) {
            case 21:
                owner.owner.readNotificationSettings(owner.reader, pairs);
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object value) {
        return process((String) value);
    }
}
