/*
 * Reads orphans from a single token into CssKeywords.handler or a DimensionValue with unit code 1,
 * with token2 as the default; resolution is left to NullValueReader.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullValueReader;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class OrphansProperty extends NullValueReader
{
    @Override
    public String getName()
    {
        return "orphans";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.ORPHANS;
    }

    @Override
    public boolean isOptional()
    {
        return true;
    }

    @Override
    public StyleValue getDefault()
    {
        return CssKeywords.token2;
    }

    @Override
    public StyleValue readValue(Token token, StyleResolver resolver)
    {
        // Only types 12 and 13 are accepted; unlike opacity there is no case for type 14, so such
        // a token throws unsupportedLexicalUnit.
        switch (token.getType())
        {
            case 12:
                return CssKeywords.handler;

            case 13:
                // The number read through getIntValue is passed through ValueConverter.toFloat, so
                // it is stored as a float.
                return new DimensionValue(ValueConverter.toFloat(token.getIntValue(), 9), (short) 1);
        }

        throw CssErrors.unsupportedLexicalUnit(token.getType());
    }

}
