/*
 * Converts JustifyContent values to and from their six keyword strings. toKeyword maps the value's
 * numeric code to a keyword and throws ArgumentException2 for unknown codes. parseKeyword
 * normalizes the input, finds its index in the static keyword table and stores the matching
 * constant in result[0]. Unlike the other converters here, this class is public, and its overrides
 * simply cast and delegate to the two typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.styles.JustifyContent;

/**
 * Justify content converter.
 */
public class JustifyContentConverter extends EnumConverter {

    /**
     * Parsing depends on this order: index 0 is "flex-start" through index 5, which is "stretch".
     * Any change here must be mirrored in the cases of parseKeyword.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "flex-start",
            "flex-end",
            "center",
            "space-between",
            "space-around",
            "stretch"
    );

    /**
     * Maps by the value's own code. For example, code 3 returns "space-between". Codes outside 0
     * to 5 throw ArgumentException2, and null fails at getValue().
     */
    public String toKeyword(JustifyContent value) {
        switch (value.getValue()) {
            case 0:
                return "flex-start";
            case 1:
                return "flex-end";
            case 2:
                return "center";
            case 3:
                return "space-between";
            case 4:
                return "space-around";
            case 5:
                return "stretch";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * For example, "space-around" sits at index 4 and stores JustifyContent.SPACE_AROUND. Text
     * that does not resolve to an index from 0 to 5 returns false and leaves result[0] unchanged.
     * The array must have at least one slot.
     */
    public boolean parseKeyword(String text, JustifyContent[] result) {
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = JustifyContent.FLEX_START;
                return true;
            case 1:
                result[0] = JustifyContent.FLEX_END;
                return true;
            case 2:
                result[0] = JustifyContent.CENTER;
                return true;
            case 3:
                result[0] = JustifyContent.SPACE_BETWEEN;
                return true;
            case 4:
                result[0] = JustifyContent.SPACE_AROUND;
                return true;
            case 5:
                result[0] = JustifyContent.STRETCH;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((JustifyContent) value);
    }

    /**
     * The cast throws ClassCastException unless values was allocated as a JustifyContent[].
     */
    @Override
    public boolean tryParse(String text, Object[] values) {
        return parseKeyword(text, (JustifyContent[]) values);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((JustifyContent) value);
    }
}
