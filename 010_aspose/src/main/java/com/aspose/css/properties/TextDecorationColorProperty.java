package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.accessors.JavaToken;

/** The TextDecorationColor property reader.
 *
 */
public class TextDecorationColorProperty extends com.aspose.css.handlers.readers.CssColorParser {
    /** Gets the name of the property.
     *
     * @return The property name.
     */
    @Override
    public String getName() {
        return "text-decoration-color";
    }

    /** Gets the property value type.
     *
     * @return The value type.
     */
    @Override
    public JavaToken getValueType() {
        return JavaToken.TEXT_DECORATION_COLOR;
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
        // This default is the constant that resolveValue checks, so an undeclared decoration color
        // follows color.
        return CssKeywords.currentColorValue;
    }

    /** Resolve value with procession of inheritance and such.
     *
     * @param ctx The element context.
     * @param resolver The style resolver.
     * @param selectorText The selector text.
     * @param block The declaration block.
     * @param _value The declared value.
     * @param key The property index.
     * @return Resolved value
     */
    @Override
    public com.aspose.css.StyleValue resolveValue(com.aspose.css.Context2 ctx, com.aspose.css.handlers.StyleResolver resolver, String selectorText, com.aspose.css.handlers.values.PageRuleBlock block, com.aspose.css.StyleValue _value, int key) {
        // An absent value or currentColor resolves to the element's color. The check is by
        // identity, so only the shared currentColorValue constant triggers it.
        if (_value == null || CssKeywords.currentColorValue == _value) {
            return resolver.resolveValue(ctx, selectorText, resolver.indexOfKey(JavaToken.COLOR));
        }
        // Every other value goes through the color parser's normal resolution.
        return super.resolveValue(ctx, resolver, selectorText, block, _value, key);
    }
}
