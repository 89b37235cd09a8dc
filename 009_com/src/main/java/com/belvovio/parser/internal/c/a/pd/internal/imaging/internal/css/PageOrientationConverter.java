/*
 * Converts page orientation keywords "auto", "landscape" and "portrait" to and from
 * PageOrientation values. Format codes 0 to 2 and table indices 0 to 2 share one order, so each
 * keyword written for a code parses back from the same index. Unknown codes throw and unmatched
 * strings yield false. The overrides cast arguments so EnumConverter callers can use the typed
 * methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.types.PageOrientation;

class PageOrientationConverter extends EnumConverter {
    private static final KeywordTable keywords = new KeywordTable("auto",
            "landscape", "portrait");

    /**
     * For example, code 1 gives "landscape". Other codes throw ArgumentException2, and a null
     * value fails on getValue.
     */
    public String toKeyword(PageOrientation value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "landscape";
            case 2:
                return "portrait";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * For example, "portrait" is found at index 2 and yields PORTRAIT. A miss returns false and
     * leaves outValue[0] as the caller set it.
     */
    public boolean tryParse(String str, PageOrientation[] outValue) {
        switch (keywords.indexOf(Strings.normalize(str))) {
            case 0:
                outValue[0] = PageOrientation.AUTO;
                return true;
            case 1:
                outValue[0] = PageOrientation.LANDSCAPE;
                return true;
            case 2:
                outValue[0] = PageOrientation.PORTRAIT;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toKeyword((PageOrientation) value);
    }

    @Override
    public boolean tryParseObject(String str, Object[] outValue) {
        return tryParse(str, (PageOrientation[]) outValue);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((PageOrientation) value);
    }
}
