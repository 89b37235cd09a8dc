/*
 * Maps the four text-spacing keywords to TextSpacingModeValue constants and back. The table,
 * tryParse and toKeyword share the order auto, compress, use-glyphs, no-compress, so keyword index
 * i and numeric value i name the same mode. tryParse normalizes its input first, and the overrides
 * cast their arguments and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.styles.TextSpacingModeValue;

/**
 * Converts between keywords and {@link TextSpacingModeValue} values.
 */
/*package*/ class TextSpacingMode extends EnumConverter
{
    /**
     * Hyphenated keywords are stored as written; index 2 "use-glyphs" maps to USE_GLYPHS.
     */
    private static final KeywordTable keywords =
        new KeywordTable("auto", "compress", "use-glyphs", "no-compress");

    public String toKeyword(TextSpacingModeValue value)
    {
        switch (value.getValue())
        {
            case 0: return "auto";
            case 1: return "compress";
            case 2: return "use-glyphs";
            case 3: return "no-compress";
        }

        // Reached when the numeric value is not in 0 to 3.
        throw new ArgumentException2("value");
    }

    public boolean tryParse(String keyword, TextSpacingModeValue[] value)
    {
        // No match returns false and leaves value[0] as it was.
        switch (keywords.indexOf(Strings.normalize(keyword)))
        {
            case 0: value[0] = TextSpacingModeValue.AUTO; return true;
            case 1: value[0] = TextSpacingModeValue.COMPRESS; return true;
            case 2: value[0] = TextSpacingModeValue.USE_GLYPHS; return true;
            case 3: value[0] = TextSpacingModeValue.NO_COMPRESS; return true;
        }

        return false;
    }

    @Override
    public String formatValue(EnumValue value)
    {
        return toKeyword((TextSpacingModeValue) value);
    }

    @Override
    public boolean tryParseObject(String keyword, Object[] value)
    {
        // The cast fails with ClassCastException unless a TextSpacingModeValue[] is passed.
        return tryParse(keyword, (TextSpacingModeValue[]) value);
    }

    @Override
    public String formatObject(Object value)
    {
        return toKeyword((TextSpacingModeValue) value);
    }
}
