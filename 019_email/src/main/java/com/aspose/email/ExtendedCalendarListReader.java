/*
 * Handles the properties of a calendar-list response for readExtendedCalendarList. It switches on
 * positions in CalendarReader2.defaultConfig, not defaultSettings. It checks the object kind and
 * stores two string properties in the boxes first and second, which the caller passes as its
 * next-page and sync token boxes. The array property is handed on element by element. All state
 * lives in the boxes and list supplied by the caller.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarListReader extends Predicate {
    final StreamReader reader;
    final String[] first;
    final String[] second;
    final ArrayList calendars;
    final CalendarReader2 owner;

    ExtendedCalendarListReader(CalendarReader2 owner, final StreamReader reader, final String[] first, final String[] second, final ArrayList calendars) {
        this.owner = owner;
        this.reader = reader;
        this.first = first;
        this.second = second;
        this.calendars = calendars;
    }

    public boolean process(String value) {
        String[] name = new String[]{null};
        switch (CalendarReader2.defaultConfig.indexOf(value)) {
            case 3:
                owner.readString(reader, name);
                // Any kind other than ExtendedCalendar.LIST_KIND, a missing one included, stops
                // parsing with GoogleClientException.
                if (!ExtendedCalendar.LIST_KIND.equals(name[0])) {
                    throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{name[0], ExtendedCalendar.LIST_KIND}));
                }
                break;
            case 4:
                // value is read and not kept
                owner.readString(reader, name);
                break;
            case 23:
                owner.readString(reader, first);
                break;
            case 24:
                owner.readString(reader, second);
                break;
            case 25:
                // Each array element goes to a CalendarAddAction bound to this reader, giving it
                // the reader and the calendars list held here.
                owner.readArray(reader, new CalendarAddAction(this));
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object value) {
        return process((String) value);
    }
}
