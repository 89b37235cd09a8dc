/*
 * Converts the two font-variant small-caps keywords to and from FontVariantSmallCapsValue
 * constants. parse maps the normalized name's table index to a constant, and toName maps
 * getValue() back to text. The overrides only cast and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.fonts.FontVariantSmallCapsValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;

class FontVariantSmallCaps extends EnumConverter {
    /**
     * Index 0 is "normal" and index 1 is "small-caps", matching the cases in parse.
     */
    private static final KeywordTable smallCapsKeywords = new KeywordTable("normal", "small-caps");

    FontVariantSmallCaps() {
    }

    public String toName(FontVariantSmallCapsValue value) {
        // Only getValue() 0 or 1 has a name. Anything else throws ArgumentException2, and null
        // throws NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "small-caps";
            default:
                throw new ArgumentException2("value");
        }
    }

    // value[0] receives the matching keyword; unknown names return false
    public boolean parse(String name, FontVariantSmallCapsValue[] value) {
        // value needs a first slot. Any name other than the two keywords returns false and leaves
        // value[0] unchanged.
        switch (smallCapsKeywords.indexOf(Strings.normalize(name))) {
            case 0:
                value[0] = FontVariantSmallCapsValue.NORMAL;
                return true;
            case 1:
                value[0] = FontVariantSmallCapsValue.SMALL_CAPS;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String nameOf(EnumValue value) {
        return toName((FontVariantSmallCapsValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] values) {
        // This cast requires the array to be created as a FontVariantSmallCapsValue[] or a subtype
        // array.
        return parse(name, (FontVariantSmallCapsValue[]) values);
    }

    @Override
    public String format(Object value) {
        return toName((FontVariantSmallCapsValue) value);
    }
}
