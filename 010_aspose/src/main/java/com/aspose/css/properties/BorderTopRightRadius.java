/*
 * Reads border-top-right-radius into a ValueList, parsing each token of the sibling chain through
 * the parent ValueReader; the default is a one-entry list of token0.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ValueReader;
import com.aspose.pf4dd765c.css.Token;

public class BorderTopRightRadius extends ValueReader
{
    @Override
    public String getName()
    {
        return "border-top-right-radius";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.BORDER_TOP_RIGHT_RADIUS;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public StyleValue getDefault()
    {
        return new ValueList(CssKeywords.token0);
    }

    @Override
    public StyleValue readValue(Token value, StyleResolver styles)
    {
        ValueList result = new ValueList();

        // The loop tests for null first, so a null start gives an empty list, and every following
        // token is added without a limit on how many.
        while (value != null) {
            result.add(super.readValue(value, styles));
            value = value.getNext();
        }

        return result;
    }

}
