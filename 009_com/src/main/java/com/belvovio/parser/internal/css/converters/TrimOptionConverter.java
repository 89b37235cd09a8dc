/*
 * Converts between TrimOption constants and the keywords none, objects, spaces, ink and edges.
 * format switches on getValue(); parse switches on the keyword's position in a static KeywordIndex
 * after StringHelper.toLowerCurrent. parseValue casts an untyped array and delegates to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.TrimOption;

///
/// Converts TrimOption values to and from their CSS keyword strings.
///
class TrimOptionConverter extends ArrayValueHandler<TrimOption> {
    /**
     * The order here matches format's codes, so "ink" is 3 in both. Keep them aligned when adding
     * a keyword.
     */
    private final static KeywordIndex keywords = new KeywordIndex("none", "objects", "spaces", "ink", "edges");

    @Override
    public String format(TrimOption value) {
        // Codes 0 to 4 each have a keyword. Any other code throws ArgumentException2, and a null
        // value throws NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "objects";
            case 2:
                return "spaces";
            case 3:
                return "ink";
            case 4:
                return "edges";
        }

        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, TrimOption[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = TrimOption.NONE;
                return true;
            case 1:
                result[0] = TrimOption.OBJECTS;
                return true;
            case 2:
                result[0] = TrimOption.SPACES;
                return true;
            case 3:
                result[0] = TrimOption.INK;
                return true;
            case 4:
                result[0] = TrimOption.EDGES;
                return true;
        }

        return false;
    }

    /**
     * The cast fails with ClassCastException unless result is a TrimOption[] at run time.
     */
    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (TrimOption[]) result);
    }
}
