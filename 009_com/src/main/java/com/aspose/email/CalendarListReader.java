/*
 * Reads the top-level calendar list object key by key: it checks the kind, captures the page and
 * sync tokens into caller-supplied one-element arrays, and collects each calendar of the items
 * array into a shared list. CalendarResponseReader.readCalendarList creates it and reads the
 * results once readObject returns. CalendarListItemReader reaches back to its writer and items
 * fields.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.Predicate;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.system.io.FileStreamWriter;

class CalendarListReader extends Predicate
{
    final CalendarResponseReader owner;
    final FileStreamWriter writer;
    final String pageToken[];
    final String syncToken[];
    final ArrayList2 items;

    CalendarListReader(final CalendarResponseReader owner, final FileStreamWriter writer, final String pageToken[], final String[] syncToken, final ArrayList2 items) {
        this.owner = owner;
        this.writer = writer;
        this.pageToken = pageToken;
        this.syncToken = syncToken;
        this.items = items;
    }

    public final boolean processField(String str) {
        String s[] = new String[] { null };

        switch (owner.fieldKeys.indexOf(str)) {
            case 3:
                owner.readString(writer, s);
                // A missing or different kind string stops the read with GoogleClientException.
                if (!ExtendedCalendar.LIST_KIND.equals(s[0]))
                    throw new GoogleClientException(InternalStrings.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { s[0], ExtendedCalendar.LIST_KIND }));
                break;
            case 4:
                // The value is read only to consume it and is not stored.
                owner.readString(writer, s);
                break;
            case 23:
                owner.readString(writer, pageToken);
                break;
            case 24:
                owner.readString(writer, syncToken);
                break;
            case 25:
                // Each array element is handed to a CalendarListItemReader that shares this
                // reader's items list.
                owner.readArray(writer, new CalendarListItemReader(this));
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object arg) {
        return processField((String) arg);
    }
}
