/*
 * Fills one ExtendedCalendar from the properties of a JSON calendar object;
 * CalendarReader2.readProperties calls it once per property name. The name's position in
 * CalendarReader2.defaultSettings selects which value is read from reader and which setter
 * receives it. Nested objects go to NotificationSettingsReader and
 * ExtendedCalendarConferenceReader, which reach back through owner and reader. The calendar lives
 * in a box supplied by the caller, so the caller and the nested readers share the same instance.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarReader extends Predicate {
    final StreamReader reader;
    final ExtendedCalendar[] extendedCalendar;
    final CalendarReader2 owner;

    ExtendedCalendarReader(CalendarReader2 owner, final ExtendedCalendar[] extendedCalendar, StreamReader reader) {
        this.owner = owner;
        this.extendedCalendar = extendedCalendar;
        this.reader = reader;
    }

    public boolean process(String value) {
        Boolean[] readBoolean = new Boolean[]{false};
        String[] name = new String[]{null};
        // Created lazily on the first property, before the switch, so the nested readers reached
        // in cases 19 and 20 always find a calendar. An object with no properties leaves the box
        // null.
        if (extendedCalendar[0] == null) {
            extendedCalendar[0] = new ExtendedCalendar();
        }
        switch (CalendarReader2.defaultSettings.indexOf(value)) {
            case 3:
                owner.readString(reader, name);
                // The kind must equal EXTENDED_CALENDAR_KIND. A missing kind also throws.
                if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(name[0])) {
                    throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{name[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND}));
                }
                break;
            case 4:
                owner.readString(reader, name);
                extendedCalendar[0].setETag(name[0]);
                break;
            case 5:
                owner.readString(reader, name);
                extendedCalendar[0].setId(name[0]);
                break;
            case 6:
                owner.readString(reader, name);
                extendedCalendar[0].setSummary(name[0]);
                break;
            case 7:
                owner.readString(reader, name);
                extendedCalendar[0].setDescription(name[0]);
                break;
            case 8:
                owner.readString(reader, name);
                extendedCalendar[0].setLocation(name[0]);
                break;
            case 9:
                owner.readString(reader, name);
                extendedCalendar[0].setTimeZone(name[0]);
                break;
            case 10:
                owner.readString(reader, name);
                extendedCalendar[0].setSummaryOverride(name[0]);
                break;
            case 11:
                owner.readString(reader, name);
                extendedCalendar[0].setColorId(name[0]);
                break;
            case 12:
                owner.readString(reader, name);
                extendedCalendar[0].setBackgroundColor(name[0]);
                break;
            case 13:
                owner.readString(reader, name);
                extendedCalendar[0].setForegroundColor(name[0]);
                break;
            case 14:
                owner.readString(reader, name);
                // A null or empty role maps to 0 instead of being parsed. Otherwise the name is
                // parsed into an AccessRole value.
                extendedCalendar[0].setAccessRole(StringHelper.isNullOrEmpty(name[0]) ? 0 : (int) com.aspose.email.system.Enum.parse(AccessRole.class, name[0], Boolean.valueOf(true)));
                break;
            case 15:
                owner.readBoxedBoolean(reader, readBoolean);
                // A null result from readBoxedBoolean is stored as false. Selected and primary
                // below follow the same rule.
                extendedCalendar[0].setHidden(readBoolean[0] == null ? false : readBoolean[0]);
                break;
            case 16:
                owner.readBoxedBoolean(reader, readBoolean);
                extendedCalendar[0].setSelected(readBoolean[0] == null ? false : readBoolean[0]);
                break;
            case 17:
                owner.readBoxedBoolean(reader, readBoolean);
                extendedCalendar[0].setPrimary(readBoolean[0] == null ? false : readBoolean[0]);
                break;
            case 18:
                // Reminders arrive as an array of objects, and each resulting pair holds the
                // method then the minutes. An empty array gives a zero-length array, not null.
                KeyValuePair<Integer, Integer>[][] defaultReminders = new KeyValuePair[1][];
                owner.readDefaultReminders(reader, defaultReminders);
                extendedCalendar[0].setDefaultReminders(defaultReminders[0]);
                break;
            case 19:
                KeyValuePair<Integer, Integer>[][] notificationSettings = new KeyValuePair[1][];
                // Notification settings are an object whose index-21 property holds the array. If
                // that property is absent, the box stays null and null is stored.
                owner.readProperties(reader, new NotificationSettingsReader(this, notificationSettings));
                extendedCalendar[0].setNotificationSettings(notificationSettings[0]);
                break;
            case 20:
                // The conference reader writes its result directly onto the calendar, so nothing
                // is stored here afterwards.
                owner.readProperties(reader, new ExtendedCalendarConferenceReader(this));
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object value) {
        return process((String) value);
    }
}
