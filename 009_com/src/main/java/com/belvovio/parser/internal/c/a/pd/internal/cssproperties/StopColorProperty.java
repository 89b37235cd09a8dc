package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseResolver;

/**
 * stop-color; a missing value and the CURRENTCOLOR and INHERIT keywords
 * resolve through the cascade instead of the base resolver.
 */
public class StopColorProperty extends BaseResolver {
    
    @Override
    public String getName() {
        return "stop-color";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.STOP_COLOR;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // Initial value Black. The property is not inherited, so it applies unless a rule or
        // inherit sets another value.
        return CssKeywords.NamedColors.Black;
    }

    @Override
    public CssValueBase resolve(
        HtmlElement element,
        CascadeResolver resolver,
        String name,
        CssStyleDeclaration declaration,
        CssValueBase base, int index
    ) {
        // A missing value, currentcolor or inherit is computed through the cascade resolver, using
        // the index of the COLOR value type. Every other value goes to the base resolver
        // unchanged.
        if (base == null ||
            CssValueBase.areEqual(CssKeywords.NamedColors.CURRENTCOLOR, base) ||
	        CssValueBase.areEqual(CssKeywords.NamedColors.INHERIT, base))
	            return resolver.computeValue(element, name, resolver.getIndexByKeyword(CssValueType.COLOR));
	    return super.resolve(element, resolver, name, declaration, base, index);
    }
    
}
