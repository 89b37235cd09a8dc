/*
 * Reads calendar-related values from a JSON stream by giving JsonReader's readArray or readObject
 * a callback object that fills local holders. Each public method then copies those holders into
 * the caller's one-element arrays. Every method follows the same order: create fresh holders, run
 * the read, which drives the callback, and only after it returns write the results. If the read
 * throws, the caller's arrays are therefore left untouched. Key/value lists come back as typed
 * arrays through toPairArray, and the calendar-list read also returns a name and a color string
 * alongside the calendars.
 */
package com.aspose.email;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class CalendarReaderImpl extends JsonReader
{
    /**
     * Built once when the class loads and shared by every instance; it is fixed and holds no
     * per-read state.
     */
    static final com.aspose.email.internal.collections.KeywordLookup defaultFormat = new com.aspose.email.internal.collections.KeywordLookup(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
    /**
     * Copies the list into a KeyValuePair array of the same size, keeping list order; an empty
     * list yields a zero-length array, and an element of any other type fails with a
     * ClassCastException.
     */
    private KeyValuePair[] toPairArray(ArrayList pairs)
    {
        KeyValuePair[] _pairs = new KeyValuePair[pairs.size()];
        for (int index = 0; index < pairs.size(); index++)
            _pairs[index] = (KeyValuePair) pairs.get(index);


        return _pairs;
    }

    /**
     * The pairs are returned through result[0], so the caller must pass an array of length at
     * least one.
     */
    public final void readKeyValuePairs(StreamReader reader,
                                        KeyValuePair[][] result)
    {
        ArrayList pairs = new ArrayList();
        this.readArray(reader, new KeyValueListReader(this, reader, pairs));
        result[0] = this.toPairArray(pairs);
    }

    /**
     * Works the same way as readKeyValuePairs, except for the per-element reader passed to
     * readArray.
     */
    public final void readKeyValuePairsAlt(StreamReader reader,
                                           KeyValuePair[][] result)
    {
        ArrayList pairs = new ArrayList();
        this.readArray(reader, new KeyValueListSwapReader(this, reader, pairs));
        result[0] = this.toPairArray(pairs);
    }


    public final void readIntPair(StreamReader reader, int[] first,
                                  int[] second)
    {
        // Starting values: if the callback never sets them, first comes back as 2 and second as 0.
        int[] _first = new int[]{2};
        int[] _second = new int[]{0};


        this.readObject(reader, new ReminderReadPredicate(this, reader, _first,
                _second));

        first[0] = _first[0];
        second[0] = _second[0];
    }


    public final void readIntPairSwapped(StreamReader reader, int[] first,
                                         int[] second)
    {
        int[] _first = new int[]{0};
        int[] _second = new int[]{0};


        // The holders go to the callback in the opposite order from readIntPair, with _second
        // before _first; keep this order when changing the callback.
        this.readObject(reader,
                new NotificationReadPredicate(this, reader, _second, _first));

        second[0] = _second[0];
        first[0] = _first[0];
    }


    public final void readExtendedCalendar(StreamReader reader,
                                           ExtendedCalendar[] result)
    {
        // Stays null unless the callback assigns a calendar, so result[0] may come back null.
        ExtendedCalendar[] rval = {null};


        this.readObject(reader, new ExtendedCalendarReader(this, rval, reader));
        result[0] = rval[0];
    }


    public final void readCalendar(StreamReader reader, Calendar[] result)
    {
        Calendar[] rval = {null};


        this.readObject(reader, new CalendarReader2(this, rval, reader));
        result[0] = rval[0];
    }


    /**
     * Calendars, name and color are all gathered in one readObject pass; name and color stay null
     * unless the callback sets them.
     */
    public final void readCalendarsWithStrings(StreamReader reader,
                                               ExtendedCalendar[][] result, String[] calNam, String[] calCol)
    {
        ArrayList cals = new ArrayList();
        String[] name = new String[]{null};
        String[] color = new String[]{null};
        this.readObject(reader, new CalendarListReader(this, reader, name,
                color, cals));


        // Converts the collected list into a typed ExtendedCalendar[] rather than a plain
        // Object[], so the cast to the array type holds.
        result[0] = (ExtendedCalendar[]) com.aspose.email.internal.hu.ResponseCodeFormatter.cast(
                cals.toArray(com.aspose.email.internal.hu.ResponseCodeFormatter.newArray((ExtendedCalendar.class))),
                ExtendedCalendar[].class);
        calNam[0] = name[0];
        calCol[0] = color[0];
    }
}
