/*
 * Converts between PaperSize values and the paper-size keywords, covering five ISO-style sizes and
 * three named ones. toKeyword switches on the numbers 0–7, and tryParseKeyword switches on
 * positions in an eight-entry table in the same order. tryParse casts the untyped array and
 * delegates.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.values.PaperSize;

class PaperSizeConverter extends ArrayValueHandler<PaperSize>
{
    /**
     * Every table entry is lowercase, including the sizes that toKeyword prints in upper case.
     */
    private final static KeywordIndex keywords = new KeywordIndex("a5", "a4", "a3", "b5", "b4", "letter", "legal", "ledger");

    @Override
    public String toKeyword(PaperSize value)
    {
        // Cases 0–4 return upper-case names such as "A4", and cases 5–7 return lowercase ones.
        // Values outside 0–7 throw ArgumentException2.
        switch (value.getValue())
        {
            case 0:
                return "A5";

            case 1:
                return "A4";

            case 2:
                return "A3";

            case 3:
                return "B5";

            case 4:
                return "B4";

            case 5:
                return "letter";

            case 6:
                return "legal";

            case 7:
                return "ledger";

            default:
                throw new ArgumentException2("value");

        }
    }

    public boolean tryParseKeyword(String value, PaperSize[] result)
    {
        // Round trips depend on the toLowerCurrent step: "A4" from toKeyword must match the
        // table's "a4" at index 1 to give PaperSize.A4. A miss returns false without writing
        // result[0].
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
        {
            case 0:
                result[0] = PaperSize.A5;
                return true;

            case 1:
                result[0] = PaperSize.A4;
                return true;

            case 2:
                result[0] = PaperSize.A3;
                return true;

            case 3:
                result[0] = PaperSize.B5;
                return true;

            case 4:
                result[0] = PaperSize.B4;
                return true;

            case 5:
                result[0] = PaperSize.LETTER;
                return true;

            case 6:
                result[0] = PaperSize.LEGAL;
                return true;

            case 7:
                result[0] = PaperSize.LEDGER;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String value, Object[] result)
    {
        // Needs a PaperSize[] at runtime, or the cast throws ClassCastException.
        return tryParseKeyword(value, (PaperSize[])result);
    }

}
