/*
 * Maps five character-set keywords to CharacterSetValue constants and back. Parsing finds the
 * normalized keyword's position in a keyword table and picks the constant by that position.
 * Formatting switches on the constant's numeric value instead, so the two orderings are kept in
 * step by hand. The overrides only cast their arguments and forward them, for callers that hold
 * the base converter type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.styles.CharacterSetValue;

/**
 * Converts between keywords and {@link CharacterSetValue} values.
 */
/*package*/ class CharacterSet extends EnumConverter
{
    /**
     * Kept in alphabetical order, and tryParse depends on these positions, so index 0 "alpha"
     * yields ALPHA.
     */
    private static final KeywordTable keywords =
        new KeywordTable("alpha", "alphanumeric", "digits", "latin", "numeric");

    public String toKeyword(CharacterSetValue value)
    {
        // Values 0 to 4 follow a different order than the table, so 2 formats as "alpha"; any
        // other value throws below.
        switch (value.getValue())
        {
            case 0: return "numeric";
            case 1: return "digits";
            case 2: return "alpha";
            case 3: return "latin";
            case 4: return "alphanumeric";
        }

        throw new ArgumentException2("value");
    }

    public boolean tryParse(String keyword, CharacterSetValue[] value)
    {
        // An unknown keyword matches no case and returns false, leaving value[0] unchanged.
        switch (keywords.indexOf(Strings.normalize(keyword)))
        {
            case 0: value[0] = CharacterSetValue.ALPHA; return true;
            case 1: value[0] = CharacterSetValue.ALPHANUMERIC; return true;
            case 2: value[0] = CharacterSetValue.DIGITS; return true;
            case 3: value[0] = CharacterSetValue.LATIN; return true;
            case 4: value[0] = CharacterSetValue.NUMERIC; return true;
        }

        return false;
    }

    @Override
    public String formatValue(EnumValue value)
    {
        return toKeyword((CharacterSetValue) value);
    }

    @Override
    public boolean tryParseObject(String keyword, Object[] value)
    {
        // Needs a real CharacterSetValue[] with at least one slot; a plain Object[] throws
        // ClassCastException.
        return tryParse(keyword, (CharacterSetValue[]) value);
    }

    @Override
    public String formatObject(Object value)
    {
        return toKeyword((CharacterSetValue) value);
    }
}
