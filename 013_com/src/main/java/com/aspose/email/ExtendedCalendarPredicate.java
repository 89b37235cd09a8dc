/*
 * Fills an ExtendedCalendar from one JSON object's members for
 * CalendarJsonParser.readExtendedCalendar. It creates the object on the first member and keeps it
 * in the caller's holder, then switches on fieldNames indexes as CalendarPredicate does. It adds
 * members beyond those of CalendarPredicate: the summary override and colors, the access role, the
 * hidden, selected and primary flags, and default reminders read through the parser. Notification
 * settings go to NotificationSettingsPredicate and conference solutions to
 * ExtendedConferenceSolutionsPredicate. This predicate does not read names that have no case.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarPredicate extends Predicate
{
    final ExtendedCalendar[] calendars;
    final StreamReader reader;
    final CalendarJsonParser parser;

    ExtendedCalendarPredicate(CalendarJsonParser parser, ExtendedCalendar[] calendar, StreamReader reader)
    {
        this.parser = parser;
        this.calendars = calendar;
        this.reader = reader;
    }

    public boolean readField(String fieldName)
        {
            // One boxed holder is shared by the three boolean members, and each read overwrites it
            // before it is used.
            Boolean[] hidden = new Boolean[] { false };
            String[] value = new String[] { null};
            // Created before the switch, so every case and the nested predicate at index 20 find
            // calendars[0] set.
            if (calendars[0] == null)
            {
                calendars[0] = new ExtendedCalendar();
            }   

            // Field indexes follow the order of CalendarJsonParser.fieldNames
            switch (CalendarJsonParser.fieldNames.getIndex(fieldName))
            { 
                case 3:
                    parser.readString(reader, value);
                    // A null or different kind throws GoogleClientException, and the kind is not
                    // stored.
                    if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(value[0]))
                    {
                        throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected",
                            new Object[] { value[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND }
                        ));
                    }

                    break;
                case 4:
                    parser.readString(reader, value);
                    calendars[0].setETag(value[0]);
                    break;
                case 5:
                    parser.readString(reader, value);
                    calendars[0].setId(value[0]);
                    break;
                case 6:
                    parser.readString(reader, value);
                    calendars[0].setSummary(value[0]);
                    break;
                case 7:
                    parser.readString(reader, value);
                    calendars[0].setDescription(value[0]);
                    break;
                case 8:
                    parser.readString(reader, value);
                    calendars[0].setLocation(value[0]);
                    break;
                case 9:
                    parser.readString(reader, value);
                     calendars[0].setTimeZone(value[0]);
                    break;
                case 10:
                    parser.readString(reader, value);
                    calendars[0].setSummaryOverride(value[0]);
                    break;
                case 11:
                    parser.readString(reader, value);
                    calendars[0].setColorId(value[0]);
                    break;
                case 12:
                    parser.readString(reader, value);
                    calendars[0].setBackgroundColor(value[0]);
                    break;
                case 13:
                    parser.readString(reader, value);
                    calendars[0].setForegroundColor(value[0]);
                    break;
                case 14:
                    parser.readString(reader, value);
                    // A null or empty role becomes 0 without going through Enum.parse, and any
                    // other text is parsed as an AccessRole value.
                    calendars[0].setAccessRole(StringHelper.isNullOrEmpty(value[0])
                                                ? 0
                                                    : (int)com.aspose.email.system.Enum.parse(AccessRole.class, value[0], Boolean.valueOf(true)));
                    break;
                case 15:
                    parser.readBoxedBoolean(reader, hidden);
                    // If readBoxedBoolean leaves null in the holder, the flag is set to false, and
                    // the same holds for the selected and primary members below.
                    calendars[0].setHidden(hidden[0] == null ? false : hidden[0].booleanValue());
                    break;
                case 16:
                    parser.readBoxedBoolean(reader, hidden);
                    calendars[0].setSelected(hidden[0] == null ? false : hidden[0].booleanValue());
                    break;
                case 17:
                    parser.readBoxedBoolean(reader, hidden);
                    calendars[0].setPrimary(hidden[0] == null ? false : hidden[0].booleanValue());
                    break;
                case 18:
                    // readReminders reports through a one-element array of pair arrays. Its
                    // element 0 becomes the default reminders, and an empty JSON array gives a
                    // zero-length array.
                    KeyValuePair[][] holder = new KeyValuePair[1][];
                    parser.readReminders(reader, holder);
                    calendars[0].setDefaultReminders(holder[0]);
                    break;
                case 19:
                    KeyValuePair[][] holder2 = new KeyValuePair[1][];
                    // NotificationSettingsPredicate receives this instance and holder2, and if it
                    // never assigns holder2[0], null is passed to setNotificationSettings.
                    parser.readMembers(reader, new NotificationSettingsPredicate(this, holder2));
                    calendars[0].setNotificationSettings(holder2[0]);
                    break;
                case 20:
                    // The conference predicate writes the allowed-solution mask into
                    // calendars[0]'s conference properties itself, so nothing is assigned here.
                    parser.readMembers(reader, new ExtendedConferenceSolutionsPredicate(this));
                    break;
                case 26:
                    parser.readString(reader, value);
                    calendars[0].setDataOwner(value[0]);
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
