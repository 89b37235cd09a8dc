/*
 * Converts between CssUnit values and their unit text in both directions. toKeyword switches on
 * the unit's numeric value, while tryParse looks up the trimmed text in a fixed keyword list and
 * switches on its position. The two numberings differ, so each direction has its own table. A
 * change to the list order or to the unit values must be mirrored in the matching switch. The
 * inherited parse relies on tryParse for its result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l32k;

import com.belvovio.parser.internal.c.a.pd.internal.l34if.CssUnit;
import com.belvovio.parser.internal.c.a.pd.internal.l89k.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * Represents a CSS unit converter.
 */
public class CssUnitParser extends KeywordParser<CssUnit> {
    /**
     * Converts the instance of any type to its equivalent string
     * representation.
     * 
     * @param value
     *            The instance.
     * @return A string representation.
     */
    @Override
    public String toKeyword(CssUnit value) {
        // The unit's numeric value picks the text, so for example value 4 returns "px" and value 1
        // returns "%".
        switch (value.getValue()) {
        case 0:
            return StringUtils.EMPTY;
        case 1:
            return "%";
        case 2:
            return "em";
        case 3:
            return "ex";
        case 4:
            return "px";
        case 5:
            return "cm";
        case 6:
            return "mm";
        case 7:
            return "in";
        case 8:
            return "pt";
        case 9:
            return "pc";
        case 10:
            return "deg";
        case 11:
            return "rad";
        case 12:
            return "grad";
        case 13:
            return "ms";
        case 14:
            return "s";
        case 15:
            return "Hz";
        case 16:
            return "kHz";
        case 17:
            return "dpi";
        case 18:
            return "dpcm";
        case 19:
            return "dppx";
        // Any value outside 0 to 19 reaches this branch.
        default:
            throw new PathException("value");
        }
    }

    /**
     * Parses the string to see if it represents the value of the given type.
     * 
     * @param text
     *            The string to parse.
     * @param result
     *            The variable to assign the result to.
     * @return True if the string represents a value of type T.
     */
    @Override
    public boolean tryParse(String text, CssUnit[] result) {
        // Text is trimmed first, so " deg " is looked up as "deg". Its position in the list is 8,
        // which gives DEG.
        switch (keywords.indexOf(StringUtils.trim(text))) {
        case 0:
            result[0] = CssUnit.EM;
            return true;
        case 1:
            result[0] = CssUnit.EX;
            return true;
        case 2:
            result[0] = CssUnit.PX;
            return true;
        case 3:
            result[0] = CssUnit.CM;
            return true;
        case 4:
            result[0] = CssUnit.MM;
            return true;
        case 5:
            result[0] = CssUnit.IN;
            return true;
        case 6:
            result[0] = CssUnit.PT;
            return true;
        case 7:
            result[0] = CssUnit.PC;
            return true;
        case 8:
            result[0] = CssUnit.DEG;
            return true;
        case 9:
            result[0] = CssUnit.RAD;
            return true;
        case 10:
            result[0] = CssUnit.GRAD;
            return true;
        case 11:
            result[0] = CssUnit.MS;
            return true;
        case 12:
            result[0] = CssUnit.S;
            return true;
        case 13:
            result[0] = CssUnit.HZ;
            return true;
        case 14:
            result[0] = CssUnit.KHZ;
            return true;
        case 15:
            result[0] = CssUnit.DPI;
            return true;
        case 16:
            result[0] = CssUnit.DPCM;
            return true;
        case 17:
            result[0] = CssUnit.DPPX;
            return true;
        // Positions 18 and 19 hold "%" and the empty keyword at the end of the list, although
        // toKeyword places "%" at value 1.
        case 18:
            result[0] = CssUnit.PERCENT;
            return true;
        case 19:
            result[0] = CssUnit.NONE;
            return true;
        // Text not in the list throws here instead of returning false, so this tryParse never
        // returns false and the caller gets an exception.
        default:
            throw new PathException("token");
        }
    }

    /**
     * Order matters here, because each entry's position is the case number in tryParse. Inserting
     * a keyword shifts every later case.
     */
    private final static ContentOperatorSet keywords = new ContentOperatorSet("em", "ex", "px", "cm", "mm", "in", "pt",
            "pc", "deg", "rad", "grad", "ms", "s", "Hz", "kHz", "dpi", "dpcm", "dppx", "%", "");
}
