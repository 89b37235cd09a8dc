/*
 * Converts three unicode-bidi keywords, normal, embed and bidi-override, to UnicodeBidi values and
 * back. Both directions number them 0, 1 and 2.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.styles.values.UnicodeBidi;

/*package*/ class UnicodeBidiConverter extends ArrayValueHandler<UnicodeBidi> {

    /**
     * Table positions are the case numbers used by tryParse.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "normal",
            "embed",
            "bidi-override");

    @Override
    public String toKeyword(UnicodeBidi value) {
        // Codes outside 0 to 2 throw ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "embed";
            case 2:
                return "bidi-override";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * "bidi-override" is found at index 2, so result[0] becomes BIDI_OVERRIDE and the method
     * returns true. On no match nothing is written and false is returned. result must have at
     * least one slot when a match occurs.
     */
    public boolean tryParse(String value, UnicodeBidi[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = UnicodeBidi.NORMAL; return true;
            case 1: result[0] = UnicodeBidi.EMBED; return true;
            case 2: result[0] = UnicodeBidi.BIDI_OVERRIDE; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // The cast requires a UnicodeBidi[] array at runtime.
        return tryParse(str, (UnicodeBidi[])result);
    }
}
