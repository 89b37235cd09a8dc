/*
 * Converts WhiteSpace values to and from three keywords. toKeyword switches on getValue.
 * tryParseKeyword switches on the normalized text's index in the static table and stores the
 * constant in value[0]. The overrides cast and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.styles.WhiteSpace;

class WhiteSpaceConverter extends EnumConverter {
    /**
     * Order matches toKeyword, so index 2 and numeric value 2 both mean "preserve-breaks".
     */
    private static final KeywordTable keywords = new KeywordTable(
            "collapse",
            "preserve",
            "preserve-breaks");

    /**
     * Numbers outside 0 to 2 throw ArgumentException2.
     */
    public String toKeyword(WhiteSpace value) {
        switch (value.getValue()) {
            case 0:
                return "collapse";
            case 1:
                return "preserve";
            case 2:
                return "preserve-breaks";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Returns false without writing for any other index; a match on an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean tryParseKeyword(String text, WhiteSpace[] value) {
        switch (keywords.indexOf(Strings.normalize(text)))
        {
            case 0:
                value[0] = WhiteSpace.COLLAPSE;
                return true;
            case 1:
                value[0] = WhiteSpace.PRESERVE;
                return true;
            case 2:
                value[0] = WhiteSpace.PRESERVE_BREAKS;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((WhiteSpace)value);
    }

    /**
     * The array must be a WhiteSpace[] at runtime, or the cast throws.
     */
    @Override
    public boolean tryParse(String text, Object[] value) {
        return tryParseKeyword(text, (WhiteSpace[])value);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((WhiteSpace)value);
    }
}
