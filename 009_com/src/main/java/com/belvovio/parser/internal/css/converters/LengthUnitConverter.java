/*
 * Converts CSS unit suffixes such as "px", "deg" or "%" to UnitType constants and back. parse
 * looks the text up in a twenty-entry static KeywordIndex after StringHelper.toLowerCurrent and
 * writes the constant for that position into values[0]. toKeyword switches on the value's getValue
 * code. The two directions use different numberings: the list starts with "em" and ends with "%"
 * followed by the entry mapped to NONE, while toKeyword puts its first two codes before "em". List
 * positions and getValue codes must therefore not be mixed up. tryParse casts a generic Object[]
 * to UnitType[] and forwards it to parse.
 */
package com.belvovio.parser.internal.css.converters;

class LengthUnitConverter extends ArrayValueHandler<com.belvovio.parser.internal.core.engine.html.css.values.UnitType>
{
    /**
     * Order matters: case N in parse stores the constant for the Nth keyword here. For example,
     * "grad" at position 10 gives GRAD and "%" at position 18 gives PERCENTAGE. Only lowercase
     * spellings are listed, including "hz" and "khz".
     */
    private final static com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex keywords =
        new com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex("em", "ex", "px", "cm", "mm",
            "in", "pt", "pc", "deg", "rad", "grad", "ms", "s", "hz", "khz", "dpi", "dpcm", "dppx", "%", "");

    @Override
    public String toKeyword(com.belvovio.parser.internal.core.engine.html.css.values.UnitType value)
    {
        // Code 2 is "em" while "em" is list position 0. That offset of two holds from "em" through
        // "dppx", which is code 19 and position 17. Codes 0 and 1 give StringHelper.empty and "%";
        // any other code throws ArgumentException2.
        switch (value.getValue())
        {
            case 0:
                return com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.empty;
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
            // Mixed case is returned here although the list holds "hz" and "khz"; on the way back,
            // parse passes the text through toLowerCurrent before the lookup.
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
            default:
                throw new com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2("value");
        }
    }

    public boolean parse(String text, com.belvovio.parser.internal.core.engine.html.css.values.UnitType[] values)
    {
        // No match returns false with values untouched; text that is not listed, such as "vw",
        // falls into default.
        switch (keywords.indexOf(com.belvovio.parser.internal
            .core.engine.html.css.util2.StringHelper.toLowerCurrent(text)))
        {
            case 0:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.EM;
                return true;
            case 1:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.EX;
                return true;
            case 2:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.PX;
                return true;
            case 3:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.CM;
                return true;
            case 4:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.MM;
                return true;
            case 5:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.IN;
                return true;
            case 6:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.PT;
                return true;
            case 7:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.PC;
                return true;
            case 8:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.DEG;
                return true;
            case 9:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.RAD;
                return true;
            case 10:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.GRAD;
                return true;
            case 11:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.MS;
                return true;
            case 12:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.S;
                return true;
            case 13:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.HZ;
                return true;
            case 14:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.KHZ;
                return true;
            case 15:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.DPI;
                return true;
            case 16:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.DPCM;
                return true;
            case 17:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.DPPX;
                return true;
            case 18:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.PERCENTAGE;
                return true;
            case 19:
                values[0] = com.belvovio.parser.internal.core.engine.html.css.values.UnitType.NONE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String s, Object[] value)
    {
        // The cast needs a UnitType[]; any other element type throws ClassCastException.
        return parse(s, (com.belvovio.parser.internal.core.engine.html.css.values.UnitType[]) value);
    }
}
