package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;

/**
 * The TextAlign property reader.
 */
public class TextAlignProperty extends com.aspose.css.handlers.readers.NullableReader {

    /**
     * Keyword map for this reader.
     */
    private static com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> keywordValues = new com.aspose.css.util.KeywordMap<>();

    // Static initializer for the keyword map.
    static {
        // Only four words are keywords here; "start", "end" and "auto" are recognised only by
        // text-align-last.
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
        return "text-align";
    }

    /**
     * Gets the property value type.
     *
     * @return The value type.
     */
    @Override
    public JavaToken getValueType() {
        return JavaToken.TEXT_ALIGN;
    }

    /**
     * Gets a value indicating whether the property is optional.
     *
     * @return {@code true} if the property is optional; {@code false} otherwise.
     */
    @Override
    public boolean isOptional() {
        return true;
    }

    /**
     * Returns default value at as {@link com.aspose.css.StyleValue} for property
     *
     * @return Default value at
     */
    @Override
    public com.aspose.css.StyleValue getDefault() {
        // The default is wrapped, so resolveValue can tell it apart from a declared "left". A
        // WrappedValue takes the same path as an absent value.
        return new com.aspose.css.handlers.values.WrappedValue(CssKeywords.leftValue);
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

    /**
     * Resolve value with procession of inheritance and such.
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
    public com.aspose.css.StyleValue resolveValue(com.aspose.css.Context2 ctx, StyleResolver resolver, String selectorText, com.aspose.css.handlers.values.PageRuleBlock block, com.aspose.css.StyleValue _value, int key) {
        // This applies only to an important declaration. If the parent's display is
        // centeringDisplayValue, the parent's text-align is center, and this block sets neither
        // float nor clear, then the value becomes left and float and clear are both set to auto in
        // this block, in place.
        if (block.isImportant(key)) {
            com.aspose.css.Context2 parent = StyleResolver.findParent((com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl) ctx);
            if (parent != null) {
                com.aspose.css.handlers.values.PageRuleBlock parentBlock = parent.getBlock(null);
                if (parentBlock != null) {
                    com.aspose.css.StyleValue parentDisplay = parentBlock.getValue(resolver.indexOfKey(JavaToken.DISPLAY));
                    // Both checks compare identity with the shared constants, not content.
                    if (parentDisplay != null && parentDisplay == CssKeywords.centeringDisplayValue) {
                        com.aspose.css.StyleValue parentAlignment = parentBlock.getValue(resolver.indexOfKey(JavaToken.TEXT_ALIGN));
                        if (parentAlignment != null && parentAlignment == CssKeywords.centerValue) {
                            int floatKey = resolver.indexOfKey(JavaToken.FLOAT);
                            int clearKey = resolver.indexOfKey(JavaToken.CLEAR);
                            if (block.getValue(floatKey) == null && block.getValue(clearKey) == null) {
                                _value = CssKeywords.leftValue;
                                block.setValue(floatKey, CssKeywords.autoValue); // float: auto
                                block.setValue(clearKey, CssKeywords.autoValue); // clear: auto
                            }
                        }
                    }
                }
            }
        }

        // This branch is reached for absent, wrapped or important values. Under rtl only the exact
        // left and right constants are swapped; a null or wrapped value is returned as is. Without
        // rtl, a non-null important value is kept and anything else becomes left.
        if (_value == null || com.aspose.slides.common.common.TypeHelper.isInstance(_value, com.aspose.css.handlers.values.WrappedValue.class) || block.isImportant(key)) {
            // The direction is resolved for the same element and selector as this property.
            com.aspose.css.StyleValue dir = resolver.resolveValue(ctx, selectorText, resolver.indexOfKey(JavaToken.DIRECTION));
            if (dir == CssKeywords.rtlValue) {
                if ((_value == CssKeywords.leftValue)) {
                    _value = CssKeywords.rightValue;
                } else if ((_value == CssKeywords.rightValue)) {
                    _value = CssKeywords.leftValue;
                }
            } else if (block.isImportant(key) && _value != null) {
                return _value;
            } else {
                return CssKeywords.leftValue;
            }
        }

        // A declared value that is not important is returned unchanged, with no direction swap.
        return _value;
    }

}
