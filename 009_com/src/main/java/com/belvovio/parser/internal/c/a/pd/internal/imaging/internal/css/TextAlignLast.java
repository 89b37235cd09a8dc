/*
 * Maps the seven text-align-last keywords to TextAlignLastValue constants and back. Parsing
 * normalizes the keyword, finds its position in an alphabetical table and assigns the constant for
 * that position. Formatting switches on the constant's numeric value, whose order (auto, start,
 * end, left, right, center, justify) differs from the table. The EnumConverter overrides cast
 * their arguments and delegate to these two methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.styles.TextAlignLastValue;

/**
 * Converts between keywords and {@link TextAlignLastValue} values.
 */
/*package*/ class TextAlignLast extends EnumConverter
{
    /**
     * Kept alphabetical, and each index is hard-coded in tryParse, so inserting an entry shifts
     * every later case.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "auto", "center", "end", "justify", "left", "right", "start");

    public String toKeyword(TextAlignLastValue value)
    {
        // For example, value 1 gives "start", while "start" is table index 6.
        switch (value.getValue())
        {
            case 0: return "auto";
            case 1: return "start";
            case 2: return "end";
            case 3: return "left";
            case 4: return "right";
            case 5: return "center";
            case 6: return "justify";
        }

        // Reached for any value outside 0 to 6.
        throw new ArgumentException2("value");
    }

    public boolean tryParse(String keyword, TextAlignLastValue[] value)
    {
        // An unrecognized keyword falls past every case and returns false without writing
        // value[0].
        switch (keywords.indexOf(Strings.normalize(keyword)))
        {
            case 0: value[0] = TextAlignLastValue.AUTO; return true;
            case 1: value[0] = TextAlignLastValue.CENTER; return true;
            case 2: value[0] = TextAlignLastValue.END; return true;
            case 3: value[0] = TextAlignLastValue.JUSTIFY; return true;
            case 4: value[0] = TextAlignLastValue.LEFT; return true;
            case 5: value[0] = TextAlignLastValue.RIGHT; return true;
            case 6: value[0] = TextAlignLastValue.START; return true;
        }

        return false;
    }

    @Override
    public String formatValue(EnumValue value)
    {
        return toKeyword((TextAlignLastValue) value);
    }

    @Override
    public boolean tryParseObject(String keyword, Object[] value)
    {
        return tryParse(keyword, (TextAlignLastValue[]) value);
    }

    @Override
    public String formatObject(Object value)
    {
        return toKeyword((TextAlignLastValue) value);
    }
}
