/*
 * Handles the non-inherited float property with the keywords none, left and right, using none as
 * the initial value. resolve first computes the element's display through the cascade resolver. If
 * display equals either of two suppressing constants, the result is forced to none. Otherwise the
 * base resolver handles the value normally.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseValueResolver;

public class FloatProperty extends BaseValueResolver
{

    /**
     * The static block fills this table once, at class load; it runs after this initializer
     * because of its position in the text.
     */
    private static com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase> keywords = new com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase>(CssValueBase.class);

    public FloatProperty()
    {
        super();
    }

    @Override
    public String getName()
    {
        return "float";
    }

    @Override
    public CssValueType getPropertyId()
    {
        return CssValueType.cssFloat;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public CssValueBase getInitialValue()
    {
        return CssKeywords.NamedColors.none;
    }

    @Override
    public com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase> getKeywords()
    {
        return keywords;
    }

    static
    {
        keywords.put("none", CssKeywords.NamedColors.none);

        keywords.put("left", CssKeywords.NamedColors.left);

        keywords.put("right", CssKeywords.NamedColors.right);
    }

    @Override
    public CssValueBase resolve(HtmlElement element, CascadeResolver resolver, String sourceValue, CssStyleDeclaration styledecl, CssValueBase _value, int pseudoElementType)
    {
        // display is computed for the same element and source value before float is resolved, so
        // the float result depends on the display definition registered in the resolver.
        CssValueBase display = resolver.computeValue(element, sourceValue, resolver.getDefinition(CssValueType.display));

        // these display values force the float to none
        if (com.belvovio.parser.internal.html.dom.css.CssValueBase.areEqual(display, CssKeywords.NamedColors.floatSuppressingFirst) || com.belvovio.parser.internal.html.dom.css.CssValueBase.areEqual(display, CssKeywords.NamedColors.floatSuppressingSecond))
        {
            // For example, when display equals either suppressing constant, a declared "left"
            // still resolves to none.
            return CssKeywords.NamedColors.none;
        }

        // Only when display suppresses nothing does the declared value go through normal
        // resolution.
        return super.resolve(element, resolver, sourceValue, styledecl, _value, pseudoElementType);
    }
}
