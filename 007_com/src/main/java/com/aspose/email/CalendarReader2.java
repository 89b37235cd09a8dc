/*
 * Maps each key read from the stream onto a Calendar held in element 0 of the caller's array. That
 * Calendar is created on the first key, even an unrecognized one. The key's index in
 * CalendarReaderImpl.defaultFormat selects which string setter receives the value read by the
 * owning CalendarReaderImpl. Index 3 checks the type tag against Calendar.CALENDAR_KIND, and index
 * 20 hands a nested object to CalendarConferenceSolutionsReader.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class CalendarReader2 extends Predicate
{
    CalendarReader2(final CalendarReaderImpl owner,Calendar[] calendars, StreamReader reader)
    {
        super();
        this.owner = owner;
        this.calendars = calendars;
        this.reader = reader;
    }
    /**
     * One-element array shared with the caller; element 0 is the result object and is filled on
     * demand by handleKey.
     */
    final Calendar[] calendars;
    final CalendarReaderImpl owner;
    final StreamReader reader;


    public boolean handleKey(String str)
    {
        String[] text;
        // A fresh buffer for each key, so a value left over from an earlier key never reaches a
        // setter.
        text = new String[]{null};


        // Creating the Calendar before the switch lets every branch, and the nested conference
        // reader, dereference calendars[0] without a null check.
        if (calendars[0] == null)
        {
            calendars[0] = new Calendar();
        }

        switch (CalendarReaderImpl.defaultFormat.indexOf(str))
        {
            case 3:
                {
                    owner.readString(reader, text);

                    // Only the type tag is validated; a different tag aborts the read with
                    // GoogleClientException.
                    if (!Calendar.CALENDAR_KIND.equals(text[0]))
                    {
                        throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] {text[0], Calendar.CALENDAR_KIND}));
                    }
                    break;
                }

            case 4:
                {
                    owner.readString(reader, text);
                    // These branches share one pattern: the owner stores the read string in
                    // text[0], which is passed as is to the matching setter, null included.
                    calendars[0].setETag(((String)text[0]));
                    break;
                }

            case 5:
                {
                    owner.readString(reader, text);
                    calendars[0].setId(((String)text[0]));
                    break;
                }

            case 6:
                {
                    owner.readString(reader, text);
                    calendars[0].setSummary(((String)text[0]));
                    break;
                }

            case 7:
                {
                    owner.readString(reader, text);
                    calendars[0].setDescription(((String)text[0]));
                    break;
                }

            case 8:
                {
                    owner.readString(reader, text);
                    calendars[0].setLocation(((String)text[0]));
                    break;
                }

            case 9:
                {
                    owner.readString(reader, text);
                    calendars[0].setTimeZone(((String)text[0]));
                    break;
                }

            case 20:
                {
                    // The nested reader receives this instance so that it can write the conference
                    // settings into calendars[0].
                    owner.readObject(reader, new CalendarConferenceSolutionsReader(this));
                    break;
                }

            default:
                {
                    break;
                }
        }

        return true;
    }

    @Override
    public boolean invoke(Object s)
    {
        return handleKey((String)s);
    }
}
