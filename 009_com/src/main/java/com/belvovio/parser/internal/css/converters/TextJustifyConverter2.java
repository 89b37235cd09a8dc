/*
 * Translates text-justify keywords to TextJustify values and back. The keyword table and the
 * toKeyword codes share one order, auto through kashida as 0 to 6. So tryParse's index and
 * toKeyword's case labels line up position for position. Parsing reports success through its
 * boolean and delivers the value through slot 0 of the caller's array.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.styles.values.TextJustify;

/*package*/ class TextJustifyConverter2 extends ArrayValueHandler<TextJustify> {

    /**
     * Keep this list in step with both switches below: adding a keyword needs a new case in
     * tryParse and in toKeyword.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "auto",
            "none",
            "inter-word",
            "inter-ideograph",
            "inter-cluster",
            "distribute",
            "kashida");

    @Override
    public String toKeyword(TextJustify value) {
        // Example: code 3 yields "inter-ideograph". Codes outside 0 to 6 throw ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "none";
            case 2:
                return "inter-word";
            case 3:
                return "inter-ideograph";
            case 4:
                return "inter-cluster";
            case 5:
                return "distribute";
            case 6:
                return "kashida";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * "inter-word" is found at index 2, so result[0] becomes INTER_WORD and the method returns
     * true. A failed lookup returns false and leaves result as it was.
     */
    public boolean tryParse(String value, TextJustify[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = TextJustify.AUTO; return true;
            case 1: result[0] = TextJustify.NONE; return true;
            case 2: result[0] = TextJustify.INTER_WORD; return true;
            case 3: result[0] = TextJustify.INTER_IDEOGRAPH; return true;
            case 4: result[0] = TextJustify.INTER_CLUSTER; return true;
            case 5: result[0] = TextJustify.DISTRIBUTE; return true;
            case 6: result[0] = TextJustify.KASHIDA; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // Narrowing cast: an array that is not a TextJustify[] at runtime throws
        // ClassCastException.
        return tryParse(str, (TextJustify[])result);
    }
}
