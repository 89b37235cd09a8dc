/*
 * Maps the four text-emphasis-position keywords to TextEmphasisPositionValue constants and back.
 * Parsing finds the normalized keyword's index in a table ordered over, under, left, right and
 * assigns the constant for that index. Formatting switches on the numeric value, where 2 is
 * "right" and 3 is "left". The overrides cast their arguments and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.styles.TextEmphasisPositionValue;

/**
 * Converts between keywords and {@link TextEmphasisPositionValue} values.
 */
/*package*/ class TextEmphasisPosition extends EnumConverter
{
    /**
     * Not alphabetical; tryParse reads index 2 as LEFT and index 3 as RIGHT, so the order must
     * stay as written.
     */
    private static final KeywordTable keywords =
        new KeywordTable("over", "under", "left", "right");

    public String toKeyword(TextEmphasisPositionValue value)
    {
        switch (value.getValue())
        {
            case 0: return "over";
            case 1: return "under";
            case 2: return "right";
            case 3: return "left";
        }

        // Values outside 0 to 3 throw.
        throw new ArgumentException2("value");
    }

    public boolean tryParse(String keyword, TextEmphasisPositionValue[] value)
    {
        // Missing keywords return false without writing value[0].
        switch (keywords.indexOf(Strings.normalize(keyword)))
        {
            case 0: value[0] = TextEmphasisPositionValue.OVER; return true;
            case 1: value[0] = TextEmphasisPositionValue.UNDER; return true;
            case 2: value[0] = TextEmphasisPositionValue.LEFT; return true;
            case 3: value[0] = TextEmphasisPositionValue.RIGHT; return true;
        }

        return false;
    }

    @Override
    public String formatValue(EnumValue value)
    {
        return toKeyword((TextEmphasisPositionValue) value);
    }

    @Override
    public boolean tryParseObject(String keyword, Object[] value)
    {
        // Requires a TextEmphasisPositionValue[] of length at least one.
        return tryParse(keyword, (TextEmphasisPositionValue[]) value);
    }

    @Override
    public String formatObject(Object value)
    {
        return toKeyword((TextEmphasisPositionValue) value);
    }
}
