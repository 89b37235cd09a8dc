/*
 * Provides text helpers that split text into non-empty lines and parse a base-16 byte. Both reject
 * null or empty input with ArgumentException.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics2;

import com.belvovio.parser.internal.core.formats.rendering.engine.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.formats.rendering.engine.util2.Convert;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.LinkedList;

public final class TextUtils
{
    public static String[] splitLines(String text)
    {
        if (StringHelper.isNullOrEmpty(text))
        {
            throw new ArgumentException("text");
        }

        // Each \n or \r is a separate delimiter, so \r\n yields an empty piece that the loop
        // drops. For example, "a\r\nb\n\nc" gives a, b and c, while lines holding only spaces are
        // kept.
        String[] rawLines = text.split("[\n\r]");
        LinkedList<String> nonEmptyLinesList = new LinkedList<String>();

        for (String line : rawLines)
        {
            if (!line.isEmpty())
            {
                nonEmptyLinesList.add(line);
            }
        }

        return nonEmptyLinesList.toArray(new String[0]);
    }

    public static byte parseHexByte(String str)
    {
        if (StringHelper.isNullOrEmpty(str))
        {
            throw new ArgumentException("hexValue");
        }
        return Convert.toByte(str, 16);
    }
}
