/*
 * Maps five counter-style keywords to codes 0 to 4 and back. The token table is alphabetical,
 * while the codes follow keywordAt's order, so each lookup position is translated before it is
 * written to value[0].
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class CounterStyleKeyword extends KeywordConverter {
    // Lookup order differs from the keyword order; parse maps one to the other.
    private static final AttributeNames tokens = new AttributeNames("alpha", "alphanumeric", "digits", "latin",
            "numeric");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "numeric";
            case 1:
                return "digits";
            case 2:
                return "alpha";
            case 3:
                return "latin";
            case 4:
                return "alphanumeric";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // The position found here is a table index, not a code; the switch below translates it.
        int token = tokens.indexOf(StringHelper.toLowerCurrent(text));

        // Example: "alpha" is position 0 and becomes code 2, which keywordAt maps back to "alpha";
        // "numeric", last in the table, becomes code 0. Unmatched text throws before value is
        // written.
        switch (token) {
            case 0:
                value[0] = 2;
                return true;
            case 1:
                value[0] = 4;
                return true;
            case 2:
                value[0] = 1;
                return true;
            case 3:
                value[0] = 3;
                return true;
            case 4:
                value[0] = 0;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
