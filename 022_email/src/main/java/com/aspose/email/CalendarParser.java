/*
 * Turns a calendar response read from a StreamReader into ExtendedCalendar, Calendar, reminder and
 * notification values, using the object and array readers inherited from ResponseReaderBase. Each
 * object handler looks up the key's position in DEFAULT_CALENDAR_TEMPLATE and switches on that
 * number to choose how the value is read and which setter receives it. Results leave through
 * one-element array parameters that the caller allocates. The handlers write into final
 * one-element local arrays because an anonymous class can only capture final locals.
 * readExtendedCalendar calls readDefaultReminders, whose array callback calls readReminder, and
 * readCalendarList also returns the two paging tokens.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class CalendarParser extends ResponseReaderBase {
    /**
     * Kind value that readCalendar requires for the position-3 key; any other value aborts the
     * parse with GoogleClientException.
     */
    static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});
    /**
     * Copies the untyped list into a KeyValuePair array of the same size, casting each element in
     * order. An empty list gives a zero-length array, and an element that is not a KeyValuePair
     * throws ClassCastException. The raw array is returned under the generic type, which Java
     * accepts as an unchecked conversion.
     */
    private KeyValuePair<Integer, Integer>[] toKeyValueArray(ArrayList arr)
    {
        KeyValuePair[] result = new KeyValuePair[arr.size()];
        for (int i = 0; i < arr.size(); i++)
        {
            result[i] = (KeyValuePair) arr.get(i);
        }
        return result;
    }


    /**
     * Reads an array of reminder objects and stores them in defaultReminders[0] as (method,
     * minutes) pairs, in the order they are read. The slot is assigned only after readArray
     * returns, so a failure inside any reminder leaves the caller's slot untouched.
     */
    public final void readDefaultReminders(final StreamReader reader, KeyValuePair<Integer, Integer>[][] defaultReminders) {
        final ArrayList list = new ArrayList();
        readArray(reader, new Action() {
            // The Integer argument is ignored; each call consumes the next reminder object from
            // the same reader, so the reader must already be positioned inside the array.
            public void readPair(Integer item) {
                int[] method = {0};
                int[] minutes = {0};
                readReminder(reader, method, minutes);
                // Key is the method and value the minutes; readNotificationSettings builds its
                // pairs the other way round, as (type, method).
                list.addItem(TypeCaster.box(new KeyValuePair<Integer, Integer>(method[0], minutes[0])));
            }

            @Override
            public void invoke(Object o) {
                readPair((Integer) o);
            }
        });

        defaultReminders[0] = toKeyValueArray(list);
    }

    /**
     * Same pattern as readDefaultReminders, but each array item is a notification setting object
     * and each stored pair holds (type, method).
     */
    public final void readNotificationSettings(final StreamReader reader, KeyValuePair<Integer, Integer>[][] notificationSettings)
    {
        final ArrayList list = new ArrayList();
        readArray(reader, new Action() {
            public void readPair(Integer t) {
                int[] type = {0};
                int[] method = {0};
                readNotificationSetting(reader, type, method);
                list.addItem(TypeCaster.box(new KeyValuePair<Integer, Integer>(type[0], method[0])));
            }

            @Override
            public void invoke(Object o) {
                readPair((Integer) o);
            }
        });

        notificationSettings[0] = toKeyValueArray(list);
    }

    /**
     * Reads one reminder object and reports its method and minutes through slot 0 of the two
     * arrays. A field that the object lacks keeps its default of 2 or 0. The outputs are copied
     * only after readObject returns, so a thrown GoogleClientException leaves the caller's arrays
     * unchanged.
     */
    public final void readReminder(final StreamReader reader, int[] method, int[] minutes) {
        final int[] lmethod = {2};
        final int[] lminutes = {0};
        readObject(reader, new Predicate() {
            public boolean handleKey(String key) {
                String[] text = {null};
                Integer[] num = {0};
                // Position 0 holds the method name and position 1 the minutes; keys at any other
                // position match no case and change nothing.
                switch (DEFAULT_CALENDAR_TEMPLATE.indexOf(key)) {
                    case 0:
                        readString(reader, text);

                        // A missing or empty method name is rejected here, so Enum.parse never
                        // receives null or empty text.
                        if (StringUtil.isNullOrEmpty(text[0])) {
                            throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'",
                                    new Object[]{text[0]}));
                        }

                        lmethod[0] = (int) com.aspose.email.system.Enum.parse(ReminderMethods.class, text[0], true);
                        break;
                    case 1:
                        readInteger(reader, num);

                        // num starts at 0, so it can be null here only if readInteger stored null
                        // into it.
                        if (num[0] == null) {
                            throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'",
                                    new Object[]{StringDecoder.decode(new byte[]{})}));
                        }

                        lminutes[0] = num[0];
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return handleKey((String) o);
            }
        });

        method[0] = lmethod[0];
        minutes[0] = lminutes[0];
    }

    /**
     * Reads one notification setting object into type[0] and method[0], both defaulting to 0.
     * Unlike readReminder, the value of every key is read as a string before the switch runs. A
     * key at a position this method ignores must therefore still carry a non-empty string, or the
     * whole read fails.
     */
    public final void readNotificationSetting(final StreamReader reader, int[] type, int[] method)
    {
        final int[] ltype = {0};
        final int[] lmethod = {0};
        readObject(reader, new Predicate() {
            public boolean handleKey(String key) {
                String[] text = {null};
                readString(reader, text);

                if (StringUtil.isNullOrEmpty(text[0])) {
                    throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'",
                            new Object[]{text[0]}));
                }

                // Position 0 is the method, the same position readReminder uses for its method,
                // and position 2 is the type.
                switch (DEFAULT_CALENDAR_TEMPLATE.indexOf(key)) {
                    case 0:
                        lmethod[0] = (int) com.aspose.email.system.Enum.parse(NotificationMethod.class, text[0], true);
                        break;
                    case 2:
                        ltype[0] = (int) com.aspose.email.system.Enum.parse(NotificationType.class, text[0], true);
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return handleKey((String) o);
            }
        });

        method[0] = lmethod[0];
        type[0] = ltype[0];
    }


    /**
     * Builds one ExtendedCalendar from an object and stores it in calendar[0]. The instance is
     * created on the first key, so an object with no keys yields null rather than an empty
     * calendar. A wrong kind throws GoogleClientException partway through the parse, and
     * calendar[0] is then never assigned.
     */
    public final void readExtendedCalendar(final StreamReader reader, ExtendedCalendar[] calendar) {
        final ExtendedCalendar[] calendar1 = {null};
        readObject(reader, new Predicate() {
            public boolean handleKey(String key) {
                Boolean[] lBoolTemp = {false};
                String[] text = {null};
                if (calendar1[0] == null) {
                    calendar1[0] = new ExtendedCalendar();
                }

                switch (DEFAULT_CALENDAR_TEMPLATE.indexOf(key)) {
                    case 3:
                        readString(reader, text);
                        // The kind is checked only if its key is present; an object without that
                        // key is accepted as it stands.
                        if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(text[0])) {
                            throw new GoogleClientException(StringUtil.format(
                                    "'{0}' object type has been read, but '{1}' is expected",
                                    new Object[]{text[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND}));
                        }
                        break;
                    case 4:
                        readString(reader, text);
                        calendar1[0].setETag(text[0]);
                        break;
                    case 5:
                        readString(reader, text);
                        calendar1[0].setId(text[0]);
                        break;
                    case 6:
                        readString(reader, text);
                        calendar1[0].setSummary(text[0]);
                        break;
                    case 7:
                        readString(reader, text);
                        calendar1[0].setDescription(text[0]);
                        break;
                    case 8:
                        readString(reader, text);
                        calendar1[0].setLocation(text[0]);
                        break;
                    case 9:
                        readString(reader, text);
                        calendar1[0].setTimeZone(text[0]);
                        break;
                    case 10:
                        readString(reader, text);
                        calendar1[0].setSummaryOverride(text[0]);
                        break;
                    case 11:
                        readString(reader, text);
                        calendar1[0].setColorId(text[0]);
                        break;
                    case 12:
                        readString(reader, text);
                        calendar1[0].setBackgroundColor(text[0]);
                        break;
                    case 13:
                        readString(reader, text);
                        calendar1[0].setForegroundColor(text[0]);
                        break;
                    case 14:
                        readString(reader, text);
                        // A missing or empty role becomes 0 instead of going through Enum.parse.
                        calendar1[0].setAccessRole(StringUtil.isNullOrEmpty(text[0]) ?
                                0 :
                                (int) com.aspose.email.system.Enum.parse(AccessRole.class, text[0], true));
                        break;
                    case 15:
                        readBoolean(reader, lBoolTemp);
                        // readBoolean may leave null here; null is treated as false, and the
                        // selected and primary flags below follow the same rule.
                        calendar1[0].setHidden(lBoolTemp[0] == null ? false : lBoolTemp[0].booleanValue());
                        break;
                    case 16:
                        readBoolean(reader, lBoolTemp);
                        calendar1[0].setSelected(lBoolTemp[0] == null ? false : lBoolTemp[0].booleanValue());
                        break;
                    case 17:
                        readBoolean(reader, lBoolTemp);
                        calendar1[0].setPrimary(lBoolTemp[0] == null ? false : lBoolTemp[0].booleanValue());
                        break;
                    case 18: {
                        // readDefaultReminders fills slot 0 with the parsed pairs, which can be a
                        // zero-length array.
                        KeyValuePair[][] defaultReminders = new KeyValuePair[1][];
                        readDefaultReminders(reader, defaultReminders);
                        calendar1[0].setDefaultReminders(defaultReminders[0]);
                        break;
                    }
                    case 19: {
                        KeyValuePair[][] notificationSettings = new KeyValuePair[1][];
                        // Notification settings are read with readObject, not readArray, and are
                        // collected by KeyValuePairSetPredicate. Here this is the anonymous
                        // predicate, not the parser. Whatever it leaves in slot 0, including null,
                        // becomes the calendar's notification settings.
                        readObject(reader, new KeyValuePairSetPredicate(this, notificationSettings));
                        calendar1[0].setNotificationSettings(notificationSettings[0]);
                        break;
                    }
                    case 20:
                        // The nested object is consumed by ConferenceSolutionsPredicate; this
                        // method sets nothing on calendar1 from it.
                        readObject(reader, new ConferenceSolutionsPredicate(this));
                        break;
                    case 26:
                        readString(reader, text);
                        calendar1[0].setDataOwner(text[0]);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return handleKey((String) o);
            }
        });

        calendar[0] = calendar1[0];
    }

    /**
     * Same flow as readExtendedCalendar, but for a plain Calendar: it is created on the first key,
     * and its kind is checked against CALENDAR_KIND. Only the basic string fields, conference
     * solutions and data owner are handled. Positions 10 to 19, which readExtendedCalendar uses
     * for colors, access role, flags, reminders and notifications, match no case here.
     */
    public final void readCalendar(final StreamReader reader, Calendar[] calendar)
    {
        final Calendar[] calendar1 = {null};
        readObject(reader, new Predicate() {
            public boolean handleKey(String key) {
                String[] text = {null};
                if (calendar1[0] == null) {
                    calendar1[0] = new Calendar();
                }

                switch (DEFAULT_CALENDAR_TEMPLATE.indexOf(key)) {
                    case 3:
                        readString(reader, text);
                        if (!CALENDAR_KIND.equals(text[0])) {
                            throw new GoogleClientException(StringUtil.format(
                                    "'{0}' object type has been read, but '{1}' is expected",
                                    new Object[]{text[0], CALENDAR_KIND}));
                        }
                        break;
                    case 4:
                        readString(reader, text);
                        calendar1[0].setETag(text[0]);
                        break;
                    case 5:
                        readString(reader, text);
                        calendar1[0].setId(text[0]);
                        break;
                    case 6:
                        readString(reader, text);
                        calendar1[0].setSummary(text[0]);
                        break;
                    case 7:
                        readString(reader, text);
                        calendar1[0].setDescription(text[0]);
                        break;
                    case 8:
                        readString(reader, text);
                        calendar1[0].setLocation(text[0]);
                        break;
                    case 9:
                        readString(reader, text);
                        calendar1[0].setTimeZone(text[0]);
                        break;
                    case 20:
                        // Uses ConferenceSolutionsCopyPredicate, a different class from the one
                        // readExtendedCalendar passes for the same position.
                        readObject(reader, new ConferenceSolutionsCopyPredicate(this));
                        break;
                    case 26:
                        readString(reader, text);
                        calendar1[0].setDataOwner(text[0]);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return handleKey((String) o);
            }
        });

        calendar[0] = calendar1[0];
    }

    /**
     * Reads a calendar list object and hands back its calendars plus the next page and sync tokens
     * through the three out arrays. A token missing from the response leaves its slot null. The
     * kind key, when present, must equal LIST_KIND.
     */
    public final void readCalendarList(final StreamReader reader, ExtendedCalendar[][] calendars, String[] nextPageToken, String[] nextSyncToken)
    {
        ArrayList calendarList = new ArrayList();
        final String[] lnextPageToken = {null};
        final String[] lnextSyncToken = {null};
        readObject(reader, new Predicate() {
            public boolean handleKey(String value) {
                String[] text = {null};
                switch (DEFAULT_CALENDAR_TEMPLATE.indexOf(value)) {
                    case 3:
                        readString(reader, text);
                        if (!ExtendedCalendar.LIST_KIND.equals(text[0])) {
                            throw new GoogleClientException(StringUtil.format(
                                    "'{0}' object type has been read, but '{1}' is expected",
                                    new Object[]{text[0], ExtendedCalendar.LIST_KIND}));
                        }
                        break;
                    case 4:
                        // The etag is read into a local and discarded; nothing in the outputs
                        // keeps it.
                        readString(reader, text);
                        break;
                    case 23:
                        // Tokens go straight into the captured slot arrays and are copied to the
                        // caller's arrays only after readObject returns.
                        readString(reader, lnextPageToken);
                        break;
                    case 24:
                        readString(reader, lnextSyncToken);
                        break;
                    case 25:
                        // Items of the calendar array are handled by CalendarAddAction, which is
                        // built with this anonymous predicate as its argument.
                        readArray(reader, new CalendarAddAction(this));
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return handleKey((String) o);
            }
        });

        // Converts the list's contents into a typed ExtendedCalendar[] through TypeCaster.
        calendars[0] = TypeCaster.cast(calendarList.toArray(TypeCaster.typeOf(ExtendedCalendar.class)),
                ExtendedCalendar[].class);
        nextPageToken[0] = lnextPageToken[0];
        nextSyncToken[0] = lnextSyncToken[0];
    }

    /**
     * Key table shared by every handler. indexOf(key) returns the key's position, and each switch
     * treats that position as a field code: 0 method, 1 minutes, 2 type, 3 kind, 23 and 24 the
     * page and sync tokens, 25 the calendar array, 26 data owner. Reordering or inserting entries
     * shifts every code and sends values to the wrong setters.
     */
    static final ColorIndex DEFAULT_CALENDAR_TEMPLATE = new ColorIndex(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
