/*
 * Maps "exclude-ruby" to 0 and "include-ruby" to 1 and back, with the table in code order so each
 * parsed position is the code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

public class RubyConverter extends KeywordConverter
{
    private static final AttributeNames keywords;
    
    static {
        keywords = new AttributeNames("exclude-ruby", "include-ruby");
    }
    
    @Override
    public String toKeyword(final int n) {
        switch (n) {
            case 0: {
                return "exclude-ruby";
            }
            case 1: {
                return "include-ruby";
            }
            default: {
                throw new ArgumentException3("value");
            }
        }
    }
    
    @Override
    public boolean parseKeyword(final String s, final int[] array) {
        // Lookup runs on the lowered text, so "Include-Ruby" parses to 1. Anything else throws
        // ArgumentException3 with "token", so this method returns true or throws and never returns
        // false.
        switch (RubyConverter.keywords.indexOf(StringHelper.toLowerCurrent(s))) {
            case 0: {
                array[0] = 0;
                return true;
            }
            case 1: {
                array[0] = 1;
                return true;
            }
            default: {
                throw new ArgumentException3("token");
            }
        }
    }
}
