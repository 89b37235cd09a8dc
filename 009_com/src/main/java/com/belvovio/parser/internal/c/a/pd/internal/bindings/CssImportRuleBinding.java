/*
 * Exposes a CssImportRule to scripts as a "CSSImportRule" object that reports the "CSSRule"
 * interface, with three getters and no setters or methods. href goes out as a plain value through
 * toPropertyValue. media and styleSheet are objects, so each is viewed as EventDispatcher, wrapped
 * with the document's service provider, and returned as the wrapper's PropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.css.CssImportRule;

public class CssImportRuleBinding extends ElementBinding<CssImportRule> {
    public CssImportRuleBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getClassName() {
        return "CSSImportRule";
    }

    @Override
    public String getInterfaceName() {
        return "CSSRule";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Each Object overload casts its target to CssImportRule before calling the private
        // getter. Passing null as the final argument leaves the property with no setter.
        binder.addIndexedProperty("href", 1, new Func1() {
            public PropertyValue apply(CssImportRule target) {
                return CssImportRuleBinding.this.getHref(target);
            }

            @Override
            public Object apply(Object target) {
                return apply((CssImportRule) target);
            }
        }, null);
        binder.addIndexedProperty("media", 1, new Func1() {
            public PropertyValue apply(CssImportRule target) {
                return CssImportRuleBinding.this.getMedia(target);
            }

            @Override
            public Object apply(Object target) {
                return apply((CssImportRule) target);
            }
        }, null);
        binder.addIndexedProperty("styleSheet", 1, new Func1() {
            public PropertyValue apply(CssImportRule target) {
                return CssImportRuleBinding.this.getStyleSheet(target);
            }

            @Override
            public Object apply(Object target) {
                return apply((CssImportRule) target);
            }
        }, null);
    }

    private PropertyValue getHref(CssImportRule target) {
        return toPropertyValue(target.getHref());
    }

    private PropertyValue getMedia(CssImportRule target) {
        EventDispatcher eventDispatcher = ValueConverter.asType(target.getMedia(), EventDispatcher.class);
        // When the conversion to EventDispatcher yields null, the getter returns null instead of
        // wrapping. Otherwise ElementWrapper.wrap is called again on every read.
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getServiceProvider()).getPropertyValue() : null;
    }

    private PropertyValue getStyleSheet(CssImportRule target) {
        EventDispatcher eventDispatcher = ValueConverter.asType(target.getStyleSheet(), EventDispatcher.class);
        // Takes the same wrap-or-null path as media. Whether repeated reads give back the same
        // script object is decided by ElementWrapper.wrap, not here.
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getServiceProvider()).getPropertyValue() : null;
    }
}
