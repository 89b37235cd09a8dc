/*
 * Maps the five text-skip keywords to TextSkipModeValue constants and back. The keyword table, the
 * tryParse cases and the toKeyword cases all use the order none, objects, spaces, ink, edges, so
 * table index and numeric value coincide. Parsing normalizes the keyword first, and the
 * EnumConverter overrides cast their arguments and forward them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.styles.TextSkipModeValue;

/**
 * Converts between keywords and {@link TextSkipModeValue} values.
 */
/*package*/ class TextSkipMode extends EnumConverter
{
    /**
     * Order matters because tryParse hard-codes these indexes; for example, "ink" at index 3 gives
     * INK.
     */
    private static final KeywordTable keywords =
        new KeywordTable("none", "objects", "spaces", "ink", "edges");

    public String toKeyword(TextSkipModeValue value)
    {
        switch (value.getValue())
        {
            case 0: return "none";
            case 1: return "objects";
            case 2: return "spaces";
            case 3: return "ink";
            case 4: return "edges";
        }

        // Thrown for any value outside 0 to 4.
        throw new ArgumentException2("value");
    }

    public boolean tryParse(String keyword, TextSkipModeValue[] value)
    {
        // An unknown keyword returns false and leaves value[0] untouched.
        switch (keywords.indexOf(Strings.normalize(keyword)))
        {
            case 0: value[0] = TextSkipModeValue.NONE; return true;
            case 1: value[0] = TextSkipModeValue.OBJECTS; return true;
            case 2: value[0] = TextSkipModeValue.SPACES; return true;
            case 3: value[0] = TextSkipModeValue.INK; return true;
            case 4: value[0] = TextSkipModeValue.EDGES; return true;
        }

        return false;
    }

    @Override
    public String formatValue(EnumValue value)
    {
        return toKeyword((TextSkipModeValue) value);
    }

    @Override
    public boolean tryParseObject(String keyword, Object[] value)
    {
        // Callers must pass a TextSkipModeValue[] with a slot at index 0; any other array type
        // fails the cast.
        return tryParse(keyword, (TextSkipModeValue[]) value);
    }

    @Override
    public String formatObject(Object value)
    {
        return toKeyword((TextSkipModeValue) value);
    }
}
