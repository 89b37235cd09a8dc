/*
 * Reads a notification entry key by key through the owning CalendarReaderImpl and stores parsed
 * enum values in two caller-supplied one-element int arrays. Index 0 in
 * CalendarReaderImpl.defaultFormat yields a NotificationMethod, and index 2 yields a
 * NotificationType.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class NotificationReadPredicate extends Predicate
{
    NotificationReadPredicate(final CalendarReaderImpl owner,StreamReader reader, int[] notificationmethod, int[] notificationtype)
    {
        super();
        this.owner = owner;
        this.reader = reader;
        notificationMethods = notificationmethod;
        notificationTypes = notificationtype;
    }
    final CalendarReaderImpl owner;
    final StreamReader reader;
    final int[] notificationMethods;
    final int[] notificationTypes;


    public boolean handleKey(String str)
    {
        String[] value;
        value = new String[]{null};

        // The value is read and checked before the key is examined. Every key, including those the
        // switch ignores, must therefore carry a non-empty string, or GoogleClientException is
        // thrown.
        owner.readString(reader, value);

        if (StringHelper.isNullOrEmpty(value[0]))
        {
            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] {value[0]}));
        }

        switch (CalendarReaderImpl.defaultFormat.indexOf(str))
        {
            case 0:
                {
                    // Enum.parse is called with the TRUE flag and cast to int. The result replaces
                    // element 0, so if a key is repeated, the last value wins.
                    notificationMethods[0] = (int) com.aspose.email.system.Enum.parse(NotificationMethod.class, value[0], Boolean.TRUE);
                    break;
                }

            case 2:
                {
                    notificationTypes[0] = (int) com.aspose.email.system.Enum.parse(NotificationType.class, value[0], Boolean.TRUE);
                    break;
                }

            default:
                {
                    break;
                }
        }

        // Every key that passes the check returns true.
        return true;
    }

    @Override
    public boolean invoke(Object s)
    {
        return handleKey((String)s);
    }
}
