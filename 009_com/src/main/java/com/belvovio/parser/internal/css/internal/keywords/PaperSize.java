/*
 * Converts paper size names to codes 0 to 7 and back, in the order a5, a4, a3, b5, b4, letter,
 * legal, ledger. parse matches against the lowercase table. toKeyword returns the first five names
 * in upper case, so "a4" parses to 1 but comes back as "A4".
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.shared.styling.ms.System.StringHelper;
import com.belvovio.parser.internal.core.shared.styling.internal.collections.AttributeNames;
import com.belvovio.parser.internal.core.shared.styling.exceptions.ArgumentException;

public class PaperSize extends KeywordConverter
{
    /**
     * The entries are kept lowercase to match the StringHelper.toLowerCurrent form of the word
     * that parse looks up.
     */
    private static final AttributeNames keywords = new AttributeNames(
            "a5",
            "a4",
            "a3",
            "b5",
            "b4",
            "letter",
            "legal",
            "ledger"
    );

    /**
     * Cases 0 to 4 return capitalised names and cases 5 to 7 return lowercase ones. Codes outside
     * 0 to 7 throw ArgumentException "value".
     */
    @Override public String toKeyword(int value)
    {
        switch (value)
        {
            case 0: return "A5";
            case 1: return "A4";
            case 2: return "A3";
            case 3: return "B5";
            case 4: return "B4";
            case 5: return "letter";
            case 6: return "legal";
            case 7: return "ledger";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * For example, "ledger" is position 7 and stores 7. Feeding toKeyword output back in depends
     * on StringHelper.toLowerCurrent turning "A4" into the table's "a4". Unknown names throw
     * "value".
     */
    @Override public boolean parse(String keyword, final int[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(keyword)))
        {
            case 0:
                result[0] = 0;
                return true;
            case 1:
                result[0] = 1;
                return true;
            case 2:
                result[0] = 2;
                return true;
            case 3:
                result[0] = 3;
                return true;
            case 4:
                result[0] = 4;
                return true;
            case 5:
                result[0] = 5;
                return true;
            case 6:
                result[0] = 6;
                return true;
            case 7:
                result[0] = 7;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
