/*
 * Maps the five border-style keywords to codes 0 to 4 and back. The token table is alphabetical,
 * while the codes follow keywordAt's order, so a lookup position is not itself a code.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class BorderStyleKeyword extends KeywordConverter {
    // Lookup order differs from the keyword order; parse maps one to the other.
    private static final AttributeNames tokens = new AttributeNames("dashed", "dotted", "double", "solid", "wavy");

    @Override
    public String keywordAt(int index) {
        // Codes outside 0 to 4, negatives included, throw here.
        switch (index) {
            case 0:
                return "dotted";
            case 1:
                return "dashed";
            case 2:
                return "solid";
            case 3:
                return "double";
            case 4:
                return "wavy";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // Example: "solid" is lookup position 3 and becomes code 2, which keywordAt turns back
        // into "solid"; "wavy" keeps 4 in both orders. Unmatched text throws and leaves value
        // unchanged.
        switch (tokens.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                value[0] = 1;
                return true;
            case 1:
                value[0] = 0;
                return true;
            case 2:
                value[0] = 3;
                return true;
            case 3:
                value[0] = 2;
                return true;
            case 4:
                value[0] = 4;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
