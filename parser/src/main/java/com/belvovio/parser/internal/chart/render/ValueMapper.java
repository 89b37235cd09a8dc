/*
 * Converts flag codes between two numbering schemes. toLegacyFlag maps 2 to 1 and every other
 * input to 0. toNewValue maps 0 to 1 and 1 to 2, and throws NotSupportedException2 for anything
 * else. A round trip through both therefore never yields 0.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.NotSupportedException2;

class ValueMapper
{
    public static int toLegacyFlag( int newFlag )
    {
        switch ( newFlag )
        {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 1;
        }
        return 0;
    }

    public static int toNewValue( int legacyFlag )
    {
        switch ( legacyFlag )
        {
            case 0:
                return 1;
            case 1:
                return 2;
        }

        throw new NotSupportedException2();
    }
}
