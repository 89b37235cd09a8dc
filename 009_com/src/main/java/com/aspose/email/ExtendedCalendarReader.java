/*
 * Fills one ExtendedCalendar from a JSON object as CalendarResponseReader.readObject passes it
 * each key name. The calendar is created in calendars[0] on the first key, and key indices map to
 * setters. Nested data goes to helpers: reminder arrays to readDefaultReminders, the notification
 * object to NotificationSettingsReader and the conference object to
 * ExtendedCalendarConferenceReader. Those helpers reach back through owner and writer, so they
 * read from the same stream while this object is still open.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.Predicate;
import com.belvovio.parser.internal.core.platform.runtime.system.Enums;
import com.belvovio.parser.internal.core.platform.runtime.system.collections.generic.KeyValuePair;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.system.io.FileStreamWriter;

class ExtendedCalendarReader extends Predicate
{
    final CalendarResponseReader owner;
    final ExtendedCalendar calendars[];
    final FileStreamWriter writer;

    ExtendedCalendarReader(final CalendarResponseReader owner, final ExtendedCalendar calendars[], final FileStreamWriter writer) {
        this.owner = owner;
        this.calendars = calendars;
        this.writer = writer;
    }

    public final boolean processField(String str) {
        // Fresh holders are made on each call; a null boolean result is treated as false by the
        // setters below.
        Boolean b[] = new Boolean[] { false };
        String s[] = new String[] { null };

        // Creating the calendar here lets the nested readers invoked below rely on calendars[0]
        // being set.
        if (calendars[0] == null) {
            calendars[0] = new ExtendedCalendar();
        }
        // Indices 3 through 20 each have a case; any other key is not read here, and the method
        // still returns true.
        switch (owner.fieldKeys.indexOf(str)) {
            case 3:
                owner.readString(writer, s);
                // Every list element passes through this class, so an element whose kind string
                // differs from EXTENDED_CALENDAR_KIND aborts the read with GoogleClientException.
                if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(s[0]))
                    throw new GoogleClientException(InternalStrings.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { s[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND }));
                break;
            case 4:
                owner.readString(writer, s);
                calendars[0].setETag(s[0]);
                break;
            case 5:
                owner.readString(writer, s);
                calendars[0].setId(s[0]);
                break;
            case 6:
                owner.readString(writer, s);
                calendars[0].setSummary(s[0]);
                break;
            case 7:
                owner.readString(writer, s);
                calendars[0].setDescription(s[0]);
                break;
            case 8:
                owner.readString(writer, s);
                calendars[0].setLocation(s[0]);
                break;
            case 9:
                owner.readString(writer, s);
                calendars[0].setTimeZone(s[0]);
                break;
            case 10:
                owner.readString(writer, s);
                calendars[0].setSummaryOverride(s[0]);
                break;
            case 11:
                owner.readString(writer, s);
                calendars[0].setColorId(s[0]);
                break;
            case 12:
                owner.readString(writer, s);
                calendars[0].setBackgroundColor(s[0]);
                break;
            case 13:
                owner.readString(writer, s);
                calendars[0].setForegroundColor(s[0]);
                break;
            case 14:
                owner.readString(writer, s);
                // An absent or empty role maps to 0; otherwise the string is parsed as an
                // AccessRole value.
                calendars[0].setAccessRoleInternal((InternalStrings.isNullOrEmpty(s[0]) ? 0 : (int)Enums.parse(AccessRole.class, s[0], true)));
                break;
            case 15:
                owner.readBooleanObject(writer, b);
                // A null value becomes false, so hidden, selected and primary are false when the
                // JSON gives null.
                calendars[0].setHidden((b[0] == null ? false : b[0]));
                break;
            case 16:
                owner.readBooleanObject(writer, b);
                calendars[0].setSelected((b[0] == null ? false : b[0]));
                break;
            case 17:
                owner.readBooleanObject(writer, b);
                calendars[0].setPrimary((b[0] == null ? false : b[0]));
                break;
            case 18:
                // One-element holder for the array that readDefaultReminders fills.
                KeyValuePair<Integer, Integer>[][] reminders = new KeyValuePair[1][];
                owner.readDefaultReminders(writer, reminders);
                calendars[0].setDefaultReminders(reminders[0]);
                break;
            case 19:
                // settings[0] stays null unless the notification object contains the key that
                // NotificationSettingsReader handles, and that null is then passed to
                // setNotificationSettings.
                KeyValuePair<Integer, Integer>[][] settings = new KeyValuePair[1][];
                owner.readObject(writer, new NotificationSettingsReader(this, settings));
                calendars[0].setNotificationSettings(settings[0]);
                break;
            case 20:
                // The conference reader writes to calendars[0] directly, so nothing is set here.
                owner.readObject(writer, new ExtendedCalendarConferenceReader(this));
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object arg) {
        return processField((String) arg);
    }
}
