/*
 * Fills an ExtendedCalendar from one JSON object for CalendarJsonReader.readExtendedCalendar, one
 * member per handleField call. String members map to setters, while access role, boolean flags,
 * default reminders and notification settings are converted first. Nested readers reach back
 * through the outer, reader and calendar fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

/**
 ExtendedCalendar reader.
 */
class ExtendedCalendarReader extends Predicate
{
    /**
     * This is the caller's out array; the calendar is created in slot 0 on the first member.
     */
    final ExtendedCalendar[] calendar;
    final StreamReader reader;
    final CalendarJsonReader outer;

    ExtendedCalendarReader(CalendarJsonReader outer, ExtendedCalendar[] obj, StreamReader reader)
    {
        super();
        this.outer = outer;
        calendar = obj;
        this.reader = reader;
    }

    public boolean handleField(String fieldName)
    {
        Boolean[] val = {false};
        String[] str = {null};

        // Creation happens before the switch, so any member, matched or not, leaves calendar[0]
        // non-null.
        if ((calendar[0]) == null)
        {
            calendar[0] = new ExtendedCalendar();
        }

        switch (CalendarJsonReader.fieldNames.indexOf(fieldName))
        {
            // The value must equal ExtendedCalendar.EXTENDED_CALENDAR_KIND, otherwise
            // GoogleClientException is thrown.
            case 3:
                outer.readString(reader, str);
                if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(str[0]))
                {
                    throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{str[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND}));
                }

                break;
            case 4:
                outer.readString(reader, str);
                calendar[0].setETag(str[0]);
                break;
            case 5:
                outer.readString(reader, str);
                calendar[0].setId(str[0]);
                break;
            case 6:
                outer.readString(reader, str);
                calendar[0].setSummary(str[0]);
                break;
            case 7:
                outer.readString(reader, str);
                calendar[0].setDescription(str[0]);
                break;
            case 8:
                outer.readString(reader, str);
                calendar[0].setLocation(str[0]);
                break;
            case 9:
                outer.readString(reader, str);
                calendar[0].setTimeZone(str[0]);
                break;
            case 10:
                outer.readString(reader, str);
                calendar[0].setSummaryOverride(str[0]);
                break;
            case 11:
                outer.readString(reader, str);
                calendar[0].setColorId(str[0]);
                break;
            case 12:
                outer.readString(reader, str);
                calendar[0].setBackgroundColor(str[0]);
                break;
            case 13:
                outer.readString(reader, str);
                calendar[0].setForegroundColor(str[0]);
                break;
            // A null or empty string gives access role 0; any other value is parsed
            // case-insensitively into AccessRole.
            case 14:
                outer.readString(reader, str);
                calendar[0].setAccessRole(StringHelper.isNullOrEmpty(str[0]) ? 0 : (int) com.aspose.email.system.Enum.parse(AccessRole.class, str[0], true));
                break;
            // A null or absent boolean counts as false, so setHidden receives false unless true
            // was read; the same holds for indices 16 and 17.
            case 15:
                outer.readBooleanObject(reader, val);
                calendar[0].setHidden((val[0]) != null && (val[0]).booleanValue());
                break;
            case 16:
                outer.readBooleanObject(reader, val);
                calendar[0].setSelected((val[0]) != null && (val[0]).booleanValue());
                break;
            case 17:
                outer.readBooleanObject(reader, val);
                calendar[0].setPrimary((val[0]) != null && (val[0]).booleanValue());
                break;
            // Reminders are parsed as an array of (method, minutes) pairs through readReminders.
            case 18:
            {
                KeyValuePair[][] reminders = new KeyValuePair[1][];
                outer.readReminders(reader, reminders);
                calendar[0].setDefaultReminders(reminders[0]);
                break;
            }
            // Notification settings sit inside a nested object. NotificationSettingsReader fills
            // notificationReminders only from that object's index 21 member, so the slot stays
            // null if that member is absent.
            case 19:
            {
                KeyValuePair[][] notificationReminders = new KeyValuePair[1][];
                outer.readMembers(reader, new NotificationSettingsReader(this, notificationReminders));
                calendar[0].setNotificationSettings(notificationReminders[0]);
                break;
            }
            // Index 20 is a nested object read through ExtendedCalendarNestedReader, which is
            // given this reader.
            case 20:
                this.outer.readMembers(this.reader, new ExtendedCalendarNestedReader(this));
                break;
            case 26:
                this.outer.readString(this.reader, str);
                this.calendar[0].setDataOwner(str[0]);
                break;
        }

        return true;
    }

    @Override
    public boolean invoke(Object __dummyArg0)
    {
        return handleField((String) __dummyArg0);
    }
}
