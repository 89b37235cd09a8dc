/*
 * Reads the border-bottom-right-radius longhand as a list with one entry per token in the value
 * chain. The default is a one-item list holding token0.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ValueReader;
import com.aspose.accessors.JavaToken;

public class BorderBottomRightRadiusProperty extends ValueReader {
    @Override
    public String getName() {
        return "border-bottom-right-radius";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BOTTOM_RIGHT_RADIUS;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return new ValueList(CssKeywords.token0);
    }

    /**
     * Each token in the next-linked chain is read by the base ValueReader and appended in order,
     * so two tokens give a two-item list. A null value gives an empty list.
     */
    @Override
    public StyleValue readValue(Token value, StyleResolver resolver) {
        ValueList list = new ValueList();
        for (Token v = value; v != null; v = v.getNext()) {
            list.add(super.readValue(v, resolver));
        }

        return list;
    }
}
