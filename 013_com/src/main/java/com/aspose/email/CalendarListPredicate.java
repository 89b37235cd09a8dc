/*
 * Handles the members of a calendar list object for CalendarJsonParser.readCalendarList. It checks
 * the object kind, copies two string members into caller-owned holders and passes the items member
 * to CalendarItemsPredicate, sharing the parser, reader and result list through its fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class CalendarListPredicate extends Predicate
{
    final CalendarJsonParser parser;
    final StreamReader reader;
    final String[] firstHolder;
    final String[] secondHolder;
    final ArrayList list;

    /**
     * The second String[] parameter, named list, becomes secondHolder. readCalendarList passes the
     * page-token holder first and the sync-token holder second.
     */
    CalendarListPredicate(CalendarJsonParser parser, StreamReader reader, String[] holder, String[] list,
            ArrayList arrayList)
    {
        this.parser = parser;
        this.reader = reader;
        this.firstHolder = holder;
        this.secondHolder = list;
        this.list = arrayList;
    }

    public boolean readField(String fieldName)
    {
        String[] kind = new String[] { null };
        // Field indexes follow the order of CalendarJsonParser.fieldNames
        switch (CalendarJsonParser.fieldNames.getIndex(fieldName))
        { case 3:
                parser.readString(reader, kind);
                // Any kind other than ExtendedCalendar.LIST_KIND, including a null value, stops
                // parsing with GoogleClientException.
                if (!ExtendedCalendar.LIST_KIND.equals(kind[0]))
                {
                    throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected",
                        new Object[] { kind[0], ExtendedCalendar.LIST_KIND }));
                }

                break;
            case 4:
                // The value at index 4 is read and discarded so the reader moves past it.
                parser.readString(reader, kind);
                break;
            case 23:
                parser.readString(reader, firstHolder);
                break;
            case 24:
                parser.readString(reader, secondHolder);
                break;
            case 25:
                parser.readMembers(reader, new CalendarItemsPredicate(this));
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
