package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.accessors.JavaToken;

/**
 * The TextAlignLast property reader.
 */
public class TextAlignLastProperty extends com.aspose.css.handlers.readers.NullableReader {

    /**
     * Keyword map for this reader.
     */
    private static com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> keywordValues = new com.aspose.css.util.KeywordMap<>();

    // Static initializer for the keyword map.
    static {
        // "justify" maps to CssKeywords.JUSTIFY, the same constant text-align uses, so the two
        // properties match by identity.
        keywordValues.put("auto", CssKeywords.autoValue);
        keywordValues.put("start", CssKeywords.startValue);
        keywordValues.put("end", CssKeywords.endValue);
        keywordValues.put("left", CssKeywords.leftValue);
        keywordValues.put("right", CssKeywords.rightValue);
        keywordValues.put("center", CssKeywords.centerValue);
        keywordValues.put("justify", CssKeywords.JUSTIFY);
    }

    /**
     * Gets the name of the property.
     *
     * @return The property name.
     */
    @Override
    public String getName() {
        return "text-align-last";
    }

    /**
     * Gets the property value type.
     *
     * @return The value type.
     */
    @Override
    public JavaToken getValueType() {
        return JavaToken.TEXT_ALIGN_LAST;
    }

    /**
     * Gets a value indicating whether the property is optional.
     *
     * @return {@code true} if the property is optional; {@code false} otherwise.
     */
    @Override
    public boolean isOptional() {
        // This property reports itself as optional.
        return true;
    }

    /**
     * Returns default value at as {@link com.aspose.css.StyleValue} for property
     *
     * @return Default value at
     */
    @Override
    public com.aspose.css.StyleValue getDefault() {
        // The default is the same instance stored under "auto".
        return CssKeywords.autoValue;
    }

    /**
     * Returns the keyword map.
     *
     * @return Keywords.
     */
    @Override
    public com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> newReader() {
        // This is the shared static map, returned as is on every call.
        return keywordValues;
    }
}
