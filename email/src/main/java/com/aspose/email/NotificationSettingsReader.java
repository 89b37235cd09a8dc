/*
 * Reads the nested notification-settings object of an extended calendar. Case 21 asks the owner's
 * calendarReader to read notification settings from the owner's reader into the caller's pairs
 * array, and every other key is ignored.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;

class NotificationSettingsReader extends Predicate
{
    NotificationSettingsReader(final ExtendedCalendarPredicate owner,KeyValuePair[][] pairs)
    {
        super();
        this.owner = owner;
        this.pairs = pairs;
    }
    /**
     * Shared with the caller, which reads pairs[0] after the nested read; this class only passes
     * the outer array along.
     */
    final KeyValuePair[][] pairs;
    final ExtendedCalendarPredicate owner;


    public boolean handleKey(String str)
    {

        switch (CalendarReader2.defaultConfig.a(str))
        {
            case 21:
                {
                    // Filling pairs[0] is left entirely to readNotificationSettings.
                    owner.calendarReader.readNotificationSettings(owner.reader, pairs);

                    break;
                }

            default:
                {
                    break;
                }
        }

        return true;
    }

    @Override
    public boolean invoke(Object s)
    {
        return handleKey((String)s);
    }
}
