/*
 * Converts between Quality values and the five keywords from "x-low" to "x-high". toKeyword maps
 * the numbers 0–4 to keywords and throws for anything else. tryParseKeyword maps table positions
 * 0–4 to constants and returns false otherwise. tryParse casts the untyped array and delegates.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.values.Quality;

class QualityConverter extends ArrayValueHandler<Quality>
{
    private final static KeywordIndex keywords = new KeywordIndex("x-low", "low", "medium", "high", "x-high");

    @Override
    public String toKeyword(Quality value)
    {
        // Numeric order and table order match here; for example, value 2 prints "medium", which
        // parses back from index 2 to MEDIUM.
        switch (value.getValue())
        {
            case 0:
                return "x-low";

            case 1:
                return "low";

            case 2:
                return "medium";

            case 3:
                return "high";

            case 4:
                return "x-high";

            default:
                throw new ArgumentException2("value");

        }
    }

    public boolean tryParseKeyword(String value, Quality[] result)
    {
        // Input goes through StringHelper.toLowerCurrent before lookup. Hyphenated entries such as
        // "x-low" must match in full, and on a miss result[0] is left untouched.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
        {
            case 0:
                result[0] = Quality.X_LOW;
                return true;

            case 1:
                result[0] = Quality.LOW;
                return true;

            case 2:
                result[0] = Quality.MEDIUM;
                return true;

            case 3:
                result[0] = Quality.HIGH;
                return true;

            case 4:
                result[0] = Quality.X_HIGH;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String value, Object[] result)
    {
        // Requires a Quality[] at runtime; other array types throw ClassCastException.
        return tryParseKeyword(value, (Quality[])result);
    }

}
