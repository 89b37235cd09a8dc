/*
 * Converts CSS unit suffixes, including the percent sign and an empty entry, into codes 0 to 19
 * and back. The lookup table is lowercase and lists the units in one order, while codes follow
 * keywordAt: code 0 is StringHelper.EMPTY, code 1 is "%", and codes 2 to 19 run from "em" to
 * "dppx" in table order. tryParse therefore adds 2 to table positions 0 to 17 and handles the last
 * two entries separately.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class CssLengthUnit extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    /**
     * Entries are lowercase because tryParse lowercases its input before searching, which is why
     * "hz" and "khz" are stored in lowercase here.
     */
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames(
            "em",
            "ex",
            "px",
            "cm",
            "mm",
            "in",
            "pt",
            "pc",
            "deg",
            "rad",
            "grad",
            "ms",
            "s",
            "hz",
            "khz",
            "dpi",
            "dpcm",
            "dppx",
            "%",
            "");

    /**
     * Returns the display spelling of a unit; frequency units come back as "Hz" and "kHz", so the
     * output differs in case from the table entries.
     */
    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                // Code 0 is the empty entry and matches position 19 in the table.
                return com.belvovio.parser.internal.components.engine.css.ms.System.StringHelper.EMPTY;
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
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
        // For positions 0 to 17 the code is the position plus 2: "px" at position 2 writes 4, and
        // keywordAt(4) returns "px".
        switch (keywords.indexOf(com.belvovio.parser.internal.components.engine.css.ms.System.StringHelper.toLowerCurrent(keyword))) {
            case 0:
                value[0] = 2;
                return true;
            case 1:
                value[0] = 3;
                return true;
            case 2:
                value[0] = 4;
                return true;
            case 3:
                value[0] = 5;
                return true;
            case 4:
                value[0] = 6;
                return true;
            case 5:
                value[0] = 7;
                return true;
            case 6:
                value[0] = 8;
                return true;
            case 7:
                value[0] = 9;
                return true;
            case 8:
                value[0] = 10;
                return true;
            case 9:
                value[0] = 11;
                return true;
            case 10:
                value[0] = 12;
                return true;
            case 11:
                value[0] = 13;
                return true;
            case 12:
                value[0] = 14;
                return true;
            case 13:
                value[0] = 15;
                return true;
            case 14:
                value[0] = 16;
                return true;
            case 15:
                value[0] = 17;
                return true;
            // "KHZ" lowercases to "khz" at position 14, which becomes 16 here, and keywordAt(16)
            // returns "kHz".
            case 16:
                value[0] = 18;
                return true;
            case 17:
                value[0] = 19;
                return true;
            // "%" at position 18 gets code 1, ahead of all letter units.
            case 18:
                value[0] = 1;
                return true;
            // The last table entry maps to code 0, which keywordAt renders as StringHelper.EMPTY.
            case 19:
                value[0] = 0;
                return true;
            default:
                // Unknown units throw ArgumentException3 with "token"; the method never returns
                // false.
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("token");
        }
    }
}
