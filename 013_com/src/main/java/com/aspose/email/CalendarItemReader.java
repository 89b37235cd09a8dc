/*
 * Reads calendar, reminder and notification data from a JSON stream through the JsonReader
 * callbacks readArray and readObject, and returns each result through a one-element array
 * parameter that acts as an out value. readObject hands each property name to a Predicate, which
 * looks the name up by position in propertyNames and reads the matching value, while readArray
 * calls an Action once per element. Values are gathered in inner holder arrays, because the
 * anonymous callbacks can only capture final variables, and are copied to the caller's arrays only
 * after the read returns. readCalendars walks a listing object and uses readExtendedCalendar for
 * its entries, and the pair readers build arrays from readReminder and readNotification.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class CalendarItemReader extends JsonReader
{
    /**
     * Copies the list's items, in order, into a typed pair array; an empty list gives an empty
     * array.
     */
    private KeyValuePair<Integer, Integer>[] toPairArray(ArrayList list)
    {
        KeyValuePair<Integer, Integer>[] array = new KeyValuePair[list.size()];
        for (int i = 0; i < list.size(); i++)
            array[i] = (KeyValuePair<Integer, Integer>)list.get(i);
        return array;
    }

    /**
     * Reads a JSON array of reminder objects and stores them in reminders[0] as pairs whose key is
     * the reminder type and whose value is the time before.
     */
    public final void readReminderPairs(final StreamReader reader, final KeyValuePair<Integer, Integer>[][] reminders)
    {
        final ArrayList list = new ArrayList();
        readArray(reader, new Action()
        {
            public void accept(Integer r)
            { 
                // readReminder always overwrites both holders, so these zero starting values never
                // reach the list.
                final int[] type = new int[] { 0 }, timeBefore = new int[] { 0 };
                readReminder(reader, type, timeBefore);
                list.addItem(TypeCaster.box(new KeyValuePair<Integer, Integer>(type[0], timeBefore[0])));
            }

            @Override
            public void invoke(Object r)
            {
                accept(((Integer)r));
            }
        });
        // Assigned only after the whole array has been read, so if readArray throws, reminders[0]
        // keeps its previous value.
        reminders[0] = toPairArray(list);
    }

    /**
     * Works like readReminderPairs, but each pair comes from readNotification, with the
     * notification type as key and the method as value.
     */
    public final void readNotificationPairs(final StreamReader reader, final KeyValuePair<Integer, Integer>[][] notifications)
    {
        final ArrayList list = new ArrayList();
        readArray(reader, new Action()
        {
            public void accept(Integer r)
            { 
                final int[] type = new int[] { 0 }, method = new int[] { 0 };
                readNotification(reader, type, method);
                list.addItem(TypeCaster.box(new KeyValuePair<Integer, Integer>(type[0], method[0])));
            }

            @Override
            public void invoke(Object r)
            {
                accept(((Integer)r));
            }
        });
        // Assigned only after the whole array has been read, so a failure part-way leaves
        // notifications[0] unchanged.
        notifications[0] = toPairArray(list);
    }

    /**
     * Reads one reminder object: the property at index 0 is a method name, parsed
     * case-insensitively into ReminderMethods, and the one at index 1 is a number stored as the
     * time before; properties at other indexes change nothing.
     */
    public final void readReminder(final StreamReader reader, final int[] type, final int[] timeBefore)
    {
        // Defaults reported when the object lacks a property: type 2 and time before 0.
        final int[] innerType = new int[] { 2 }, innerTimeBefore = new int[] { 0 };
        readObject(reader, new Predicate()
        {
            public boolean test(String p)
            {
                String[] str = new String[] { null };
                Integer[] intValue = new Integer[] { 0 };
                switch (propertyNames.indexOf(p))
                {
                    case 0:
                        readString(reader, str);
                        // A null or empty method name raises an exception before Enum.parse sees
                        // it.
                        if (StringHelper.isNullOrEmpty(str[0]))
                            throw new GoogleClientException(StringHelper.format(new StringBuilder("Unexpected data has been read: '{0}'").toString(), new Object[] { str[0] }));
                        innerType[0] = (int) com.aspose.email.system.Enum.parse(ReminderMethods.class, str[0], true);
                        break;
                    case 1:
                        readNumber(reader, intValue);
                        // A null result from readNumber raises an exception instead of being
                        // unboxed into innerTimeBefore.
                        if (intValue[0] == null)
                            throw new GoogleClientException(StringHelper.format(new StringBuilder("Unexpected data has been read: '{0}'").toString(), new Object[] { zblm.a(new byte[]{}) }));
                        innerTimeBefore[0] = intValue[0];
                        break;
                    default:
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object r)
            {
                return test(((String)r));
            }
        });
        type[0] = innerType[0];
        timeBefore[0] = innerTimeBefore[0];
    }

    /**
     * Reads one notification object: the property at index 0 is parsed case-insensitively into
     * NotificationMethod and the one at index 2 into NotificationType; both fall back to 0 when
     * absent.
     */
    public final void readNotification(final StreamReader reader, final int[] type, final int[] method)
    {
        final int[] innerType = new int[] { 0 }, innerMethod = new int[] { 0 };
        readObject(reader, new Predicate()
        {
            public boolean test(String p)
            {
                String[] str = new String[] { null };
                // The string is read before the switch, so a property at any index, even one the
                // switch ignores, must carry a non-empty string or an exception is thrown.
                readString(reader, str);
                if (StringHelper.isNullOrEmpty(str[0]))
                    throw new GoogleClientException(StringHelper.format(new StringBuilder("Unexpected data has been read: '{0}'").toString(), new Object[] { str[0] }));
                switch (propertyNames.indexOf(p))
                {
                    case 0:
                        innerMethod[0] = (int) com.aspose.email.system.Enum.parse(NotificationMethod.class, str[0], true);
                        break;
                    case 2:
                        innerType[0] = (int) com.aspose.email.system.Enum.parse(NotificationType.class, str[0], true);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object r)
            {
                return test(((String)r));
            }
        });
        method[0] = innerMethod[0];
        type[0] = innerType[0];
    }

    /**
     * Consumes an array and creates a new ExtendedCalendar for each element, filled by readEvent;
     * only the last one is kept in calendar[0], and an empty array leaves it null.
     */
    public final void readExtendedCalendar(final StreamReader reader, final ExtendedCalendar[] calendar)
    {
        final ExtendedCalendar[] innerCalendar = new ExtendedCalendar[] { null };
        readArray(reader,  new Action()
        {
            public void accept(Integer o)
            {
                innerCalendar[0] = new ExtendedCalendar();
                readEvent(reader, innerCalendar[0]);
            }
            
            @Override
            public void invoke(Object value)
            {

            	accept(((Integer)value));
            }
        });
        calendar[0] = innerCalendar[0];
    }

    /**
     * Same as readExtendedCalendar but builds plain Calendar objects; an empty array leaves
     * calendar[0] null.
     */
    public final void readCalendar(final StreamReader reader, final Calendar[] calendar)
    {
        final Calendar[] innerCalendar = new Calendar[] { null };
        readArray(reader,  new Action()
        {
            public void accept(Integer o)
            {
                innerCalendar[0] = new Calendar();
                readEvent(reader, innerCalendar[0]);
            }
            
            @Override
            public void invoke(Object value)
            {

            	accept(((Integer)value));
            }

        });
        calendar[0] = innerCalendar[0];
    }

    /**
     * Reads a listing object: index 3 gives the next page token, index 8 the hash and index 5 an
     * array of entries; nothing is read for index 4. A token or hash that never appears is
     * returned as null.
     */
    public final void readCalendars(final StreamReader reader, final ExtendedCalendar[][] entries, final String[] nextPageToken, final String[] hash)
    {
        final ArrayList innerEntries = new ArrayList();
        final String[] innerNextPageToken = new String[] { null }, innerHash = new String[] { null };
        readObject(reader, new Predicate()
        {
            public boolean test(String p)
            {
                switch (propertyNames.indexOf(p))
                {
                    case 3:
                        readString(reader, innerNextPageToken);
                        break;
                    case 8:
                        readString(reader, innerHash);
                        break;
                    case 4:
                        break;
                    case 5:
                        readArray(reader, new Action()
                        {
                            public void accept(Integer o)
                            {
                                final ExtendedCalendar[] entry = new ExtendedCalendar[] { null };
                                // Each element of the entries array goes through
                                // readExtendedCalendar, which itself reads an array and keeps its
                                // last event.
                                readExtendedCalendar(reader, entry);
                                innerEntries.addItem(entry[0]);
                            }

                            @Override
                            public void invoke(Object r)
                            {
                                accept(((Integer)r));
                            }
                        });
                        break;
                    default:
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object r)
            {
                return test(((String)r));
            }
        });
        // Converts the collected entries to a typed array, so a listing with no entries gives an
        // empty array, not null.
        entries[0] = TypeCaster.cast(innerEntries.toArray(TypeCaster.emptyArray(ExtendedCalendar.class)), ExtendedCalendar[].class);
        nextPageToken[0] = innerNextPageToken[0];
        hash[0] = innerHash[0];
    }

    /**
     * Property names are matched by position: the index from indexOf picks the switch case in each
     * reader, so reordering entries changes which property each case handles. The entry at index 5
     * is the empty string.
     */
    static final CodeMap propertyNames = new CodeMap(zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}), "",
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}));
}
