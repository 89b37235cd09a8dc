package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.accessors.JavaToken;

/** The TableLayout property reader.
 *
 */
public class TableLayoutProperty extends com.aspose.css.handlers.readers.NullableReader {

    /**
     * Keyword map for this reader.
     */
    private static com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> keywordValues = new com.aspose.css.util.KeywordMap<>();

    // Static initializer for the keyword map.
    static {
        // Only these two words are keywords. The map is static and shared by every instance of
        // this reader.
        keywordValues.put("auto", CssKeywords.autoValue);
        keywordValues.put("fixed", CssKeywords.fixedValue);
    }

    /** Gets the name of the property.
     *
     * @return The property name.
     */
    @Override
    public String getName() {
        return "table-layout";
    }

    /** Gets the property value type.
     *
     * @return The value type.
     */
    @Override
    public JavaToken getValueType() {
        return JavaToken.TABLE_LAYOUT;
    }

    /** Gets a value indicating whether the property is optional.
     *
     * @return {@code true} if the property is optional; {@code false} otherwise.
     */
    @Override
    public boolean isOptional() {
        return false;
    }

    /** Returns default value at as {@link com.aspose.css.StyleValue} for property
     *
     * @return Default value at
     */
    @Override
    public com.aspose.css.StyleValue getDefault() {
        // The default is the same instance stored under "auto", so identity comparisons give the
        // same result for a declared "auto" and for the default.
        return CssKeywords.autoValue;
    }

    /**
     * Return keyword map.
     * @return The keyword map.
     */
    @Override
    public com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> newReader() {
        // This is the shared static map itself, so an entry added through it affects every
        // instance.
        return keywordValues;
    }
}
