/*
 * Reads and resolves opacity. readValue turns one token into CssKeywords.handler or a
 * DimensionValue with unit code 1, and resolveValue clamps the resolved number to the range 0 to
 * 1; the default is token1.
 */
package com.aspose.css.properties;

import com.aspose.css.Context2;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullValueReader;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class OpacityProperty extends NullValueReader
{
    @Override
    public String getName()
    {
        return "opacity";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.OPACITY;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public StyleValue getDefault()
    {
        return CssKeywords.token1;
    }

    @Override
    public StyleValue readValue(Token token, StyleResolver resolver)
    {
        // Only token types 12, 13 and 14 are accepted; any other type throws
        // unsupportedLexicalUnit carrying that type.
        switch (token.getType())
        {
            case 12:
                return CssKeywords.handler;

            case 13:
                // For type 13 the number comes from getIntValue and is turned into a float through
                // ValueConverter.toFloat before it is wrapped.
                return new DimensionValue(ValueConverter.toFloat(token.getIntValue(), 9), (short) 1);

            case 14:
                DimensionValue value = new DimensionValue(token.getFloatValue(),(short) 1);

                return value;
        }

        throw CssErrors.unsupportedLexicalUnit(token.getType());
    }

    @Override
    public StyleValue resolveValue(Context2 context, StyleResolver resolver, String writeTo, PageRuleBlock rule, StyleValue value, int side)
    {
        // The inherited resolution runs first, and its result is cast to DimensionValue, so any
        // other result type fails the cast.
        DimensionValue number = (DimensionValue) super.resolveValue(context, resolver, writeTo, rule, value, side);
        // The normalized value decides the clamp: 1.5 returns token1 and -0.2 returns token0,
        // while 0.4 returns the resolved number itself rather than the normalized float.
        float k = number.normalize(number.getFloatValue());
        if (k < 0f)
        {
            return CssKeywords.token0;
        }

        if (k > 1f)
        {
            return CssKeywords.token1;
        }

        return number;
    }

}
