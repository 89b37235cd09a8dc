/*
 * Maps the five text-decoration-line keywords to single TextDecorationLineValue constants and
 * back. Parsing finds the normalized keyword's position in a keyword table listed in flag order
 * and returns the matching constant. Formatting switches on the numeric value and handles only
 * zero or a single flag. The EnumConverter overrides cast their arguments and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.styles.TextDecorationLineValue;

/**
 * Converts between keywords and {@link TextDecorationLineValue} values.
 */
/*package*/ class TextDecorationLine extends EnumConverter
{
    /**
     * Listed in the same order as toKeyword's cases: index 0 pairs with 0 ("none") and index i
     * with 1 << (i - 1), so "line-through" at index 3 is 4.
     */
    private static final KeywordTable keywords =
        new KeywordTable("none", "underline", "overline", "line-through", "blink");

    public String toKeyword(TextDecorationLineValue value)
    {
        // The underlying values are bit flags
        switch (value.getValue())
        {
            case 0: return "none";
            case 1: return "underline";
            case 2: return "overline";
            case 4: return "line-through";
            case 8: return "blink";
        }

        // Reached for combined flags such as 3 (underline plus overline) or any other unlisted
        // number.
        throw new ArgumentException2("value");
    }

    public boolean tryParse(String keyword, TextDecorationLineValue[] value)
    {
        // One keyword is parsed per call, so no combined value is produced here; a keyword not in
        // the table returns false.
        switch (keywords.indexOf(Strings.normalize(keyword)))
        {
            case 0: value[0] = TextDecorationLineValue.NONE; return true;
            case 1: value[0] = TextDecorationLineValue.UNDERLINE; return true;
            case 2: value[0] = TextDecorationLineValue.OVERLINE; return true;
            case 3: value[0] = TextDecorationLineValue.LINE_THROUGH; return true;
            case 4: value[0] = TextDecorationLineValue.BLINK; return true;
        }

        return false;
    }

    @Override
    public String formatValue(EnumValue value)
    {
        return toKeyword((TextDecorationLineValue) value);
    }

    @Override
    public boolean tryParseObject(String keyword, Object[] value)
    {
        return tryParse(keyword, (TextDecorationLineValue[]) value);
    }

    @Override
    public String formatObject(Object value)
    {
        return toKeyword((TextDecorationLineValue) value);
    }
}
