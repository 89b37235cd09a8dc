/*
 * Parses calendar JSON from a StreamReader into calendar objects, using the property and array
 * walkers inherited from JsonReader. readProperties hands each property name to a Predicate, and
 * readArray calls an Action for each element. Each reader maps a name to a switch case through its
 * index in defaultSettings or defaultConfig, then reads that value from the same reader. Results
 * come back through one-element arrays that act as out-parameters, filled after the walk ends. A
 * missing or empty value that a reader checks raises GoogleClientException.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class CalendarReader2 extends JsonReader {
    /**
     * Copies the list into a typed array in the same order. An empty list gives a zero-length
     * array, so the two readers below never return null.
     */
    private KeyValuePair<Integer, Integer>[] toPairArray(ArrayList list) {
        KeyValuePair<Integer, Integer>[] result = new KeyValuePair[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = (KeyValuePair<Integer, Integer>) list.get(i);
        }
        return result;
    }

    /**
     * Reads a JSON array of reminder objects. readReminder parses each element, and the result is
     * added as a pair whose key is the method and whose value is the minutes. The Integer passed
     * to the action is not used.
     */
    public final void readDefaultReminders(final StreamReader reader, KeyValuePair<Integer, Integer>[][] method) {
        final ArrayList _pairList = new ArrayList();
        readArray(reader, new Action() {
            public void readItem(Integer value) {
                int method = 0;
                int minutes = 0;
                // The one-element boxes carry readReminder's two outputs back to this method.
                int[] methodBox = new int[]{method};
                int[] minutesBox = new int[]{minutes};
                readReminder(reader, methodBox, minutesBox);
                method = methodBox[0];
                minutes = minutesBox[0];

                _pairList.addItem(TypeHelper.box(new KeyValuePair<Integer, Integer>(Integer.valueOf(method), Integer.valueOf(minutes))));
            }

            @Override
            public void invoke(Object value) {
                readItem((Integer) value);
            }
        });
        // Assigned only after the whole array has been walked.
        method[0] = toPairArray(_pairList);
    }

    /**
     * Works like readDefaultReminders, but each element goes through readNotification.
     * readNotification takes its type box first, so methodBox receives the notification type and
     * minutesBox the method. Each pair therefore holds (type, method), whatever the local names
     * say.
     */
    public final void readNotificationSettings(final StreamReader reader, KeyValuePair<Integer, Integer>[][] method) {
        final ArrayList _pairList = new ArrayList();
        readArray(reader, new Action() {
            public void readItem(Integer value) {
                int method = 0;
                int minutes = 0;
                int[] methodBox = new int[]{method};
                int[] minutesBox = new int[]{minutes};
                readNotification(reader, methodBox, minutesBox);
                method = methodBox[0];
                minutes = minutesBox[0];

                _pairList.addItem(TypeHelper.box(new KeyValuePair<Integer, Integer>(Integer.valueOf(method), Integer.valueOf(minutes))));
            }

            @Override
            public void invoke(Object value) {
                readItem((Integer) value);
            }
        });
        method[0] = toPairArray(_pairList);
    }

    public final void readReminder(final StreamReader reader, int[] method, int[] minutes) {
        // defaults used when the properties are absent
        final int[] methodArray = new int[]{2};
        final int[] minutesArray = new int[]{0};
        readProperties(reader, new Predicate() {
            public boolean process(String value) {
                String[] name = new String[]{null};
                Integer[] readNumber = new Integer[]{0};
                // Index 0 holds the method and index 1 the minutes. Other names fall through, and
                // nothing is read for them here.
                switch (defaultSettings.indexOf(value)) {
                    case 0:
                        readString(reader, name);
                        if (StringHelper.isNullOrEmpty(name[0])) {
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{name[0]}));
                        }
                        // A null or empty name throws before parsing. The parsed ReminderMethods
                        // value is stored as an int.
                        methodArray[0] = (int) com.aspose.email.system.Enum.parse(ReminderMethods.class, name[0], Boolean.valueOf(true));
                        break;
                    case 1:
                        readNumber(reader, readNumber);
                        // The box starts at 0, so this exception fires only when readNumber writes
                        // null.
                        if (readNumber[0] == null) {
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{XorStringDecoder.decode(new byte[]{
                            })}));
                        }
                        minutesArray[0] = readNumber[0].intValue();
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object value) {
                return process((String) value);
            }
        });
        method[0] = methodArray[0];
        minutes[0] = minutesArray[0];
    }

    /**
     * Unlike readReminder, a string is read and checked before the switch for every property. Each
     * property of a notification object, including names not handled below, must therefore be a
     * non-empty string, or GoogleClientException is thrown. Index 0 gives the NotificationMethod
     * and index 2 the NotificationType, and both default to 0.
     */
    public final void readNotification(final StreamReader reader, int[] type, int[] method) {
        final int[] typeArray = new int[]{0};
        final int[] methodArray = new int[]{0};
        readProperties(reader, new Predicate() {
            public boolean process(String value) {
                String[] name = new String[]{null};
                readString(reader, name);
                if (StringHelper.isNullOrEmpty(name[0])) {
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{name[0]}));
                }
                switch (defaultSettings.indexOf(value)) {
                    case 0:
                        methodArray[0] = (int) com.aspose.email.system.Enum.parse(NotificationMethod.class, name[0], Boolean.valueOf(true));
                        break;
                    case 2:
                        typeArray[0] = (int) com.aspose.email.system.Enum.parse(NotificationType.class, name[0], Boolean.valueOf(true));
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object value) {
                return process((String) value);
            }
        });
        method[0] = methodArray[0];
        type[0] = typeArray[0];
    }

    /**
     * ExtendedCalendarReader creates the calendar on its first property, so an object with no
     * properties leaves extendedCalendarOut[0] null.
     */
    public final void readExtendedCalendar(final StreamReader reader, ExtendedCalendar[] extendedCalendarOut) {
        final ExtendedCalendar[] extendedCalendar = new ExtendedCalendar[]{null};
        readProperties(reader, new ExtendedCalendarReader(this, extendedCalendar, reader));
        extendedCalendarOut[0] = extendedCalendar[0];
    }

    /**
     * CalendarReader fills the result box while the properties are walked. The caller's box is
     * assigned only afterwards.
     */
    public final void readCalendar(final StreamReader reader, Calendar[] calendar) {
        final Calendar[] result = new Calendar[]{null};
        readProperties(reader, new CalendarReader(this, result, reader));
        calendar[0] = result[0];
    }

    /**
     * ExtendedCalendarListReader collects calendars into the shared list and writes the two tokens
     * into their boxes. A token absent from the input stays null. The list is then converted to an
     * ExtendedCalendar[].
     */
    public final void readExtendedCalendarList(final StreamReader reader, ExtendedCalendar[][] list, String[] nextPageToken, String[] syncToken) {
        final ArrayList extendedCalendars = new ArrayList();
        final String[] nextPageTokenValue = new String[]{null};
        final String[] syncTokenValue = new String[]{null};
        readProperties(reader, new ExtendedCalendarListReader(this, reader, nextPageTokenValue, syncTokenValue, extendedCalendars));

        list[0] = TypeHelper.castTo(extendedCalendars.toArray(TypeHelper.toType(ExtendedCalendar.class)), ExtendedCalendar[].class);
        nextPageToken[0] = nextPageTokenValue[0];
        syncToken[0] = syncTokenValue[0];
    }

    /**
     * Lookup table of property names for every reader in this document that switches on
     * defaultSettings.indexOf. The case numbers in those switches are positions in this list, so
     * inserting or reordering entries changes which property each case handles.
     */
    static final ContactSchema defaultSettings = new ContactSchema(XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), "", XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }), XorStringDecoder.decode(new byte[]{
    }));
}
