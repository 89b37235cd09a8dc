/*
 * Maps the four text alignment keywords to TextAlignValue constants and back. tryParse resolves
 * the normalized keyword through an alphabetical keyword table and chooses the constant by table
 * position. toKeyword switches on the constant's numeric value, which runs left, right, center,
 * justify. Adding an alignment therefore needs an entry in the table and a case in each switch.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.styles.TextAlignValue;

/**
 * Converts between keywords and {@link TextAlignValue} values.
 */
/*package*/ class TextAlign extends EnumConverter
{
    private static final KeywordTable keywords =
        new KeywordTable("center", "justify", "left", "right");

    public String toKeyword(TextAlignValue value)
    {
        // Value 0 is "left" although "left" sits at table index 2, so numeric values and table
        // indexes are not interchangeable.
        switch (value.getValue())
        {
            case 0: return "left";
            case 1: return "right";
            case 2: return "center";
            case 3: return "justify";
        }

        throw new ArgumentException2("value");
    }

    public boolean tryParse(String keyword, TextAlignValue[] value)
    {
        // Index 2 ("left") gives LEFT; a keyword outside the table returns false and leaves
        // value[0] as it was.
        switch (keywords.indexOf(Strings.normalize(keyword)))
        {
            case 0: value[0] = TextAlignValue.CENTER; return true;
            case 1: value[0] = TextAlignValue.JUSTIFY; return true;
            case 2: value[0] = TextAlignValue.LEFT; return true;
            case 3: value[0] = TextAlignValue.RIGHT; return true;
        }

        return false;
    }

    @Override
    public String formatValue(EnumValue value)
    {
        return toKeyword((TextAlignValue) value);
    }

    @Override
    public boolean tryParseObject(String keyword, Object[] value)
    {
        // The cast means callers must pass a TextAlignValue[] of length one or more.
        return tryParse(keyword, (TextAlignValue[]) value);
    }

    @Override
    public String formatObject(Object value)
    {
        return toKeyword((TextAlignValue) value);
    }
}
