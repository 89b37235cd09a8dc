/*
 * Converts Target values to and from five keywords. toKeyword turns the value's numeric code into
 * text and throws ArgumentException2 for unknown codes. parseKeyword normalizes the input, locates
 * it in the static keyword table and writes the matching constant into result[0]. The
 * EnumConverter overrides are thin casts around these two methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.styles.Target;

/**
 * Target converter.
 */
class TargetConverter extends EnumConverter {

    /**
     * parseKeyword's cases depend on this order, from "current" at 0 to "modal" at 4.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "current",
            "root",
            "parent",
            "new",
            "modal"
    );

    /**
     * For example, a value with code 4 returns "modal". Codes outside 0 to 4 throw
     * ArgumentException2, and null throws NullPointerException at getValue().
     */
    public String toKeyword(Target value) {
        switch (value.getValue()) {
            case 0:
                return "current";
            case 1:
                return "root";
            case 2:
                return "parent";
            case 3:
                return "new";
            case 4:
                return "modal";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * For example, "parent" resolves to index 2 and stores Target.PARENT before returning true.
     * Any other index returns false and writes nothing. The array must have at least one slot.
     */
    public boolean parseKeyword(String text, Target[] result) {
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = Target.CURRENT;
                return true;
            case 1:
                result[0] = Target.ROOT;
                return true;
            case 2:
                result[0] = Target.PARENT;
                return true;
            case 3:
                result[0] = Target.NEW;
                return true;
            case 4:
                result[0] = Target.MODAL;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((Target) value);
    }

    /**
     * The cast requires values to have been allocated as a Target[]; anything else throws
     * ClassCastException.
     */
    @Override
    public boolean tryParse(String text, Object[] values) {
        return parseKeyword(text, (Target[]) values);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((Target) value);
    }
}
