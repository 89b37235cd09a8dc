/*
 * Defines the non-inherited drop-initial-value property. Its keyword table holds only "initial",
 * which is also the initial value. The overridden parse runs the inherited keyword parsing first
 * and then filters primitive results by unit type, throwing for any unit it does not accept.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parser.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class DropInitialValueProperty extends com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase
{

    /**
     * The only entry, added below, is "initial".
     */
    private static com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase> keywords = new com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase>(CssValueBase.class);

    public DropInitialValueProperty()
    {
        super();
    }

    @Override
    public String getName()
    {
        return "drop-initial-value";
    }

    @Override
    public CssValueType getPropertyId()
    {
        return CssValueType.dropInitialValue;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public CssValueBase getInitialValue()
    {
        return CssKeywords.NamedColors.initial;
    }

    @Override
    public com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase> getKeywords()
    {
        return keywords;
    }

    static
    {
        keywords.put("initial", CssKeywords.NamedColors.initial);
    }

    @Override
    public CssValueBase parse(CssValue _cssValue, CascadeResolver resolver)
    {
        // The base keyword parser produces the value. This override only checks the result: it
        // returns the result unchanged or throws, and it never builds a new value.
        CssValueBase value = super.parse(_cssValue, resolver);

        // primitive values are accepted only with unit type 23 or a masked unit type of 1
        if (value.getValueType() == 1)
        {
            CssPrimitiveValue primitiveValue = (CssPrimitiveValue)value;
            if (primitiveValue.getUnitType() == 23)
            {
                return value;
            }

            // The mask keeps the low 16 bits, so a unit type of 0x10001 also passes here, because
            // 0x10001 & 0xffff is 1.
            if ((primitiveValue.getUnitType() & 0xffff) != 1)
            {
                // The error is built from the raw parser input, not from the parsed value.
                throw invalidValueOf(_cssValue);
            }
        }
        // Values whose value type is not 1, such as the "initial" keyword, reach this line without
        // any unit check.
        return value;
    }
}
