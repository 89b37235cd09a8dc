/*
 * Describes align-self the same way as align-items, adding auto to the keywords and making it the
 * initial value. resolveStyle overrides the base step so that auto is replaced by a computed
 * align-items value from the cascade. That value is read from the parent element or, for a
 * pseudo-element, from the element that owns it. Every other value goes to the base resolver
 * unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

public class AlignSelfProperty extends ValueResolver {
    private static final KeywordMap<CssValueBase> keywordMap = new KeywordMap<>(CssValueBase.class);

    static {
        keywordMap.put("auto", CssKeywords.NamedColors.auto);
        keywordMap.put("flex-start", CssKeywords.NamedColors.flexStart);
        keywordMap.put("flex-end", CssKeywords.NamedColors.flexEnd);
        keywordMap.put("center", CssKeywords.NamedColors.center);
        keywordMap.put("baseline", CssKeywords.NamedColors.baseline);
        keywordMap.put("stretch", CssKeywords.NamedColors.stretch);
    }

    @Override
    public String getName() {
        return "align-self";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.ALIGN_SELF;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.auto;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordMap;
    }

    @Override
    public CssValueBase resolveStyle(HtmlElement element, CascadeResolver cascade, String pseudoElement, CssStyleDeclaration style, CssValueBase value, int depth) {
        // auto takes the align-items value of the parent (or of the element itself for a pseudo-element)
        if (CssValueBase.areEqual(value, CssKeywords.NamedColors.auto)) {
            // A null pseudoElement means the element itself is being styled, so its parent
            // supplies the value; with a pseudo-element, the owning element takes the parent's
            // role.
            HtmlElement target = pseudoElement == null ? element.getParentElement() : element;

            // An element with no parent gets the initial value of whichever property the cascade
            // holds for ALIGN_ITEMS, instead of a computed one.
            if (target == null)
                return cascade.getProperty(CssValueType.ALIGN_ITEMS).getInitialValue();

            // Passing null as the pseudo-element reads the target element's own align-items, not
            // one of its pseudo-elements; for example, a child with align-self auto under a parent
            // with align-items center resolves to center.
            return cascade.getComputedValue(target, null, cascade.findProperty(CssValueType.ALIGN_ITEMS));
        }

        return super.resolveStyle(element, cascade, pseudoElement, style, value, depth);
    }
}
