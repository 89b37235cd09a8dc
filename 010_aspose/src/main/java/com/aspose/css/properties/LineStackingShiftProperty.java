/*
 * Declares line-stacking-shift for NullableReader: not optional, with the keywords consider-shifts
 * and disregard-shifts, and consider-shifts as the default.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class LineStackingShiftProperty extends NullableReader {

    /**
     * Shared across all instances: the static block fills it once and newReader returns the same
     * object rather than a copy.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    static {
        keywords.put("consider-shifts", CssKeywords.considerShifts);
        keywords.put("disregard-shifts", CssKeywords.disregardShifts);
    }

    public LineStackingShiftProperty() {
    }

    @Override
    public String getName() {
        return "line-stacking-shift";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.LINE_STACKING_SHIFT;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.considerShifts;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
