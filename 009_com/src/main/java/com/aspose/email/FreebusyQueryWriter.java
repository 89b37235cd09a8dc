/*
 * Serializes a FreebusyQuery into a text buffer as nested blocks. format starts writeEntry at
 * depth 0 with no leading comma and no name. writeEntry gives writeBlock a chain of anonymous a_2
 * callbacks, and each callback gets the nesting depth at which to write its fields. The outer
 * callback writes either the time zone fields or start and end strings, then the optional
 * expansion limits, then a block closed by ']' that holds one small object for each item in the
 * query's item list.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.a_2;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.x;

class FreebusyQueryWriter extends JsonWriter
{
    
    /**
     * Opens with a bare '{' when r.a(names) is true, and otherwise with text built from names;
     * format passes null for names. The closing text is always '}'.
     */
    public final void writeEntry(final t text,
            final int depth, final boolean comma, final String names, final FreebusyQuery query)
    {
        writeBlock(text, depth, comma,
                r.a(names)
                        ? "{"
                        : r.a(StringDecoder.decode(new byte[] {}), new Object[] { names }),
                "}", new a_2()
                {
                    
                    public void write(Integer depth)
                    {
                        com.aspose.email.TimeZoneRules timezone = null;
                        g start;
                        g startUtc;
                        g end;
                        if (!r.a(query.getTimeZone()))
                        {
                            // findZoneLenient is tried only when the exact lookup with findZone
                            // returns null.
                            timezone = ZoneResolver.findZone(query.getTimeZone());
                            if (timezone == null)
                                timezone = ZoneResolver.findZoneLenient(query.getTimeZone());
                            if (query.getStartValue().bAK() == 1)
                                start = query.getStartValue();
                            else
                                start = timezone.toLocal((g
                                        .a(query.getStartValue().bAZ(), 2)
                                        .bAZ())).bAZ();
                            if (query.getStartValue().bAK() == 1)
                                startUtc = timezone.toUniversal(query.getStartValue().bAZ());
                            else
                                startUtc = ((g.a(query.getStartValue().bAZ(), 2))
                                        .bAZ());
                            if (query.getEndValue().bAK() == 1)
                                end = timezone.toUniversal(query.getEndValue().bAZ());
                            else
                                end = (g.a(query.getEndValue().bAZ(), 2)).bAZ();
                            x delta = (g.j(startUtc, start))
                                    .bBj();
                            String suffix;
                            if (delta.bBf() > 0)
                            {
                                suffix = r.a(new String[] { "+",
                                        r.b(delta.toString(), 0, 5) });
                            }
                            else
                            {
                                suffix = r.b(delta.toString(), 0, 6);
                            }
                            // The first field of the block passes false for the comma flag; the
                            // next two fields use the overload that has no such flag.
                            writeStringField(text,
                                    depth.intValue(),
                                    false,
                                    StringDecoder.decode(new byte[] {}),
                                    r.a(new String[] {}));
                            writeStringField(
                                    text,
                                    depth.intValue(),
                                    StringDecoder.decode(new byte[] {}),
                                    r.a(new String[] {}));
                            // Writes the query's time zone string as it was given, not the zone
                            // that was resolved from it.
                            writeStringField(text, depth.intValue(),
                                    StringDecoder.decode(new byte[] {}),
                                    query.getTimeZone());
                        }
                        else
                        {
                            // Without a time zone nothing is resolved, and the start and end
                            // values are each formatted straight to strings.
                            writeStringField(text,
                                    depth.intValue(),
                                    false,
                                    StringDecoder.decode(new byte[] {}),
                                    query.getStartValue().bAY().toString(StringDecoder.decode(new byte[] {})));
                            writeStringField(text,
                                    depth.intValue(),
                                    StringDecoder.decode(new byte[] {}),
                                    query.getEndValue().bAY().toString(StringDecoder.decode(new byte[] {})));
                        }
                        
                        // Each expansion limit is optional; a null limit writes no field at all
                        // instead of a zero.
                        if (query.getGroupExpansionMax() != null)
                            writeIntField(text, depth.intValue(),
                                    StringDecoder.decode(new byte[] {}),
                                    (query.getGroupExpansionMax())
                                            .intValue());
                        if (query.getCalendarExpansionMax() != null)
                            writeIntField(text, depth.intValue(),
                                    StringDecoder.decode(new byte[] {}),
                                    (query.getCalendarExpansionMax())
                                            .intValue());
                        // This block is written in every case, so an empty item list still
                        // produces it, with no entries inside.
                        writeBlock(text, depth.intValue(),
                                StringDecoder.decode(new byte[] {}), "]",
                                new a_2()
                                {
                                    
                                    public void write(Integer depth)
                                    {
                                        // index is a one-element array because the callback below
                                        // reads it while the loop increments it. A plain local
                                        // variable could not be both captured and changed.
                                        final int[] index = new int[] { 0 };
                                        while (index[0] < query.getItemList().size())
                                        {
                                            // Only items after the first pass true for the comma
                                            // flag; for example, three items give false, true,
                                            // true.
                                            writeBlock(text, depth.intValue(), index[0] > 0, "{", "}",
                                                    new a_2()
                                                    {
                                                        
                                                        public void write(Integer depth)
                                                        {
                                                            // Reads index[0] when it is invoked, so it relies on
                                                            // writeBlock running the callback before index[0]++.
                                                            // Each item is written as a field with an empty
                                                            // name.
                                                            writeStringField(text, depth.intValue(), false, "", query.getItemList().get_Item(index[0]));
                                                        }

                                                        @Override
                                                        public void invoke(Object o)
                                                        {
                                                            write((Integer) o);
                                                        }
                                                    });
                                            index[0]++;
                                        }
                                    }

                                    @Override
                                    public void invoke(Object o)
                                    {
                                        write((Integer) o);
                                    }
                                });
                    }

                    @Override
                    public void invoke(Object o)
                    {
                        write((Integer) o);
                    }
                });
    }

    /**
     * Builds the whole query text in a new buffer on each call and returns its string form.
     */
    public final String format(FreebusyQuery query)
    {
        t text = new t();
        writeEntry(text, 0, false, null, query);
        return text.toString();
    }
}
