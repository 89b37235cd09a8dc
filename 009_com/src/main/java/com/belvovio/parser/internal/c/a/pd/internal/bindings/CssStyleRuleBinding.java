/*
 * Binds CssStyleRule objects under the interface name CSSStyleRule, naming CSSRule as parent, and
 * adds two read-only properties: selectorText and style. Each property is registered with an
 * anonymous Func1 whose apply casts to CssStyleRule and forwards to a private getter. selectorText
 * is converted directly through toPropertyValue, while style is wrapped through ElementWrapper
 * with the inherited context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.DomObject;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.css.CssStyleRule;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.external.engine.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.external.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class CssStyleRuleBinding
        extends ElementBinding<CssStyleRule> {

    public CssStyleRuleBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "CSSStyleRule";
    }

    @Override
    public String getParentName() {
        return "CSSRule";
    }

    /**
     * Neither property has a setter adapter. A writable property takes the form of cssText in
     * CssRuleBinding, with flag 3 and an Action2 in place of null.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
        // Flags: 1 for read-only properties.
        binder.addAccessorProperty("selectorText",
                1,
                new Func1() {
                    public PropertyValue invoke(CssStyleRule po) {
                        return getSelectorText(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((CssStyleRule) po);
                    }
                },
                null);
        binder.addAccessorProperty("style",
                1,
                new Func1() {
                    public PropertyValue invoke(CssStyleRule po) {
                        return getStyle(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((CssStyleRule) po);
                    }
                },
                null);
    }

    private PropertyValue getSelectorText(CssStyleRule po) {
        return toPropertyValue(po.getSelectorText());
    }

    /**
     * A null tryCast result yields null. Otherwise the style object is wrapped with getContext()
     * and returned as a PropertyValue.
     */
    private PropertyValue getStyle(CssStyleRule po) {
        DomObject thisObject = ValueConverter.tryCast(po.getStyle(),
                DomObject.class);
        return thisObject != null
                ? ElementWrapper.wrap(thisObject, getContext()).asPropertyValue()
                : null;
    }
}
