package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.accessors.JavaToken;

/** The TextDecorationLine property reader.
 *
 */
public class TextDecorationLineProperty extends com.aspose.css.handlers.readers.NullableReader {

    /**
     * Keyword map for this reader.
     */
    private static com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> keywordValues = new com.aspose.css.util.KeywordMap<>();

    // Static initializer for the keyword map.
    static {
        // Each of these words is read as its own token and collected into a list by readValue.
        keywordValues.put("none", CssKeywords.noneValue);
        keywordValues.put("underline", CssKeywords.underlineValue);
        keywordValues.put("overline", CssKeywords.overlineValue);
        keywordValues.put("line-through",  CssKeywords.lineThroughValue);
        keywordValues.put("blink", CssKeywords.blinkValue);
    }

    /** Gets the name of the property.
     *
     * @return The property name.
     */
    @Override

    public String getName() {
        return "text-decoration-line";
    }

    /** Gets the property value type.
     *
     * @return The value type.
     */
    @Override
    public JavaToken getValueType() {
        return JavaToken.TEXT_DECORATION_LINE;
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
        // The default is wrapped in a list so it has the same type as readValue results.
        return new com.aspose.css.ValueList(CssKeywords.noneValue);
    }

    /**
     * Returns the keyword map.
     *
     * @return Keywords.
     */
    @Override
    public com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> newReader() {
        return keywordValues;
    }

    /** Read CSS property value
     *
     * @param token The first token of the value.
     * @param resolver The style resolver.
     * @return The list of the read values.
     */
    @Override
    public com.aspose.css.StyleValue readValue(com.aspose.pf4dd765c.css.Token token, com.aspose.css.handlers.StyleResolver resolver) {
        // Every token is read on its own by the base reader and added in order, so "underline
        // overline" gives two entries. The loop reads the first token before any null check, so
        // the token must not be null.
        com.aspose.css.ValueList list = new com.aspose.css.ValueList();
        do {
            list.add(super.readValue(token, resolver));
            token = token.getNext();
        }
        while (token != null);
        return list;
    }
}
