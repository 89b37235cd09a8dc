/*
 * Handles the non-inherited flex-shrink property, whose initial value is the shared one constant.
 * parse lets only lexical unit types 13 and 14 through to the inherited number parser and throws
 * for everything else.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.resolvers.NumberValueResolver;

public class FlexShrinkProperty extends NumberValueResolver
{

    public FlexShrinkProperty()
    {
        super();
    }

    @Override
    public String getName()
    {
        return "flex-shrink";
    }

    @Override
    public CssValueType getPropertyId()
    {
        return CssValueType.flexShrink;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public CssValueBase getInitialValue()
    {
        return CssKeywords.NamedColors.one;
    }

    @Override
    public CssValueBase parse(com.belvovio.parser.internal.c.a.pd.internal.parser.CssValue _cssValue, CascadeResolver resolver)
    {
        // only the two numeric lexical unit types are accepted
        switch (_cssValue.getType())
        {
            case 13:
            case 14:
                // Accepted types are passed unchanged to the base parser, which produces the
                // value.
                return super.parse(_cssValue, resolver);

            default:
                // Any other type, including the percentage type that fill-opacity accepts, is
                // rejected here.
                throw CssErrors.unsupportedLexicalUnit(_cssValue.getType());
        }
    }
}
