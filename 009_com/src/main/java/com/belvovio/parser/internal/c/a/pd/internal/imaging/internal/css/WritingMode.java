/*
 * Maps the three writing-mode keywords to WritingModeValue constants and back. The table index,
 * tryParse case and toKeyword case all use the order horizontal-tb, vertical-rl, vertical-lr, so
 * index i and numeric value i name the same mode. Parsing normalizes its input first, and the
 * overrides cast their arguments and forward them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.styles.WritingModeValue;

/**
 * Converts between keywords and {@link WritingModeValue} values.
 */
/*package*/ class WritingMode extends EnumConverter
{
    private static final KeywordTable keywords =
        new KeywordTable("horizontal-tb", "vertical-rl", "vertical-lr");

    public String toKeyword(WritingModeValue value)
    {
        // Value 1 gives "vertical-rl"; anything outside 0 to 2 throws below.
        switch (value.getValue())
        {
            case 0: return "horizontal-tb";
            case 1: return "vertical-rl";
            case 2: return "vertical-lr";
        }

        throw new ArgumentException2("value");
    }

    public boolean tryParse(String keyword, WritingModeValue[] value)
    {
        // An unknown keyword returns false, and value[0] keeps its old content.
        switch (keywords.indexOf(Strings.normalize(keyword)))
        {
            case 0: value[0] = WritingModeValue.HORIZONTAL_TB; return true;
            case 1: value[0] = WritingModeValue.VERTICAL_RL; return true;
            case 2: value[0] = WritingModeValue.VERTICAL_LR; return true;
        }

        return false;
    }

    @Override
    public String formatValue(EnumValue value)
    {
        return toKeyword((WritingModeValue) value);
    }

    @Override
    public boolean tryParseObject(String keyword, Object[] value)
    {
        // Requires a WritingModeValue[] with at least one element.
        return tryParse(keyword, (WritingModeValue[]) value);
    }

    @Override
    public String formatObject(Object value)
    {
        // A value of any other type fails the cast with ClassCastException.
        return toKeyword((WritingModeValue) value);
    }
}
