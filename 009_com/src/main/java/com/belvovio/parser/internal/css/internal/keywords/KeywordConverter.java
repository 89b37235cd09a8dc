/*
 * Base for the keyword converters. Subclasses supply parseKeyword, which writes a code into the
 * first slot of a one-element array and reports success. parse wraps it into a call that returns
 * the code directly or throws ArgumentException3 on a false result.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.internal.conversion.CcittReader;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public abstract class KeywordConverter implements CcittReader
{
    @Override
    public abstract boolean parseKeyword(final String p0, final int[] p1);
    
    // Parses the keyword and throws when it is not recognized.
    @Override
    public final int parse(final String s) {
        int n = 0;
        final int[] array = { 0 };
        boolean b;
        if (this.parseKeyword(s, array)) {
            b = false;
        }
        else {
            b = true;
        }
        n = array[0];
        if (b) {
            throw new ArgumentException3("value");
        }
        return n;
    }
}
