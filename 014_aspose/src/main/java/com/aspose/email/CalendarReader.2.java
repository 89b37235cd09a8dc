/*
 * Fills a Calendar from one JSON object, one member per handleField call, on behalf of
 * CalendarJsonReader.readCalendar. String members at the table indices listed map to Calendar
 * setters, index 3 is checked against CALENDAR_KIND, and index 20 is handed to
 * CalendarNestedReader.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class CalendarReader extends Predicate
{
    final Calendar[] calendar;
    final StreamReader reader;
    final CalendarJsonReader outer;

    CalendarReader(CalendarJsonReader outer, Calendar[] obj, StreamReader reader)
    {
        super();
        this.outer = outer;
        calendar = obj;
        this.reader = reader;
    }

    public boolean handleField(String fieldName)
    {
        String[] str = {null};

        // Creation happens before the switch, so even a member whose name matches no case leaves a
        // non-null Calendar.
        if ((calendar[0]) == null)
        {
            calendar[0] = new Calendar();
        }

        switch (CalendarJsonReader.fieldNames.indexOf(fieldName))
        {
            // A value other than Calendar.CALENDAR_KIND, null included, throws
            // GoogleClientException and stops parsing.
            case 3:
                outer.readString(reader, str);
                if (!Calendar.CALENDAR_KIND.equals(str[0]))
                {
                    throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{str[0], Calendar.CALENDAR_KIND}));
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
            // Index 20 is a nested object read through CalendarNestedReader, which is given this
            // reader.
            case 20:
                outer.readMembers(reader, new CalendarNestedReader(this));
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
