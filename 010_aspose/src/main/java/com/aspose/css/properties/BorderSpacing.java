/*
 * Reads border-spacing as a pair of values: each token in the sibling chain is read by the parent
 * reader, a single value is doubled, and more than two values are rejected.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.CssKeywords;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullValueReader;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.Collections.Generic.List;

public class BorderSpacing extends NullValueReader
{
    @Override
    public String getName()
    {
        return "border-spacing";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.BORDER_SPACING;
    }

    @Override
    public boolean isOptional()
    {
        return true;
    }

    @Override
    public StyleValue getDefault()
    {
        // The default is a one-element list holding token0, whereas readValue always returns two
        // elements.
        ValueList result = new ValueList();
        result.add(CssKeywords.token0);
        return result;
    }

    @Override
    public StyleValue readValue(Token value, StyleResolver styles) {
        List<StyleValue> result = new List<StyleValue>();

        // The do-while reads the first token before any null check, so value must be non-null on
        // entry.
        do {
            result.addItem(super.readValue(value, styles));
            value = value.getNext();
        } while (value != null);

        if (result.size() == 1) {
            // Example: 2px gives [2px, 2px]; 1px 2px 3px throws an error built from the text of
            // the third read value.
            result.addItem(result.get_Item(0));
        }

        if (result.size() > 2) {
            throw this.createErrorForValue(result.get_Item(2).toString());
        }

        return new ValueList(result);
    }
}
