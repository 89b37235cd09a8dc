/*
 * Parses calendar JSON from a StreamReader into Calendar and ExtendedCalendar objects,
 * calendar-list pages, and reminder and notification pairs. It hands readArray and readMembers a
 * callback that handles one array element or one named member at a time. Each result goes back
 * through a one-element array used as an out parameter, written only after parsing ends. Member
 * names are matched by their position in the shared fieldNames table, which CalendarReader,
 * ExtendedCalendarReader, CalendarListReader and NotificationSettingsReader also switch on, so all
 * those indices depend on the table's order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class CalendarJsonReader extends JsonReader
{
    /**
     * Copies the ArrayList into a typed array one element at a time with an unchecked cast; an
     * empty list yields an empty array, and an element that is not a KeyValuePair fails with
     * ClassCastException.
     */
    private KeyValuePair<Integer, Integer>[] ToPairArray(ArrayList list)
    {
        KeyValuePair<Integer, Integer>[] array = new KeyValuePair[list.size()];

        for (int i = 0; i < list.size(); i++)
        {
            array[i] = (KeyValuePair<Integer, Integer>) list.get(i);
        }

        return array;
    }

    /**
     * readArray invokes the action once per array element. Each element is parsed as one reminder
     * object into a (method, minutes) pair, and the collected pairs become arrreminders[0] in the
     * order they were read.
     */
    public final void readReminders(final StreamReader reader, /* out */ KeyValuePair<Integer, Integer>[][] arrreminders)
    {
        final ArrayList list = new ArrayList();
        this.readArray(reader, new Action()
        {
            public void handleItem(Integer i)
            {
                // These one-element arrays are the out slots that readReminder writes before the
                // pair is built.
                int[] reminderMethod = {0};
                int[] reminderTime = {0};
                readReminder(reader, reminderMethod, reminderTime);
                list.addItem(TypeHelper.box(new KeyValuePair<Integer, Integer>(reminderMethod[0], reminderTime[0])));
            }

            @Override
            public void invoke(Object __dummyArg0)
            {
                handleItem((Integer) __dummyArg0);
            }
        });

        arrreminders[0] = ToPairArray(list);
    }

    /**
     * Same pattern as readReminders, but each pair is keyed by notification type with the method
     * as its value, matching the argument order readNotification fills.
     */
    public final void readNotificationSettings(final StreamReader reader, /* out */ KeyValuePair<Integer, Integer>[][] arrnotificationSettings)
    {
        final ArrayList list = new ArrayList();
        this.readArray(reader, new Action()
        {
            public void handleItem(Integer i)
            {
                int[] notificationType = {0};
                int[] notificationMethod = {0};
                readNotification(reader, notificationType, notificationMethod);
                list.addItem(TypeHelper.box(new KeyValuePair<Integer, Integer>(notificationType[0], notificationMethod[0])));
            }

            @Override
            public void invoke(Object __dummyArg0)
            {
                handleItem((Integer) __dummyArg0);
            }
        });

        arrnotificationSettings[0] = ToPairArray(list);
    }

    /**
     * Absent members keep their defaults, so an empty object returns method 2 and 0 minutes. A
     * member at table index 0 is parsed case-insensitively into ReminderMethods; a null or empty
     * string there throws GoogleClientException. A member at index 1 is read as an integer and
     * throws if none was read.
     */
    public final void readReminder(final StreamReader reader, /* out */ int[] method, /* out */ int[] minutes)
    {
        int[] reminderMethod = {2};
        int[] reminderMinutes = {0};
        readMembers(reader, new Predicate()
        {
            public boolean handleField(String name)
            {
                String[] value = {null};
                Integer[] timeValue = {0};

                // Names that match neither index change nothing, and the callback still returns
                // true.
                switch (CalendarJsonReader.fieldNames.indexOf(name))
                {
                    case 0:
                        readString(reader, value);
                        if (StringHelper.isNullOrEmpty(value[0]))
                        {
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{value[0]}));
                        }

                        reminderMethod[0] = (int) com.aspose.email.system.Enum.parse(ReminderMethods.class, value[0], true);
                        break;
                    case 1:
                        readInteger(reader, timeValue);
                        if ((timeValue[0]) == null)
                        {
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{ResourceStringReader.decodeString(new byte[]{})}));
                        }

                        reminderMinutes[0] = timeValue[0];
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object __dummyArg0)
            {
                return handleField((String) __dummyArg0);
            }
        });

        method[0] = reminderMethod[0];
        minutes[0] = reminderMinutes[0];
    }

    /**
     * Unlike readReminder, every member is read as a string before the switch, whatever its name,
     * and a null or empty value throws GoogleClientException. Index 0 sets the method and index 2
     * sets the type, both parsed case-insensitively; either one stays 0 when absent.
     */
    public final void readNotification(final StreamReader reader, /* out */ int[] type, /* out */ int[] method)
    {
        int[] notificationType = {0};
        int[] notificationMethod = {0};
        readMembers(reader, new Predicate()
        {
            public boolean handleField(String name)
            {
                String[] enumValue = {null};
                readString(reader, enumValue);
                if (StringHelper.isNullOrEmpty(enumValue[0]))
                {
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{enumValue[0]}));
                }

                // Index 0 is the same table slot that readReminder uses for the reminder method.
                switch (CalendarJsonReader.fieldNames.indexOf(name))
                {
                    case 0:
                        notificationMethod[0] = (int) com.aspose.email.system.Enum.parse(NotificationMethod.class, enumValue[0], true);
                        break;
                    case 2:
                        notificationType[0] = (int) com.aspose.email.system.Enum.parse(NotificationType.class, enumValue[0], true);
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object __dummyArg0)
            {
                return handleField((String) __dummyArg0);
            }
        });

        method[0] = notificationMethod[0];
        type[0] = notificationType[0];
    }

    public final void readExtendedCalendar(final StreamReader reader, /* out */ ExtendedCalendar[] calendar)
    {
        // ExtendedCalendarReader creates the object only when the first member arrives, so an
        // empty JSON object leaves calendar[0] null.
        ExtendedCalendar[] obj = {null};
        this.readMembers(reader, new ExtendedCalendarReader(this, obj, reader));
        calendar[0] = obj[0];
    }

    public final void readCalendar(final StreamReader reader, /* out */ Calendar[] calendar)
    {
        // CalendarReader creates the Calendar lazily too, so an object with no members returns
        // null.
        Calendar[] obj = {null};
        this.readMembers(reader, new CalendarReader(this, obj, reader));
        calendar[0] = obj[0];
    }

    /**
     * CalendarListReader fills both tokens and the item list while members are read. The list is
     * then converted to ExtendedCalendar[], and a token stays null when its member is absent.
     */
    public final void readCalendarList(final StreamReader reader, /* out */ ExtendedCalendar[][] arritems, /* out */ String[] token, /* out */ String[] syncToken)
    {
        final ArrayList list = new ArrayList();
        String[] newToken = {null};
        String[] newSyncToken = {null};
        this.readMembers(reader, new CalendarListReader(this, reader, newToken, newSyncToken, list));

        arritems[0] = TypeHelper.castArray(list.toArray(TypeHelper.createArray(ExtendedCalendar.class)), ExtendedCalendar[].class);
        token[0] = newToken[0];
        syncToken[0] = newSyncToken[0];
    }

    /**
     * Readers across the package switch on indexOf results into this table. Inserting, removing or
     * reordering an entry shifts every case index in this class, CalendarReader,
     * ExtendedCalendarReader, CalendarListReader and NotificationSettingsReader.
     */
    static final DayNameTable fieldNames =
            new DayNameTable(
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    "",
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{})
            );
}
