/*
 * Fills one Calendar from a JSON object as CalendarResponseReader.readObject passes it each key
 * name. Key indices in fieldKeys map to setters, and the nested conference object goes to
 * CalendarConferenceReader. The Calendar lives in calendars[0], the one-element array that
 * readCalendar reads back after the object is done.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.Predicate;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.system.io.FileStreamWriter;

class CalendarReader extends Predicate
{
    final CalendarResponseReader owner;
    final Calendar calendars[];
    final FileStreamWriter writer;

    CalendarReader(final CalendarResponseReader owner, final Calendar calendars[], final FileStreamWriter writer) {
        this.owner = owner;
        this.calendars = calendars;
        this.writer = writer;
    }

    public final boolean processField(String str) {
        String s[] = new String[] { null };

        // Creating the calendar on the first key means the nested conference reader finds
        // calendars[0] set; if no key is ever passed in, the slot stays null and readCalendar
        // returns null.
        if (calendars[0] == null)
            calendars[0] = new Calendar();
        switch (owner.fieldKeys.indexOf(str)) {
            case 3:
                owner.readString(writer, s);
                // A kind other than Calendar.CALENDAR_KIND, including a null one, aborts the read
                // with GoogleClientException.
                if (!Calendar.CALENDAR_KIND.equals(s[0]))
                    throw new GoogleClientException(InternalStrings.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { s[0], Calendar.CALENDAR_KIND }));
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
            case 20:
                owner.readObject(writer, new CalendarConferenceReader(this));
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object arg) {
        return processField((String) arg);
    }
}
