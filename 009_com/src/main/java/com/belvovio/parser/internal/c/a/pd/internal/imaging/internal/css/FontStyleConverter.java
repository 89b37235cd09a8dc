/*
 * Converts FontStyle values to and from keyword strings for the generic EnumConverter interface.
 * The two directions number the keywords differently. toKeyword switches on getValue, where
 * "normal" is 0, while parseKeyword switches on alphabetical table positions, where "italic" is 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.cssvalues.FontStyle;

class FontStyleConverter extends EnumConverter {
    /**
     * Positions here are parseKeyword's case labels: italic 0, normal 1, oblique 2.
     */
    private final static KeywordTable keywords = new KeywordTable("italic", "normal", "oblique");

    public String toKeyword(FontStyle value) {
        // A null value fails at getValue with NullPointerException; values outside 0 to 2 raise
        // ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "italic";
            case 2:
                return "oblique";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean parseKeyword(String value, FontStyle[] result) {
        // Example: "Oblique" becomes "oblique", index 2, so OBLIQUE is stored; on a miss the
        // method returns false and result[0] keeps its prior content.
        switch (keywords.indexOf(Strings.toLowerInvariant(value))) {
            case 0:
                result[0] = FontStyle.ITALIC;
                return true;
            case 1:
                result[0] = FontStyle.NORMAL;
                return true;
            case 2:
                result[0] = FontStyle.OBLIQUE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumBase value) {
        return toKeyword((FontStyle) value);
    }

    /**
     * result must be a FontStyle[] with at least one element, or the cast or the store throws.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parseKeyword(value, (FontStyle[]) result);
    }

    @Override
    public String formatValue(Object value) {
        return toKeyword((FontStyle) value);
    }
}
