/*
 * Declares volume as an optional property with six loudness keywords and medium as the default. It
 * overrides resolveValue so the ObjectValueReader base resolves first. A dimension result outside
 * 0 to 100 is then replaced with medium.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleContext;
import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class VolumeProperty extends ObjectValueReader {
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("silent", StyleValues.SILENT);
        keywords.put("x-soft", StyleValues.xSoftValue);
        keywords.put("soft", StyleValues.softValue);
        keywords.put("medium", StyleValues.mediumValue);
        keywords.put("loud", StyleValues.loudValue);
        keywords.put("x-loud", StyleValues.xLoudValue);
    }

    @Override
    public String getName() {
        return "volume";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.VOLUME;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return StyleValues.mediumValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }

    @Override
    public StyleValue resolveValue(StyleContext context, StyleResolver resolver, String propertyName, PageRuleBlock parent, StyleValue value, int resolveId) {
        // The base resolution runs first, so the range check sees the value it produced rather
        // than the raw declared one.
        StyleValue result = super.resolveValue(context, resolver, propertyName, parent, value, resolveId);
        DimensionValue dimension = ValueConverter.cast(result, DimensionValue.class);
        // Only a non-null DimensionValue from the cast is range-checked; any other result passes
        // through unchanged.
        if (dimension != null) {
            // Reads the amount in unit code 1, the same code WidowsProperty uses when it builds a
            // DimensionValue. The bounds are inclusive: 0 and 100 are kept, while 150 or -5 become
            // medium. A NaN amount fails both comparisons and is kept.
            float amount = dimension.getValue((short) 1);
            // volumes outside 0..100 fall back to medium
            if (amount < 0 || amount > 100)
                result = StyleValues.mediumValue;
        }
        return result;
    }
}
