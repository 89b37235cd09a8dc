/*
 * Maps the five text-decoration-style keywords to TextDecorationStyleValue constants and back.
 * tryParse looks the normalized keyword up in an alphabetical table and picks the constant by
 * index. toKeyword switches on the numeric value, ordered dotted, dashed, solid, double, wavy. The
 * two switches therefore pair different numbers with the same keyword, and the overrides only cast
 * their arguments and forward them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.styles.TextDecorationStyleValue;

/**
 * Converts between keywords and {@link TextDecorationStyleValue} values.
 */
/*package*/ class TextDecorationStyle extends EnumConverter
{
    /**
     * Index 0 is "dashed" here, yet value 0 formats as "dotted", so table indexes and numeric
     * values must not be swapped for each other.
     */
    private static final KeywordTable keywords =
        new KeywordTable("dashed", "dotted", "double", "solid", "wavy");

    public String toKeyword(TextDecorationStyleValue value)
    {
        switch (value.getValue())
        {
            case 0: return "dotted";
            case 1: return "dashed";
            case 2: return "solid";
            case 3: return "double";
            case 4: return "wavy";
        }

        // Any value outside 0 to 4 throws.
        throw new ArgumentException2("value");
    }

    public boolean tryParse(String keyword, TextDecorationStyleValue[] value)
    {
        // Unknown keywords return false and leave value[0] unchanged.
        switch (keywords.indexOf(Strings.normalize(keyword)))
        {
            case 0: value[0] = TextDecorationStyleValue.DASHED; return true;
            case 1: value[0] = TextDecorationStyleValue.DOTTED; return true;
            case 2: value[0] = TextDecorationStyleValue.DOUBLE; return true;
            case 3: value[0] = TextDecorationStyleValue.SOLID; return true;
            case 4: value[0] = TextDecorationStyleValue.WAVY; return true;
        }

        return false;
    }

    @Override
    public String formatValue(EnumValue value)
    {
        return toKeyword((TextDecorationStyleValue) value);
    }

    @Override
    public boolean tryParseObject(String keyword, Object[] value)
    {
        // A plain Object[] here fails the cast with ClassCastException.
        return tryParse(keyword, (TextDecorationStyleValue[]) value);
    }

    @Override
    public String formatObject(Object value)
    {
        return toKeyword((TextDecorationStyleValue) value);
    }
}
