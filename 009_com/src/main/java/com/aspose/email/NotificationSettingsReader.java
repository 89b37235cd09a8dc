/*
 * Reads the notification-settings object of an extended calendar. On the key at index 21 it reads
 * that key's array through readNotificationSettings into settings[0], the holder that
 * ExtendedCalendarReader passes in and reads back afterwards.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.Predicate;
import com.belvovio.parser.internal.core.platform.runtime.system.collections.generic.KeyValuePair;

class NotificationSettingsReader extends Predicate {
    final ExtendedCalendarReader owner;
    final KeyValuePair<Integer, Integer>[][] settings;

    NotificationSettingsReader(final ExtendedCalendarReader owner, final KeyValuePair<Integer, Integer>[][] settings) {
        this.owner = owner;
        this.settings = settings;
    }

    public boolean processField(String str) {
        // Other keys are skipped, so settings[0] stays null when index 21 is absent.
        switch (owner.owner.fieldKeys.indexOf(str)) {
            case 21:
                owner.owner.readNotificationSettings(owner.writer, settings);
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object arg) {
        return processField((String) arg);
    }
}
