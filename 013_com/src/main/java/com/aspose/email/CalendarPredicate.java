/*
 * Fills a Calendar from the members of one JSON object for CalendarJsonParser.readCalendar. The
 * Calendar is created on the first member and stored in the caller's one-element holder, and each
 * recognized fieldNames index is read as a string and passed to the matching setter. Index 20 goes
 * to CalendarConferenceSolutionsPredicate, which reaches this instance's calendar through its
 * owner.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class CalendarPredicate extends Predicate
{
    final Calendar[] calendars;
    final StreamReader reader;
    final CalendarJsonParser parser;

    CalendarPredicate(CalendarJsonParser parser, Calendar[] calendar, StreamReader reader)
    {
        this.parser = parser;
        this.calendars = calendar;
        this.reader = reader;
    }

    public boolean readField(String fieldName)
        {
            String[] value = new String[] { null};
            // Creating the Calendar before the switch means every case, and the nested predicate
            // at index 20, finds calendars[0] set.
            if (calendars[0] == null)
            {
                calendars[0] = new Calendar();
            }   

            // Field indexes follow the order of CalendarJsonParser.fieldNames
            switch (CalendarJsonParser.fieldNames.getIndex(fieldName))
            { 
                case 3:
                    parser.readString(reader, value);
                    // A null or different kind throws GoogleClientException, and the kind is
                    // checked but not stored.
                    if (!Calendar.CALENDAR_KIND.equals(value[0]))
                    {
                        throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected",
                            new Object[] { value[0], Calendar.CALENDAR_KIND }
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
                case 20:
                    parser.readMembers(reader, new CalendarConferenceSolutionsPredicate(this));
                    break;
                case 26:
                    parser.readString(reader, value);
                    calendars[0].setDataOwner(value[0]);
                    break;
                // This predicate does not read unknown names, and they leave the Calendar
                // unchanged.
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
