/*
 * Converts CSS unit keywords (lengths, angles, times, frequencies, resolutions, percent and a
 * no-unit entry) to and from LengthUnit values. Formatting switches on the numeric code from
 * getValue, and parsing switches on the input's index in a normalized keyword table. The two
 * numberings differ: codes 0 and 1 are the empty and "%" cases, while the table puts "em" first
 * and "%" and the empty keyword last. Each switch must therefore be edited against its own list,
 * never the other's. The overrides route generic EnumConverter calls to the typed methods by
 * casting.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.types.LengthUnit;

class LengthUnitConverter extends EnumConverter {
    /**
     * Table position n selects parse case n. For example, "em" at 0 gives EM, "%" at 18 gives
     * PERCENT and the trailing empty keyword at 19 gives NONE. Inserting an entry shifts every
     * later case.
     */
    private static final KeywordTable keywords = new KeywordTable("em",
            "ex", "px", "cm", "mm", "in", "pt", "pc", "deg", "rad", "grad", "ms", "s", "hz", "khz", "dpi", "dpcm",
            "dppx", "%", "");

    /**
     * Codes run 0 to 19 and sit two places after the table position of the same keyword. For
     * example, "em" is written for code 2 but parsed from index 0. Other codes throw
     * ArgumentException2, and a null value fails on getValue.
     */
    public String toKeyword(LengthUnit value) {
        switch (value.getValue()) {
            case 0:
                return Strings.EMPTY;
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
                // The output here is "Hz" and "kHz", while the table holds "hz" and "khz". Reading
                // these back therefore relies on Strings.normalize bringing the case into line
                // with the table.
                return "Hz";
            case 16:
                return "kHz";
            case 17:
                return "dpi";
            case 18:
                return "dpcm";
            case 19:
                return "dppx";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * On a match this writes outValue[0] and returns true. Otherwise it returns false and leaves
     * the array untouched. For example, "px" is index 2 and gives PX, and "%" is index 18 and
     * gives PERCENT.
     */
    public boolean tryParse(String str, LengthUnit[] outValue) {
        switch (keywords.indexOf(Strings.normalize(str))) {
            case 0:
                outValue[0] = LengthUnit.EM;
                return true;
            case 1:
                outValue[0] = LengthUnit.EX;
                return true;
            case 2:
                outValue[0] = LengthUnit.PX;
                return true;
            case 3:
                outValue[0] = LengthUnit.CM;
                return true;
            case 4:
                outValue[0] = LengthUnit.MM;
                return true;
            case 5:
                outValue[0] = LengthUnit.IN;
                return true;
            case 6:
                outValue[0] = LengthUnit.PT;
                return true;
            case 7:
                outValue[0] = LengthUnit.PC;
                return true;
            case 8:
                outValue[0] = LengthUnit.DEG;
                return true;
            case 9:
                outValue[0] = LengthUnit.RAD;
                return true;
            case 10:
                outValue[0] = LengthUnit.GRAD;
                return true;
            case 11:
                outValue[0] = LengthUnit.MS;
                return true;
            case 12:
                outValue[0] = LengthUnit.S;
                return true;
            case 13:
                outValue[0] = LengthUnit.HZ;
                return true;
            case 14:
                outValue[0] = LengthUnit.KHZ;
                return true;
            case 15:
                outValue[0] = LengthUnit.DPI;
                return true;
            case 16:
                outValue[0] = LengthUnit.DPCM;
                return true;
            case 17:
                outValue[0] = LengthUnit.DPPX;
                return true;
            case 18:
                outValue[0] = LengthUnit.PERCENT;
                return true;
            case 19:
                outValue[0] = LengthUnit.NONE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toKeyword((LengthUnit) value);
    }

    @Override
    public boolean tryParseObject(String str, Object[] outValue) {
        return tryParse(str, (LengthUnit[]) outValue);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((LengthUnit) value);
    }
}
