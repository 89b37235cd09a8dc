/*
 * Converts font-variant-east-asian keywords to and from FontVariantEastAsianValue constants.
 * Parsing normalizes the string, finds its position among the ten entries in eastAsianKeywords and
 * assigns the matching constant. Naming reverses this by switching on getValue(). The
 * EnumConverter overrides only cast and delegate, so any behavior change belongs in toName or
 * parse.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.fonts.FontVariantEastAsianValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;

class FontVariantEastAsian extends EnumConverter {
    /**
     * parse treats positions 0 to 9 as case labels, so this order must stay in step with its
     * switch. For example, "jis04" is at index 4 and maps to JIS04, while "ruby" at index 9 maps
     * to RUBY.
     */
    private static final KeywordTable eastAsianKeywords = new KeywordTable("normal", "jis78", "jis83", "jis90", "jis04", "simplified", "traditional", "full-width", "proportional-width", "ruby");

    FontVariantEastAsian() {
    }

    public String toName(FontVariantEastAsianValue value) {
        // The lookup uses getValue(), so for parse and toName to agree, each constant's number
        // must equal its keyword's index in the table. A null argument throws
        // NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "jis78";
            case 2:
                return "jis83";
            case 3:
                return "jis90";
            case 4:
                return "jis04";
            case 5:
                return "simplified";
            case 6:
                return "traditional";
            case 7:
                return "full-width";
            case 8:
                return "proportional-width";
            case 9:
                return "ruby";
            default:
                // Values outside 0 to 9 are rejected with ArgumentException2.
                throw new ArgumentException2("value");
        }
    }

    // value[0] receives the matching keyword; unknown names return false
    public boolean parse(String name, FontVariantEastAsianValue[] value) {
        // The array must have a first slot to write into. Any lookup result outside 0 to 9 returns
        // false without touching value[0].
        switch (eastAsianKeywords.indexOf(Strings.normalize(name))) {
            case 0:
                value[0] = FontVariantEastAsianValue.NORMAL;
                return true;
            case 1:
                value[0] = FontVariantEastAsianValue.JIS78;
                return true;
            case 2:
                value[0] = FontVariantEastAsianValue.JIS83;
                return true;
            case 3:
                value[0] = FontVariantEastAsianValue.JIS90;
                return true;
            case 4:
                value[0] = FontVariantEastAsianValue.JIS04;
                return true;
            case 5:
                value[0] = FontVariantEastAsianValue.SIMPLIFIED;
                return true;
            case 6:
                value[0] = FontVariantEastAsianValue.TRADITIONAL;
                return true;
            case 7:
                value[0] = FontVariantEastAsianValue.FULL_WIDTH;
                return true;
            case 8:
                value[0] = FontVariantEastAsianValue.PROPORTIONAL_WIDTH;
                return true;
            case 9:
                value[0] = FontVariantEastAsianValue.RUBY;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String nameOf(EnumValue value) {
        // A different EnumValue type fails here with ClassCastException.
        return toName((FontVariantEastAsianValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] values) {
        // This succeeds only when values was created as a FontVariantEastAsianValue[] or a subtype
        // array. Otherwise the cast throws ClassCastException.
        return parse(name, (FontVariantEastAsianValue[]) values);
    }

    @Override
    public String format(Object value) {
        return toName((FontVariantEastAsianValue) value);
    }
}
