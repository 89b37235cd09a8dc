package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.accessors.JavaToken;

/** The TextCombineUpright property reader.
 *
 */
public class TextCombineUprightProperty extends com.aspose.css.handlers.readers.ObjectValueReader {

    /**
     * Keyword map for this reader.
     */
    private static com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> keywordValues = new com.aspose.css.util.KeywordMap<>();

    // Static initializer for the keyword map.
    static {
        // Only these two words are keywords, and "all" maps to CssKeywords.ALL.
        keywordValues.put("none", CssKeywords.noneValue);
        keywordValues.put("all", CssKeywords.ALL);
    }

    /** Gets the name of the property.
     *
     * @return The property name.
     */
    @Override
    public String getName() {
        return "text-combine-upright";
    }

    /** Gets the property value type.
     *
     * @return The value type.
     */
    @Override
    public JavaToken getValueType() {
        return JavaToken.TEXT_COMBINE_UPRIGHT;
    }

    /** Gets a value indicating whether the property is optional.
     *
     * @return {@code true} if the property is optional; {@code false} otherwise.
     */
    @Override
    public boolean isOptional() {
        // This property reports itself as optional.
        return true;
    }

    /** Returns default value at as {@link com.aspose.css.StyleValue} for property
     *
     * @return Default value at
     */
    @Override
    public com.aspose.css.StyleValue getDefault() {
        // The default is the same instance stored under "none".
        return CssKeywords.noneValue;
    }

    /**
     * Return keyword map.
     * @return The keyword map.
     */
    @Override
    public com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> newReader() {
        // This is the shared static map, returned as is on every call.
        return keywordValues;
    }
}
