/*
 * Reads move-to from the keywords normal and here, defaulting to normal. readValue overrides the
 * inherited reading: a token of type 35 is first looked up in this class's map and, failing that,
 * in the general CssKeyword table, so keywords beyond the two listed can still be returned; any
 * other token type is rejected.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.handlers.values.CssKeyword;
import com.aspose.css.metadata.PropertyId;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class MoveToProperty extends NullableReader {
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    static {
        keywords.put("normal", CssKeywords.normalValue);
        keywords.put("here", CssKeywords.HERE);
    }

    @Override
    public String getName() {
        return "move-to";
    }

    @Override
    public PropertyId getValueType() {
        return PropertyId.MOVE_TO;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.normalValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }

    @Override
    public StyleValue readValue(Token valueToken, StyleResolver resolver) {
        switch (valueToken.getType()) {
            // Known keywords first, otherwise fall back to a general keyword lookup.
            case 35: {
                // The text is normalized for the map lookup, but the fallback receives the raw
                // text.
                StyleValue value = newReader().get(StringHelper.normalize(valueToken.getText()));
                return value != null ? value : CssKeyword.lookup(valueToken.getText());
            }
        }

        // Reached for every type but 35; the error is built from the token's type code.
        throw createErrorForCode(valueToken.getType());
    }
}
