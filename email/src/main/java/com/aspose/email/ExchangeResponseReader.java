/*
 * Reads JSON-style responses from a stream into key/value pair arrays, integer pairs, calendars
 * and calendar lists, handing each nested element to a reader action. Those actions write back
 * into holders shared with the calling method. Every public method returns results through
 * one-element arrays: it allocates local holders with defaults, passes them to readArray or
 * readObjectEntries along with an action, then copies index 0 into the caller's out arrays. Array
 * readers collect boxed pairs in an ArrayList and convert them with toKeyValueArray at the end.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class ExchangeResponseReader extends JsonStreamParser
{
    /**
     * Built once when the class loads and, being static, shared by every instance.
     */
    static final ValueMapper defaultRecord = new ValueMapper(
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            "",
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}));

    /**
     * Copies each list element into a KeyValuePair array of the same size; an empty list yields an
     * empty array, and any element that is not a KeyValuePair makes the cast throw
     * ClassCastException.
     */
    private KeyValuePair[] toKeyValueArray(ArrayList values)
    {
        KeyValuePair[] types = new KeyValuePair[values.size()];

        for (int i = 0; i < values.size(); i++)
        {
            Object obj = values.get(i);

            types[i] = (KeyValuePair)obj;
        }

        return types;
    }

    /**
     * Each array element is parsed by KeyValueReaderAction, which reads one integer pair per
     * element and appends it to values, so pairs[0] receives them in stream order.
     */
    public final void readKeyValues(
                                     StreamReader stream, KeyValuePair[][] pairs) // out
    {
        ArrayList values = new ArrayList();

        this.readArray(stream,
                new KeyValueReaderAction(
                        this,
                        stream,
                        values));

        pairs[0] = this.toKeyValueArray(values);
    }

    /**
     * Same shape as readKeyValues, but the per-element work is done by PairReadAction.
     */
    public final void readKeyValuesReversed(
                                             StreamReader stream, KeyValuePair[][] pairs) // out
    {
        ArrayList values = new ArrayList();

        this.readArray(stream,
                new PairReadAction(this, stream, values));

        pairs[0] = this.toKeyValueArray(values);
    }

    public final void readIntPair(
                                   StreamReader stream, int[] val1, int[] val2) // out
    {
        // These defaults survive when the object holds no entry that the reader sets, so an empty
        // object yields val1 = 2 and val2 = 0.
        int[] methodValue = new int[] { 2 };
        int[] typeValue = new int[] { 0 };

        this.readObjectEntries(stream,
                new ReminderReader(
                        this,
                        stream,
                        methodValue, // out
                        typeValue) // out
        );

        val1[0] = methodValue[0];
        val2[0] = typeValue[0];
    }

    /**
     * Both holders start at 0, and the results are written crosswise: if the reader sets method 3
     * and type 1, the caller gets val1 = 1 and val2 = 3.
     */
    public final void readIntPairReversed(
                                           StreamReader stream, int[] val1, int[] val2) // out
    {
        int[] methodValue = new int[] { 0 };
        int[] typeValue = new int[] { 0 };

        this.readObjectEntries(stream,
                new NotificationReader(
                        this,
                        stream,
                        methodValue, // out
                        typeValue) // out
        );

        val1[0] = typeValue[0];
        val2[0] = methodValue[0];
    }

    /**
     * calendar[0] stays null if no entry in the object makes the reader fill the holder.
     */
    public final void readExtendedCalendar(
                                            StreamReader stream, ExtendedCalendar[] calendar) // out
    {
        ExtendedCalendar[] types = new ExtendedCalendar[] { null };

        this.readObjectEntries(stream,
                new ExtendedCalendarReader(this, types, stream));

        calendar[0] = types[0];
    }

    /**
     * As with readExtendedCalendar, calendar[0] is null unless the field reader stores a Calendar
     * in the holder.
     */
    public final void readCalendar(
                                    StreamReader stream, Calendar[] calendar) // out
    {
        Calendar[] types = new Calendar[] { null };

        this.readObjectEntries(stream,
                new CalendarFieldReader(this, types, stream));

        calendar[0] = types[0];
    }

    /**
     * The list gathers calendars added by CalendarListReader; userId and accessToken stay null
     * unless the reader sets them.
     */
    public final void readCalendarsWithStrings(
                                                StreamReader stream, ExtendedCalendar[][] calendars, String[] userId, String[] accessToken) // out
    {
        ArrayList list = new ArrayList();
        String[] types = new String[] { null };
        String[] types2 = new String[] { null };

        this.readObjectEntries(stream,
                new CalendarListReader(
                        this,
                        stream,
                        types, // out
                        types2, // out
                        list));

        // Converts the collected list into a typed ExtendedCalendar array in the order the reader
        // added them.
        calendars[0] =
                TypeCast.castTo(
                        list.toArray(TypeCast.getType(ExtendedCalendar.class)),
                        ExtendedCalendar[].class
                );

        userId[0] = types[0];
        accessToken[0] = types2[0];
    }
}
