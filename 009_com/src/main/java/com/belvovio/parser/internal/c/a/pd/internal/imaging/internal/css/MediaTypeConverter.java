/*
 * Converts media type keywords such as "print" and "screen" to and from MediaType values.
 * Formatting switches on getValue and covers codes 1 to 10 only. Parsing switches on a zero-based
 * index into the keyword table, so the keyword written for code n+1 is the one parsed from index
 * n. A failed parse still writes MediaType.UNSPECIFIED into the result slot, giving callers a
 * defined value alongside false. The overrides cast so that EnumConverter callers can use the
 * typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.types.MediaType;

class MediaTypeConverter extends EnumConverter {
    /**
     * Table order must match the parse cases. "all" at index 0 pairs with format code 1, and "tv"
     * at 9 pairs with code 10.
     */
    private static final KeywordTable keywords = new KeywordTable("all",
            "braille", "embossed", "handheld", "print", "projection", "screen", "speech", "tty", "tv");

    /**
     * Code 0 has no case and throws ArgumentException2, like any code above 10; a null value fails
     * on getValue. For example, code 5 gives "print".
     */
    public String toKeyword(MediaType value) {
        switch (value.getValue()) {
            case 1:
                return "all";
            case 2:
                return "braille";
            case 3:
                return "embossed";
            case 4:
                return "handheld";
            case 5:
                return "print";
            case 6:
                return "projection";
            case 7:
                return "screen";
            case 8:
                return "speech";
            case 9:
                return "tty";
            case 10:
                return "tv";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * On a miss, outValue[0] is set to UNSPECIFIED before false is returned, so the array needs a
     * slot even for unknown input. For example, "tv" sits at index 9 and gives TV, while "paper"
     * falls to the default.
     */
    public boolean tryParse(String str, MediaType[] outValue) {
        switch (keywords.indexOf(Strings.normalize(str))) {
            case 0:
                outValue[0] = MediaType.ALL;
                return true;
            case 1:
                outValue[0] = MediaType.BRAILLE;
                return true;
            case 2:
                outValue[0] = MediaType.EMBOSSED;
                return true;
            case 3:
                outValue[0] = MediaType.HANDHELD;
                return true;
            case 4:
                outValue[0] = MediaType.PRINT;
                return true;
            case 5:
                outValue[0] = MediaType.PROJECTION;
                return true;
            case 6:
                outValue[0] = MediaType.SCREEN;
                return true;
            case 7:
                outValue[0] = MediaType.SPEECH;
                return true;
            case 8:
                outValue[0] = MediaType.TTY;
                return true;
            case 9:
                outValue[0] = MediaType.TV;
                return true;
            default:
                outValue[0] = MediaType.UNSPECIFIED;
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toKeyword((MediaType) value);
    }

    @Override
    public boolean tryParseObject(String str, Object[] outValue) {
        // This needs an array created as MediaType[]; otherwise the cast throws
        // ClassCastException.
        return tryParse(str, (MediaType[]) outValue);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((MediaType) value);
    }
}
