/*
 * Adapts ItemReader to a Predicate. invoke casts its argument to a String, and dispatch finds that
 * property name's position in ItemReader.propertyLayout and reads one value from the shared
 * reader. Positions 15 and 16 read into the caller's names and values arrays, which is how results
 * reach the caller. The other positions read into local holders that are discarded after the call.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

/**
 * Predicate that reads parser values based on property names
 */
class ParserDispatchPredicate extends Predicate
{

    final ItemReader parser;
    final StreamReader reader;
    final String[] names;
    final String[] values;

    ParserDispatchPredicate(ItemReader parser, StreamReader reader, String[] names, String[]
            values)
    {
            this.parser = parser;
            this.reader = reader;
            this.names = names;
            this.values = values;
    }

    /**
     * Handles the property dispatch logic
     * @param propertyName The property name to dispatch on
     * @return Always true.
     */
    public boolean dispatch(String propertyName)
    {
                // Local holders for reads whose results are not kept beyond this call.
                String[] name = new String[]{null};
                int[] status = new int[]{0};
                boolean[] visible = new boolean[]{false};
                // Positions outside 14 to 23 read nothing from the reader.
                switch (ItemReader.propertyLayout.indexOf(propertyName))
                {
                case 14:
                    parser.readString(reader, name);
                    break;
                case 15:
                    parser.readString(reader, names);
                    break;
                case 16:
                    parser.readString(reader, values);
                    break;
                case 17:
                    parser.readBoolean(reader, visible);
                    break;
                case 18:
                    parser.readBoolean(reader, visible);
                    break;
                case 19:
                    parser.readBoolean(reader, visible);
                    break;
                case 20:
                    parser.readBoolean(reader, visible);
                    break;
                case 21:
                    parser.readString(reader, name);
                    break;
                case 22:
                    parser.readString(reader, name);
                    break;
                case 23:
                    parser.readInt(reader, status);
                    break;
                }


        // The result never depends on the property name or on what was read.
        return true;
    }

    /**
     * Invokes the predicate using the given property name.
     */
    @Override
    public boolean invoke(Object p1)
    {
        return dispatch((String)p1);
    }
}
