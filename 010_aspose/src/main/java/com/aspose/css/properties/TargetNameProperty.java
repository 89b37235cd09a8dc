package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.accessors.JavaToken;

/**
 * The TargetName property reader.
 */
public class TargetNameProperty extends com.aspose.css.handlers.readers.LookupReader {

    /**
     * Keyword map for this reader.
     */
    private static com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> keywordValues = new com.aspose.css.util.KeywordMap<>();

    // Static initializer for the keyword map.
    static {
        // These five words decide which shorthand words TargetProperty sends to target-name,
        // because it reads the map of the reader registered for TARGET_NAME.
        keywordValues.put("current", CssKeywords.currentValue);
        keywordValues.put("root", CssKeywords.rootValue);
        keywordValues.put("parent", CssKeywords.parentValue);
        keywordValues.put("new", CssKeywords.newValue);
        keywordValues.put("modal", CssKeywords.modalValue);
    }

    /**
     * Gets the name of the property.
     *
     * @return The property name.
     */
    @Override
    public String getName() {
        return "target-name";
    }

    /**
     * Gets the property value type.
     *
     * @return The value type.
     */
    @Override
    public JavaToken getValueType() {
        return JavaToken.TARGET_NAME;
    }

    /**
     * Gets a value indicating whether the property is optional.
     *
     * @return {@code true} if the property is optional; {@code false} otherwise.
     */
    @Override
    public boolean isOptional() {
        // Of the target readers, only this one reports itself as optional.
        return true;
    }

    /**
     * Returns default value at as {@link com.aspose.css.StyleValue} for property
     *
     * @return Default value at
     */
    @Override
    public com.aspose.css.StyleValue getDefault() {
        // The default is the same instance stored under "current".
        return CssKeywords.currentValue;
    }

    /**
     * Returns the keyword map.
     *
     * @return Keywords.
     */
    @Override
    public com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> newReader() {
        // This is the shared static map, which TargetProperty also consults when splitting the
        // shorthand.
        return keywordValues;
    }
}
