/*
 * Splits text at each character that occurs anywhere in the separator set, collecting the piece
 * before each separator and then the remainder.
 */
package com.aspose.email.internal.strings;

import java.util.ArrayList;
import java.util.List;

/** Splits text at any of the separator characters, keeping empty pieces. */
public class StringSplitter
{
    protected StringSplitter()
    {
    }

    public static String[] split(String value, String separators)
    {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < value.length(); i++)
        {
            if (separators.indexOf(value.charAt(i)) >= 0)
            {
                parts.add(value.substring(start, i));
                start = i + 1;
            }
        }
        // The remainder is always added, so "a," gives "a" and "", and an empty value gives one
        // empty piece.
        parts.add(value.substring(start));
        return parts.toArray(new String[parts.size()]);
    }
}
