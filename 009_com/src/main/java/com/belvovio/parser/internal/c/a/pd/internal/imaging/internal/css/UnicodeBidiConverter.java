/*
 * Converts UnicodeBidi values to and from "normal", "embed" and "bidi-override". Formatting
 * switches on the value's numeric code, and parsing switches on the normalized text's index in the
 * static table. The overrides cast and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.styles.UnicodeBidi;

/**
 * Unicode bidi converter.
 */
class UnicodeBidiConverter extends EnumConverter {

    /**
     * The order sets parseKeyword's case numbers: "normal" is 0, "embed" is 1 and "bidi-override"
     * is 2.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "normal",
            "embed",
            "bidi-override"
    );

    /**
     * For example, code 2 returns "bidi-override". Codes other than 0, 1 and 2 throw
     * ArgumentException2.
     */
    public String toKeyword(UnicodeBidi value) {
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "embed";
            case 2:
                return "bidi-override";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * On a match it stores the constant in result[0] and returns true. For example, "embed" gives
     * index 1 and stores UnicodeBidi.EMBED. Unknown text returns false with result[0] unchanged.
     */
    public boolean parseKeyword(String text, UnicodeBidi[] result) {
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = UnicodeBidi.NORMAL;
                return true;
            case 1:
                result[0] = UnicodeBidi.EMBED;
                return true;
            case 2:
                result[0] = UnicodeBidi.BIDI_OVERRIDE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((UnicodeBidi) value);
    }

    /**
     * Throws ClassCastException unless values is really a UnicodeBidi[].
     */
    @Override
    public boolean tryParse(String text, Object[] values) {
        return parseKeyword(text, (UnicodeBidi[]) values);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((UnicodeBidi) value);
    }
}
