/*
 * Declares widows as an optional property whose default is StyleValues.widowsDefault. It has no
 * keyword map; instead it overrides readValue to accept only two token types.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.accessors.JavaToken;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.parser.TokenErrors;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullValueReader;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class WidowsProperty extends NullValueReader {
    @Override
    public String getName() {
        return "widows";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.WIDOWS;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return StyleValues.widowsDefault;
    }

    @Override
    public StyleValue readValue(Token token, StyleResolver resolver) {
        switch (token.getType()) {
            case 12:
                return StyleValues.inheritValue;
            // The token value is parsed as a number and wrapped as a DimensionValue with unit code
            // 1, the same code VolumeProperty reads amounts in.
            case 13:
                return new DimensionValue(ValueConverter.parseNumber(token.getValue(), 9), (short) 1);
            default:
                // Every other token type is rejected with an error built from its type code.
                throw TokenErrors.unsupportedLexicalUnit(token.getType());
        }
    }
}
