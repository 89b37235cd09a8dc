/*
 * Handles the non-inherited flex-grow property, whose initial value is the shared zero constant.
 * parse accepts only lexical unit types 13 and 14 and passes them on to NumberValueResolver. Every
 * other type is rejected before the base parser sees it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.resolvers.NumberValueResolver;

public class FlexGrowProperty extends NumberValueResolver
{
    public FlexGrowProperty()
    {
        super();
    }

    @Override
    public String getName()
    {
        return "flex-grow";
    }

    @Override
    public CssValueType getPropertyId()
    {
        return CssValueType.flexGrow;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public CssValueBase getInitialValue()
    {
        return CssKeywords.NamedColors.zero;
    }

    @Override
    public CssValueBase parse(com.belvovio.parser.internal.c.a.pd.internal.parser.CssValue _cssValue, CascadeResolver resolver)
    {
        // only the two numeric lexical unit types are accepted
        switch (_cssValue.getType())
        {
            case 13:
            case 14:
                // The inherited number parser builds the value. This override only narrows which
                // inputs may reach it.
                return super.parse(_cssValue, resolver);

            default:
                // For example, the percentage type 23 that fill-opacity accepts fails here with an
                // unsupported-lexical-unit error.
                throw CssErrors.unsupportedLexicalUnit(_cssValue.getType());
        }
    }
}
