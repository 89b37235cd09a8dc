/*
 * Parses calendar JSON from a StreamReader into calendar objects, reminder pairs and notification
 * pairs, using the JsonParser reading helpers. Each public method returns its result through a
 * one-element array parameter, so callers pass an array of length at least one and read index 0
 * afterwards. Object-level reads pass a predicate to readMembers, whose invoke receives a member
 * name. The predicate looks that name up in the shared fieldNames map and switches on its
 * position. The calendar predicates in the other files call back into this parser and use the same
 * map, so the order of fieldNames is a contract across all of them.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class CalendarJsonParser extends JsonParser
{
    /**
     * Copies the collected entries, in insertion order, into a raw KeyValuePair array of the same
     * size, and an empty list gives a zero-length array. Each element is cast to KeyValuePair, so
     * the list must hold only pairs.
     */
    private KeyValuePair<Integer, Integer>[] toPairArray(ArrayList list)
    {
        KeyValuePair[] pairs = new KeyValuePair[list.size()];
        for (int i = 0; i < list.size(); i++)
        {
            pairs[i] = (KeyValuePair)list.get(i);
        }
        return pairs;
    }

    /**
     * Reads a JSON array of reminder objects. readArray drives the Action for the array's
     * elements, readReminder parses each one into a (method, minutes) pair, and the pairs gathered
     * in list are stored in collection[0]. An empty array yields a zero-length result rather than
     * null.
     */
    public final void readReminders(StreamReader reader, KeyValuePair<Integer, Integer>[][] collection)
    {
        final ArrayList list = new ArrayList();
        readArray(reader, new Action()
                     {
                         // Wraps the two int locals in one-element arrays so readReminder can
                         // write them. The values are copied back before the pair is built, with
                         // the method as key and the minutes as value.
                         public final void readPair(Integer rank)
                         {
                             int usVar1 = 0;
                             int usVar2 = 0;
                             int[] usVar1out = { usVar1 };
                             int[] usVar2out = { usVar2 };
                             readReminder(reader, usVar1out, usVar2out);
                             usVar1 = usVar1out[0];
                             usVar2 = usVar2out[0];
                             list.addItem(TypeConverter.box(new KeyValuePair(Integer.valueOf(usVar1), Integer.valueOf(usVar2))));
                         }

                             // readArray calls this adapter, which casts its argument to Integer
                             // before delegating.
                             @Override
                             public void invoke(Object arg)
                             {
                                 readPair((Integer)arg);
                             }
                    }
        );

        
        // Assigned only after readArray returns, so the result holds every pair collected during
        // the read.
        collection[0] = toPairArray(list);
    }

    /**
     * Follows the same flow as readReminders, but readNotification parses each element, and each
     * pair has the notification type as key and the notification method as value.
     */
    public final void readNotifications(StreamReader reader, KeyValuePair<Integer, Integer>[][] collection)
    {
        final ArrayList list = new ArrayList();
        readArray(reader, new Action()
                     {
                         public final void readPair(Integer rank)
                         {
                             int usVar1 = 0;
                             int usVar2 = 0;
                             int[] usVar1out = { usVar1 };
                             int[] usVar2out = { usVar2 };
                             // readNotification takes (type, method) in that order, so usVar1 ends
                             // up as the type and usVar2 as the method.
                             readNotification(reader, usVar1out, usVar2out);
                             usVar1 = usVar1out[0];
                             usVar2 = usVar2out[0];
                             list.addItem(TypeConverter.box(new KeyValuePair(Integer.valueOf(usVar1), Integer.valueOf(usVar2))));
                         }

                             @Override
                             public void invoke(Object arg)
                             {
                                 readPair((Integer)arg);
                             }
                    }
        );

        collection[0] = toPairArray(list);
    }

    /**
     * Reads one reminder object and writes its method to method[0] and its minute count to
     * minutes[0]. Without a method member the method stays 2, and without a minutes member the
     * count stays 0. The values are copied out only after readMembers finishes, so the members may
     * appear in either order.
     */
    public final void readReminder(StreamReader reader, int[] method, int[] minutes)
    {
        int[] pairKey = new int[] { 2 };
        int[] pairValue = new int[] { 0 };

        readMembers(reader, new Predicate()
                       {
                           public final boolean readField(String fieldName)
                           {
                               // Inside this predicate the local minutes array shadows the
                               // method's minutes parameter, and the parameter is written only
                               // after readMembers returns.
                               String[] value = new String[] { null };
                               Integer[] minutes = new Integer[] { 0 };
                               // Field indexes follow the order of fieldNames
                               switch (fieldNames.getIndex(fieldName))
                               { case 0:
                                       readString(reader, value);
                                       // A null or empty method string is rejected with
                                       // GoogleClientException before it reaches Enum.parse.
                                       if (StringHelper.isNullOrEmpty(value[0]))
                                       {
                                           throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", 
                                               new Object[] { value[0] }
                                           ));
                                       }

                                       pairKey[0] = (int)com.aspose.email.system.Enum.parse(ReminderMethods.class, value[0], Boolean.valueOf(true));
                                       break;
                                   case 1:
                                       readNumber(reader, minutes);
                                       // A minutes member that readNumber leaves as null is
                                       // rejected instead of defaulting to zero.
                                       if (minutes[0] == null)
                                       {
                                           throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", 
                                               new Object[] { ResourceStringDecoder.decode(new byte[]{}) }
                                           ));

                                       }

                                       // Auto-unboxes the Integer, and the null check above keeps
                                       // this from throwing NullPointerException.
                                       pairValue[0] = minutes[0];
                                       break;
                                   default:
                                       break;
                               }

                               // Names outside indexes 0 and 1 fall through to default and leave
                               // both values unchanged, and true is returned for them too.
                               return true;
                           }

                               @Override
                               public boolean invoke(Object object)
                               {
                                   return readField((String)object);
                               }
                    }
        );

        // Copies out the parsed or default values, so an object with no members gives method[0] =
        // 2 and minutes[0] = 0.
        method[0] = pairKey[0];
        minutes[0] = pairValue[0];
    }

    /**
     * Reads one notification object into type[0] and method[0], and each defaults to 0 when its
     * member is absent. Every member's value is read as a string and checked before the name is
     * looked up. A null or empty value therefore throws GoogleClientException even for a name that
     * no case handles.
     */
    public final void readNotification(StreamReader reader, int[] type, int[] method)
    {
        int[] pairKey = new int[] { 0 };
        int[] pairValue = new int[] { 0 };

        readMembers(reader, new Predicate()
                       {
                           public final boolean readField(String fieldName)
                           {
                               String[] value = new String[] { null };
                               readString(reader, value);
                               if (StringHelper.isNullOrEmpty(value[0]))
                               {
                                   throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'",
                                       new Object[] { value[0] }
                                   ));
                               }

                               // Field indexes follow the order of fieldNames
                               switch (fieldNames.getIndex(fieldName))
                               { case 0:
                                       pairValue[0] = (int)com.aspose.email.system.Enum.parse(NotificationMethod.class, value[0], Boolean.valueOf(true));
                                       break;
                                   case 2:
                                       // Index 2 maps to the type, while index 0, the same entry
                                       // readReminder uses for its method, maps to the method. A
                                       // member at index 1 is read as a string here and then
                                       // ignored.
                                       pairKey[0] = (int)com.aspose.email.system.Enum.parse(NotificationType.class, value[0], Boolean.valueOf(true));
                                       break;
                                   default:
                                       break;
                               }

                               return true;
                           }

                               @Override
                               public boolean invoke(Object object)
                               {
                                   return readField((String)object);
                               }
                    }
        );

        // pairValue carries the method and pairKey the type, the reverse of the parameter order.
        method[0] = pairValue[0];
        type[0] = pairKey[0];
    }

    /**
     * Parses one object into an ExtendedCalendar. ExtendedCalendarPredicate creates the calendar
     * when it first sees a member, so calendar[0] is null when the predicate is never invoked.
     */
    public final void readExtendedCalendar(StreamReader reader, ExtendedCalendar[] calendar)
    {
        final ExtendedCalendar[] calendarHolder = new ExtendedCalendar[] { null };
        readMembers(reader, new ExtendedCalendarPredicate(this, calendarHolder, reader));
        calendar[0] = calendarHolder[0];
    }

    /**
     * Uses the same pattern for a plain Calendar through CalendarPredicate, and calendar[0] stays
     * null if the predicate is never invoked.
     */
    public final void readCalendar(StreamReader reader, Calendar[] calendar)
    {
        final Calendar[] calendarHolder = new Calendar[] { null };

        readMembers(reader, new CalendarPredicate(this, calendarHolder, reader));
        calendar[0] = calendarHolder[0];
    }

    /**
     * CalendarListPredicate writes the strings at fieldNames indexes 23 and 24 into the page-token
     * and sync-token holders. It hands index 25 to CalendarItemsPredicate, which reaches list
     * through that predicate. The list is then converted to an ExtendedCalendar array, and tokens
     * absent from the input come back as null.
     */
    public final void readCalendarList(StreamReader reader, ExtendedCalendar[][] calendars, String[] nextPageToken, String[] nextSyncToken)
    {
        final ArrayList list = new ArrayList();
        final String[] nextPageTokenHolder = new String[] { null };
        final String[] nextSyncTokenHolder = new String[] { null };

        readMembers(reader, new CalendarListPredicate(this, reader, nextPageTokenHolder, nextSyncTokenHolder, list));

        calendars[0] = TypeConverter.cast(list.toArray(TypeConverter.typeOf(ExtendedCalendar.class)), ExtendedCalendar[].class);
        nextPageToken[0] = nextPageTokenHolder[0];
        nextSyncToken[0] = nextSyncTokenHolder[0];
    }

    /**
     * Lookup table shared by this parser and the calendar predicates. getIndex returns a name's
     * position, and each switch uses those positions directly: 0 to 2 for reminder and
     * notification members, 3 to 26 for calendar members. It has 27 entries, and inserting,
     * removing or reordering one shifts the indexes and breaks every switch that relies on them.
     */
    static final FieldMap fieldNames = new FieldMap(
          ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        ,""
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
        , ResourceStringDecoder.decode(new byte[]{})
    );

}
