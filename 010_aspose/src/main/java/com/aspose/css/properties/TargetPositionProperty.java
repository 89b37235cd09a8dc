package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.accessors.JavaToken;

/**
 * The TargetPosition property reader.
 */
public class TargetPositionProperty extends com.aspose.css.handlers.readers.NullableReader {

    /**
     * Keyword map for this reader.
     */
    private static com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> keywordValues = new com.aspose.css.util.KeywordMap<>();

    // Static initializer for the keyword map.
    static {
        // These four words route shorthand tokens to target-position. None of them appears in the
        // other two target maps.
        keywordValues.put("above", CssKeywords.aboveValue);
        keywordValues.put("behind", CssKeywords.behindValue);
        keywordValues.put("front", CssKeywords.frontValue);
        keywordValues.put("back", CssKeywords.backValue);
    }

    /**
     * Gets the name of the property.
     *
     * @return The property name.
     */
    @Override
    public String getName() {
        return "target-position";
    }

    /**
     * Gets the property value type.
     *
     * @return The value type.
     */
    @Override
    public JavaToken getValueType() {
        return JavaToken.TARGET_POSITION;
    }

    /**
     * Gets a value indicating whether the property is optional.
     *
     * @return {@code true} if the property is optional; {@code false} otherwise.
     */
    @Override
    public boolean isOptional() {
        return false;
    }

    /**
     * Returns default value at as {@link com.aspose.css.StyleValue} for property
     *
     * @return Default value at
     */
    @Override
    public com.aspose.css.StyleValue getDefault() {
        // The default is the same instance stored under "above", so identity checks match a
        // declared "above".
        return CssKeywords.aboveValue;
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
