/*
 * Translates font-variant-caps keywords to and from FontVariantCapsValue constants. parse
 * normalizes the input and uses its index in capsKeywords to choose a constant. toName switches on
 * the constant's getValue() to produce the keyword. The EnumConverter overrides cast their
 * arguments and delegate to these two methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.fonts.FontVariantCapsValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;

class FontVariantCaps extends EnumConverter {
    /**
     * The seven positions 0 to 6 here are the case labels in parse. For example, "all-petite-caps"
     * at index 4 gives ALL_PETITE_CAPS, so the list and the switch must change together.
     */
    private static final KeywordTable capsKeywords = new KeywordTable("normal", "small-caps", "all-small-caps", "petite-caps", "all-petite-caps", "titling-caps", "unicase");

    FontVariantCaps() {
    }

    public String toName(FontVariantCapsValue value) {
        // This selects by getValue() rather than by table index, so the names are consistent with
        // parse only if those numbers line up. A null value throws NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "small-caps";
            case 2:
                return "all-small-caps";
            case 3:
                return "petite-caps";
            case 4:
                return "all-petite-caps";
            case 5:
                return "titling-caps";
            case 6:
                return "unicase";
            default:
                // Any number beyond 0 to 6 has no keyword and raises ArgumentException2.
                throw new ArgumentException2("value");
        }
    }

    // value[0] receives the matching keyword; unknown names return false
    public boolean parse(String name, FontVariantCapsValue[] value) {
        // value needs at least one element. An unmatched name falls through to false and leaves
        // value[0] as it was.
        switch (capsKeywords.indexOf(Strings.normalize(name))) {
            case 0:
                value[0] = FontVariantCapsValue.NORMAL;
                return true;
            case 1:
                value[0] = FontVariantCapsValue.SMALL_CAPS;
                return true;
            case 2:
                value[0] = FontVariantCapsValue.ALL_SMALL_CAPS;
                return true;
            case 3:
                value[0] = FontVariantCapsValue.PETITE_CAPS;
                return true;
            case 4:
                value[0] = FontVariantCapsValue.ALL_PETITE_CAPS;
                return true;
            case 5:
                value[0] = FontVariantCapsValue.TITLING_CAPS;
                return true;
            case 6:
                value[0] = FontVariantCapsValue.UNICASE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String nameOf(EnumValue value) {
        // Arguments of another EnumValue type throw ClassCastException at this cast.
        return toName((FontVariantCapsValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] values) {
        // The cast requires the array itself to be created as FontVariantCapsValue[]. An Object[]
        // holding such values still fails.
        return parse(name, (FontVariantCapsValue[]) values);
    }

    @Override
    public String format(Object value) {
        return toName((FontVariantCapsValue) value);
    }
}
