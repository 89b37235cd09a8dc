/*
 * Converts CharacterSet constants into lowercase keywords with format, and keywords back into
 * constants with parse. parse passes the text through StringHelper.toLowerCurrent, looks it up in
 * a static KeywordIndex and switches on the position found. parseValue is the untyped entry point:
 * it casts its array and delegates to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.CharacterSet;

///
/// Converts CharacterSet values to and from their CSS keyword strings.
///
class CharacterSetConverter extends ArrayValueHandler<CharacterSet> {
    /**
     * parse switches on each keyword's position in this list, so inserting or reordering a keyword
     * changes which constant each word yields.
     */
    private final static KeywordIndex keywords = new KeywordIndex("alpha", "alphanumeric", "digits", "latin", "numeric");

    @Override
    public String format(CharacterSet value) {
        // Codes come from getValue() and are numbered differently from the keyword list: code 0
        // formats as "numeric", which sits at index 4 there. A null value throws
        // NullPointerException before any case is tried.
        switch (value.getValue()) {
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
        }

        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, CharacterSet[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = CharacterSet.ALPHA;
                return true;
            case 1:
                result[0] = CharacterSet.ALPHANUMERIC;
                return true;
            case 2:
                result[0] = CharacterSet.DIGITS;
                return true;
            case 3:
                result[0] = CharacterSet.LATIN;
                return true;
            case 4:
                result[0] = CharacterSet.NUMERIC;
                return true;
        }

        return false;
    }

    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (CharacterSet[]) result);
    }
}
