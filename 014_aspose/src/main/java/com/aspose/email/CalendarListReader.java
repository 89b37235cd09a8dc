/*
 * Handles one member of a calendar-list object for CalendarJsonReader.readCalendarList. It writes
 * both page tokens into the caller's out arrays and parses the item member with a
 * CalendarAddAction built on this reader. The list it holds is the same one readCalendarList turns
 * into its result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class CalendarListReader extends Predicate
{
    final StreamReader reader;
    final String[] newToken;
    final String[] newSyncToken;
    final ArrayList list;
    final CalendarJsonReader outer;

    CalendarListReader(CalendarJsonReader outer, StreamReader reader, String[] newToken, String[] newSyncToken, ArrayList list)
    {
        super();
        this.outer = outer;
        this.reader = reader;
        this.newToken = newToken;
        this.newSyncToken = newSyncToken;
        this.list = list;
    }

    public boolean handleField(String fieldName)
    {
        String[] str = {null};

        switch (CalendarJsonReader.fieldNames.indexOf(fieldName))
        {
            // The value at index 3 must equal ExtendedCalendar.LIST_KIND exactly (case-sensitive);
            // any other value, including null, throws GoogleClientException.
            case 3:
                outer.readString(reader, str);
                if (!ExtendedCalendar.LIST_KIND.equals(str[0]))
                {
                    throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{str[0], ExtendedCalendar.LIST_KIND}));
                }

                break;
            // The value at index 4 is read only so the reader moves past it; it is then discarded.
            case 4:
                outer.readString(reader, str);
                break;
            case 23:
                outer.readString(reader, newToken);
                break;
            case 24:
                outer.readString(reader, newSyncToken);
                break;
            // Index 25 holds a nested structure, read member by member through CalendarAddAction,
            // which is given this reader.
            case 25:
                outer.readMembers(reader, new CalendarAddAction(this));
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
