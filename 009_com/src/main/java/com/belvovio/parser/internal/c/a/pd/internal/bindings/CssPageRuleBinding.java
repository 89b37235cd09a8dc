/*
 * Presents a CssStyleRule to scripts under the class name "CSSPageRule" and the interface
 * "CSSRule". selectorText can be read and written, and style can only be read. Reads go through
 * toPropertyValue, or, for the style object, through conversion to EventDispatcher and wrapping
 * with ElementWrapper. The write path converts the incoming script value to a String before
 * handing it to the rule.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.css.CssStyleRule;

public class CssPageRuleBinding extends ElementBinding<CssStyleRule> {
    public CssPageRuleBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getClassName() {
        return "CSSPageRule";
    }

    @Override
    public String getInterfaceName() {
        return "CSSRule";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Unlike style, this registration passes an Action2 setter as well as a getter. Both
        // delegates cast their Object arguments to CssStyleRule and PropertyValue before
        // forwarding.
        binder.addIndexedProperty("selectorText", 3, new Func1() {
            public PropertyValue apply(CssStyleRule target) {
                return CssPageRuleBinding.this.getSelectorText(target);
            }

            @Override
            public Object apply(Object target) {
                return apply((CssStyleRule) target);
            }
        }, new Action2() {
            public void accept(CssStyleRule target, PropertyValue value) {
                CssPageRuleBinding.this.setSelectorText(target, value);
            }

            @Override
            public void accept(Object p1, Object p2) {
                accept((CssStyleRule) p1, (PropertyValue) p2);
            }
        });
        binder.addIndexedProperty("style", 1, new Func1() {
            public PropertyValue apply(CssStyleRule target) {
                return CssPageRuleBinding.this.getStyle(target);
            }

            @Override
            public Object apply(Object target) {
                return apply((CssStyleRule) target);
            }
        }, null);
    }

    private PropertyValue getSelectorText(CssStyleRule target) {
        return toPropertyValue(target.getSelectorText());
    }

    private void setSelectorText(CssStyleRule target, PropertyValue value) {
        // The setter reads getValue rather than getObjectValue. It passes the result through
        // Convert.changeType with the String type before the cast, instead of casting the raw
        // object directly.
        target.setSelectorText((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getStyle(CssStyleRule target) {
        // When the conversion yields null, style reads as null. Otherwise a wrapper is produced by
        // ElementWrapper.wrap on each read.
        EventDispatcher eventDispatcher = ValueConverter.asType(target.getStyle(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getServiceProvider()).getPropertyValue() : null;
    }
}
