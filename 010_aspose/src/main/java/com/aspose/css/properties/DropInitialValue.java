/*
 * Declares drop-initial-value with the single keyword initial. It narrows ObjectValueReader's
 * parsing so that a parsed value of kind 1 is kept only when its default code is 21 or 1.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.pf4dd765c.css.Token;

public class DropInitialValue extends ObjectValueReader {
    private static KeywordMap<StyleValue> valueMap = new KeywordMap<>();

    @Override
    public String getName() {
        return "drop-initial-value";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.DROP_INITIAL_VALUE;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.initialValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return valueMap;
    }

    static {
        valueMap.put("initial", CssKeywords.initialValue);
    }

    @Override
    public StyleValue readValue(Token valueToken, StyleResolver resolver) {
        StyleValue val = super.readValue(valueToken, resolver);
        // A value of any kind other than 1 is returned exactly as the base reader parsed it, with
        // no further check.
        if (val.getKind() != 1) {
            return val;
        }
        StyleProperty property = (StyleProperty) val;
        // A kind-1 value with any other default code is rejected with an error built from the
        // original token, so it is never returned as the property value.
        if (property.getDefaultCode() == 21 || property.getDefaultCode() == 1) {
            return val;
        }
        throw createErrorForToken(valueToken);
    }
}
