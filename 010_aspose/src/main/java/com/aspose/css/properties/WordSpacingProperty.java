/*
 * Declares word-spacing as an optional property with normal as its only keyword and default. It
 * adds a check after ObjectValueReader's readValue that rejects one kind of parsed value.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;

public class WordSpacingProperty extends ObjectValueReader {
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("normal", StyleValues.normalValue);
    }

    @Override
    public String getName() {
        return "word-spacing";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.WORD_SPACING;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return StyleValues.normalValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }

    @Override
    public StyleValue readValue(Token token, StyleResolver resolver) {
        StyleValue value = super.readValue(token, resolver);
        // The cast to StyleProperty is reached only when getKind is 1, because && skips the second
        // test when the first is false. A kind-1 value whose default code is 2 is refused with an
        // error carrying its formatted text. Every other value is returned as read.
        if (value.getKind() == 1 && ((StyleProperty) value).getDefaultCode() == 2)
            throw newError(value.format());
        return value;
    }
}
