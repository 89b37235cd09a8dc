/*
 * Reads one member of an extended calendar object per call and fills calendars[0], a one-element
 * holder that is created on first use and read by the caller afterwards.
 * CalendarReader2.defaultConfig maps each member name to a code. Scalar members are read by
 * calendarReader from the shared reader into scratch holders, then copied into ExtendedCalendar
 * setters. Nested notification settings and conference solutions are read by
 * NotificationSettingsReader and ExtendedConferenceSolutionsReader, each built around this
 * predicate, and the kind member is checked against the expected type.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarPredicate extends Predicate {
    final ExtendedCalendar []calendars;
    final StreamReader reader;
    final CalendarReader2 calendarReader;
    
    ExtendedCalendarPredicate(CalendarReader2 calendarReader, ExtendedCalendar[] calendars, StreamReader reader) {
        this.calendarReader = calendarReader;
        this.calendars = calendars;
        this.reader = reader;
    }

	public boolean invoke(String memName) {
            Boolean[] bval = { false };
            String[] val = new String[]{null};

            // Every later member fills this same instance.
            if (calendars[0] == null)
                calendars[0] = new ExtendedCalendar();

            // Codes not listed below read nothing and still return true.
            switch (CalendarReader2.defaultConfig.a(memName))
            {
                case 3:
                    calendarReader.readString(reader, val);
            
                    // Only EXTENDED_CALENDAR_KIND is accepted; any other kind aborts with a
                    // GoogleClientException that shows both values.
                    if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(val[0]))
                        throw
                            new GoogleClientException(
                                StringHelper.a("'{0}' object type has been read, but '{1}' is expected", new Object[]{val[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND}));
                    break; 
                case 4:
                    calendarReader.readString(reader, val);
                    calendars[0].setETag(val[0]);
                    break;
                case 5:
                    calendarReader.readString(reader, val);
                    calendars[0].setId(val[0]);
                
                    break;
                case 6:
                    calendarReader.readString(reader, val);
                    calendars[0].setSummary(val[0]);
            
                    break;
                case 7:
                    calendarReader.readString(reader, val);
                    calendars[0].setDescription(val[0]);
            
                    break;
                case 8:
                    calendarReader.readString(reader, val);
                    calendars[0].setLocation(val[0]);
            
                    break;
                case 9:
                    calendarReader.readString(reader, val);
                    calendars[0].setTimeZone(val[0]);
            
                    break;
                case 10:
                    calendarReader.readString(reader, val);
                    calendars[0].setSummaryOverride(val[0]);
            
                    break;
                case 11:
                    calendarReader.readString(reader, val);
                    calendars[0].setColorId(val[0]);
            
                    break;
                case 12:
                    calendarReader.readString(reader, val);
                    calendars[0].setBackgroundColor(val[0]);
            
                    break;
                case 13:
                    calendarReader.readString(reader, val);
                    calendars[0].setForegroundColor(val[0]);
            
                    break;
                case 14:
                    calendarReader.readString(reader, val);
                    // When StringHelper.a(val[0]) is true, the role is stored as 0 without
                    // parsing; otherwise the text is parsed into an AccessRole constant and cast
                    // to int.
                    calendars[0].setAccessRole(StringHelper.a(val[0]) ? 0 : (int)
                        Enum.parse(AccessRole.class, val[0], true));
            
                    break;
                case 15:
                    calendarReader.readBooleanValue(reader, bval);
                    // The reader may leave bval[0] null, and that case is stored as false, as it
                    // is for the two flags below.
                    calendars[0].setHidden(bval[0] == null ? false : bval[0]);
            
                    break;
                case 16:
                    calendarReader.readBooleanValue(reader, bval);
                    calendars[0].setSelected(bval[0] == null ? false : bval[0]);
            
                    break;
                case 17:
                    calendarReader.readBooleanValue(reader, bval);
                    calendars[0].setPrimary(bval[0] == null
						        ? false : bval[0]);

            break;
        case 18:
            // pairs is a one-element holder: readDefaultReminders fills pairs[0], which is then
            // handed to the calendar.
            KeyValuePair<Integer, Integer>[][] pairs = new KeyValuePair[1][];
            calendarReader.readDefaultReminders(reader, pairs);
            calendars[0].setDefaultReminders(pairs[0]);
                
            break;
        case 19:
            KeyValuePair<Integer, Integer>[][] vHolor = new KeyValuePair[1][];

            // NotificationSettingsReader fills vHolor[0] through readNotificationSettings when it
            // meets its member coded 21. If that member never appears, vHolor[0] stays null and
            // null is stored.
            calendarReader.readObject(reader, new NotificationSettingsReader(this, vHolor)
										);

            calendars[0].setNotificationSettings(vHolor[0]);

            break;
        case 20:
            // The nested object is read by an ExtendedConferenceSolutionsReader built around this
            // predicate, and nothing is set here once it returns.
            calendarReader.readObject(reader, new ExtendedConferenceSolutionsReader(this));
            break;
        }

        return true;
    }

    @Override
    public boolean invoke(Object member) {
        return invoke((String) member);
    }
}
