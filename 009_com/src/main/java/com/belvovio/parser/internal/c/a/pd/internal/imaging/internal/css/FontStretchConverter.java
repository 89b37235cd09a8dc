/*
 * Translates the nine FontStretch widths between enum and keyword form, running from "normal"
 * through the condensed and expanded steps. toKeyword maps numeric value n to the keyword at table
 * index n for every n from 0 to 8. parseKeyword maps that same index back to the constant of the
 * same name. The three overrides at the end cast generic arguments to FontStretch and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.cssvalues.FontStretch;

class FontStretchConverter extends EnumConverter {
    /**
     * The order here fixes parseKeyword's case numbers, from 0 for "normal" to 8 for
     * "ultra-expanded"; changing it requires renumbering those cases.
     */
    private final static KeywordTable keywords = new KeywordTable("normal", "ultra-condensed", "extra-condensed", "condensed", "semi-condensed", "semi-expanded", "expanded", "extra-expanded", "ultra-expanded");

    public String toKeyword(FontStretch value) {
        // Example: getValue 4 returns "semi-condensed"; any value outside 0 to 8 falls to
        // ArgumentException2, and a null value throws NullPointerException here.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "ultra-condensed";
            case 2:
                return "extra-condensed";
            case 3:
                return "condensed";
            case 4:
                return "semi-condensed";
            case 5:
                return "semi-expanded";
            case 6:
                return "expanded";
            case 7:
                return "extra-expanded";
            case 8:
                return "ultra-expanded";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean parseKeyword(String value, FontStretch[] result) {
        // Example: "Extra-Expanded" lower-cases to "extra-expanded", index 7, giving
        // EXTRA_EXPANDED; text such as "wider" hits default and returns false.
        switch (keywords.indexOf(Strings.toLowerInvariant(value))) {
            case 0:
                result[0] = FontStretch.NORMAL;
                return true;
            case 1:
                result[0] = FontStretch.ULTRA_CONDENSED;
                return true;
            case 2:
                result[0] = FontStretch.EXTRA_CONDENSED;
                return true;
            case 3:
                result[0] = FontStretch.CONDENSED;
                return true;
            case 4:
                result[0] = FontStretch.SEMI_CONDENSED;
                return true;
            case 5:
                result[0] = FontStretch.SEMI_EXPANDED;
                return true;
            case 6:
                result[0] = FontStretch.EXPANDED;
                return true;
            case 7:
                result[0] = FontStretch.EXTRA_EXPANDED;
                return true;
            case 8:
                result[0] = FontStretch.ULTRA_EXPANDED;
                return true;
            default:
                return false;
        }
    }

    /**
     * Casts first, so passing another EnumBase subtype throws ClassCastException before any
     * lookup.
     */
    @Override
    public String toKeyword(EnumBase value) {
        return toKeyword((FontStretch) value);
    }

    /**
     * result's runtime type must be FontStretch[]; only result[0] is written, and only on success.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parseKeyword(value, (FontStretch[]) result);
    }

    @Override
    public String formatValue(Object value) {
        return toKeyword((FontStretch) value);
    }
}
