/*
 * Reads calendar responses from JSON through the inherited readObject, readArray, readString and
 * readNumber methods, which hand each key of an object to a Predicate and each array element to a
 * GenericAction. The field readers recognise keys by their index in fieldKeys. Results travel back
 * through one-element arrays that the caller allocates; each method fills slot 0 after the
 * callback-driven read finishes. readCalendar, readExtendedCalendar and readCalendarList are the
 * entry points, and the reminder and notification helpers serve ExtendedCalendarReader.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.platform.runtime.interop.helpers.NameList;
import com.belvovio.parser.internal.core.platform.runtime.interop.helpers.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.GenericAction;
import com.belvovio.parser.internal.c.a.e.system.Predicate;
import com.belvovio.parser.internal.core.platform.runtime.system.Enums;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.core.platform.runtime.system.collections.generic.KeyValuePair;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.system.io.FileStreamWriter;

class CalendarResponseReader extends JsonReader
{
    // JSON field names; the readers switch on their index in this list.
    static final NameList fieldKeys =
            new NameList(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    "",
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {})
            );

    /**
     * Copies the collected list into an array of the same length and casts each element back to a
     * KeyValuePair. Both readDefaultReminders and readNotificationSettings use it, so an empty
     * JSON array yields an empty, non-null array.
     */
    private KeyValuePair<Integer, Integer>[] toReminderArray(ArrayList2 items) {
        KeyValuePair[] result = new KeyValuePair[items.size()];
        for (int i = 0; i < items.size(); i++) {
            result[i] = (KeyValuePair<Integer, Integer>)items.get(i);
        }
        return result;
    }

    /**
     * Reads a JSON array of reminder objects, each through readReminder, and stores the resulting
     * (method, minutes) pairs in reminders[0].
     */
    public final void readDefaultReminders(final FileStreamWriter writer, final KeyValuePair<Integer, Integer>[][] reminders) {
        final ArrayList2 items = new ArrayList2();
        readArray(writer, new GenericAction() {
            public final void processItem(Integer e) {
                int method = 0;
                int minutes = 0;
                // readReminder writes through one-element arrays, so the locals are wrapped before
                // the call and unwrapped after it.
                int tempMethod[] = new int[] { method };
                int tempMinutes[] = new int[] { minutes };
                readReminder(writer, tempMethod, tempMinutes);
                method = tempMethod[0];
                minutes = tempMinutes[0];

                // The pair keeps the method as key and the minutes as value; a reminder with
                // minutes 30 and no method key adds (2, 30), because readReminder defaults the
                // method to 2.
                items.addItem(NumericConverter.box(new KeyValuePair<Integer, Integer>(method, minutes)));
            }

            @Override
            public void invoke(Object arg) {
                processItem((Integer) arg);
            }
        });
        reminders[0] = toReminderArray(items);
    }

    /**
     * Works like readDefaultReminders, except that each element goes through readNotification and
     * each pair holds (type, method).
     */
    public final void readNotificationSettings(final FileStreamWriter writer, final KeyValuePair<Integer, Integer>[][] settings) {

        final ArrayList2 items = new ArrayList2();
        readArray(writer, new GenericAction() {
            public final void processItem(Integer e) {
                int type = 0;
                int method = 0;
                int tempType[] = new int[] { type };
                int tempMethod[] = new int[] { method };
                readNotification(writer, tempType, tempMethod);
                type = tempType[0];
                method = tempMethod[0];

                items.addItem(NumericConverter.box(new KeyValuePair<Integer, Integer>(type, method)));
            }

            @Override
            public void invoke(Object arg) {
                processItem((Integer) arg);
            }
        });
        settings[0] = toReminderArray(items);
    }

    public final void readReminder(final FileStreamWriter writer, final int[] method, final int[] minutes) {
        // Defaults for keys the object lacks: method 2 and 0 minutes.
        final int theMethod[] = new int[] { 2 };
        final int theMinutes[] = new int[] { 0 };
        readObject(writer, new Predicate() {
            public final boolean processField(String str) {
                String _method[] = new String[] { null };
                Integer _minutes[] = new Integer[] { 0 };
                switch (fieldKeys.indexOf(str)) {

                    case 0:
                        readString(writer, _method);
                        // A null or empty method string is rejected rather than left at the
                        // default.
                        if (InternalStrings.isNullOrEmpty(_method[0])) {
                            throw new GoogleClientException(InternalStrings.format("Unexpected data has been read: '{0}'", new Object[] { _method[0] }));
                        }
                        theMethod[0] = (int) Enums.parse(ReminderMethods.class, _method[0], true);

                        break;
                    case 1:
                        // If readNumber leaves the slot null, the read fails with
                        // GoogleClientException; otherwise the value is unboxed.
                        readNumber(writer, _minutes);
                        if (_minutes[0] == null) {
                            throw new GoogleClientException(InternalStrings.format("Unexpected data has been read: '{0}'", new Object[] { StringDecoder.decode(new byte[] {}) }));
                        }
                        theMinutes[0] = _minutes[0].intValue();
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object arg) {
                return processField((String) arg);
            }
        });

        // The results are copied out only after readObject returns, so if a key repeats, the last
        // value read wins.
        method[0] = theMethod[0];
        minutes[0] = theMinutes[0];
    }

    public final void readNotification(final FileStreamWriter writer, final int[] type, final int[] method) {

        final int theType[] = new int[] { 0 };
        final int theMethod[] = new int[] { 0 };

        readObject(writer, new Predicate() {
            public final boolean processField(String str) {
                String _str[] = new String[] { null };
                // The value is read as a string before the key is examined. Every key in a
                // notification object must therefore hold a non-empty string, even a key the
                // switch ignores, or the read throws.
                readString(writer, _str);
                if (InternalStrings.isNullOrEmpty(_str[0])) {
                    throw new GoogleClientException(InternalStrings.format("Unexpected data has been read: '{0}'", new Object[] { _str[0] }));
                }
                switch (fieldKeys.indexOf(str)) {

                    case 0:
                        // Index 0 sets the method and index 2 the type; other keys leave both at
                        // 0.
                        theMethod[0] = (int) Enums.parse(NotificationMethod.class, _str[0], true);
                        break;
                    case 2:
                        theType[0] = (int) Enums.parse(NotificationType.class, _str[0], true);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object arg) {
                return processField((String) arg);
            }
        });

        method[0] = theMethod[0];
        type[0] = theType[0];
    }

    /**
     * Reads one object through ExtendedCalendarReader; calendars[0] ends up null if no key created
     * a calendar.
     */
    public final void readExtendedCalendar(final FileStreamWriter writer, final ExtendedCalendar[] calendars) {

        final ExtendedCalendar calendar[] = new ExtendedCalendar[] { null };
        readObject(writer, new ExtendedCalendarReader(this, calendar, writer));
        calendars[0] = calendar[0];
    }

    public final void readCalendar(final FileStreamWriter writer, final Calendar[] calendars) {

        final Calendar calendar[] = new Calendar[] { null };
        readObject(writer, new CalendarReader(this, calendar, writer));
        calendars[0] = calendar[0];
    }

    /**
     * Collects the calendars and tokens into local holders, then converts the items to an
     * ExtendedCalendar[] and copies both tokens out. A token absent from the JSON comes back null.
     */
    public final void readCalendarList(final FileStreamWriter writer, final ExtendedCalendar[][] calendars, final String[] pageTokenOut, final String[] syncTokenOut) {

        final ArrayList2 items = new ArrayList2();
        final String pageToken[] = new String[] { null };
        final String syncToken[] = new String[] { null };

        readObject(writer, new CalendarListReader(this, writer, pageToken, syncToken, items));
        calendars[0] = NumericConverter.cast(items.toTypedArray(NumericConverter.typeOf(ExtendedCalendar.class)), ExtendedCalendar[].class);
        pageTokenOut[0] = pageToken[0];
        syncTokenOut[0] = syncToken[0];
    }
}
