/*
 * Runs the inherited extractor over styled text. findIn wraps one string and uses the caller's
 * paragraph format, while resolve chains several parts into one styled text and extracts with the
 * default format.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;

abstract class PatternBase extends Extractor<StyledText>
{
    protected PatternBase()
    {
    }

    public final String findIn(String text, ParagraphFormat options)
    {
        return super.extract(new StyledText(text), options);
    }

    /**
     * A null or empty array gives an empty string; a null first part becomes empty, and later null
     * or empty parts are skipped.
     */
    public final String resolve(String... parts)
    {
        if (parts == null || parts.length == 0)
        {
            return Strings.EMPTY;
        }

        StyledText text = new StyledText(parts[0] == null ? Strings.EMPTY : parts[0]);
        StyledText currentTextPart = text;
        for (int i = 1; i < parts.length; i++)
        {
            if (Strings.isNullOrEmpty(parts[i]))
            {
                continue;
            }
            else
            {
                currentTextPart = currentTextPart.append(parts[i]);
            }
        }

        return super.extract(text, ParagraphFormat.DEFAULT);
    }
}
