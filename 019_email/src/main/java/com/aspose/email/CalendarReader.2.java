package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class CalendarReader extends Predicate {
    final Calendar[] calendars;
    final StreamReader reader;
    final CalendarReader2 owner;

    CalendarReader(CalendarReader2 owner, final Calendar[] calendars, StreamReader reader) {
        this.owner = owner;
        this.calendars = calendars;
        this.reader = reader;
    }

    public boolean process(String value) {
        String[] name = new String[]{null};
        if (calendars[0] == null) {
            calendars[0] = new Calendar();
        }
        switch (CalendarReader2.defaultSettings.indexOf(value)) {
            case 3:
                owner.readString(reader, name);
                if (!Calendar.CALENDAR_KIND.equals(name[0])) {
                    throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{name[0], Calendar.CALENDAR_KIND}));
                }
                break;
            case 4:
                owner.readString(reader, name);
                calendars[0].setETag(name[0]);
                break;
            case 5:
                owner.readString(reader, name);
                calendars[0].setId(name[0]);
                break;
            case 6:
                owner.readString(reader, name);
                calendars[0].setSummary(name[0]);
                break;
            case 7:
                owner.readString(reader, name);
                calendars[0].setDescription(name[0]);
                break;
            case 8:
                owner.readString(reader, name);
                calendars[0].setLocation(name[0]);
                break;
            case 9:
                owner.readString(reader, name);
                calendars[0].setTimeZone(name[0]);
                break;
            case 20:
                owner.readProperties(reader, new CalendarConferenceReader(this));
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object value) {
        return process((String) value);
    }
}
