/*
 * Exposes a CssRuleList to script as class CSSRuleList, with a length property and an item(index)
 * method whose result is wrapped for script. It overrides initialize so that each object it sets
 * up, after base initialization, also gets attached the value resolved from the context's
 * DomServiceType service.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.css.CssRuleList;
import com.belvovio.parser.internal.html.services.DomServiceType;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Represents a CSS rule list binding.
 */
public class CssRuleListBinding extends ElementBinding<CssRuleList> {
    /**
     * Initializes a new instance of the CssRuleListBinding class.
     *
     * @param document The document.
     */
    public CssRuleListBinding(HtmlDocument document) {
        super(document);
    }

    /**
     * Gets the name of the class.
     */
    @Override
    public String getClassName() {
        return "CSSRuleList";
    }


    /**
     * Unlike the other CSS bindings here, this class gives no getSuperClassName override, so the
     * super class name comes from ElementBinding.
     */
    @Override
    protected void defineMembers(MemberBinder binder) {
        binder.addIndexedProperty("length", 1, new Func1() {
            public PropertyValue apply(CssRuleList instance) {
                return getLength(instance);
            }

            @Override
            public Object invoke(Object o) {
                return apply((CssRuleList) o);
            }
        }, null);
        binder.addMethod("item", new Func2() {
            public PropertyValue apply(CssRuleList instance, PropertyValue[] args) {
                return getItem(instance, args);
            }

            @Override
            public Object invokeWith(Object o, Object o1) {
                return apply((CssRuleList) o, (PropertyValue[]) o1);
            }
        });
    }

    /// <summary>
    /// length
    /// </summary>
    private PropertyValue getLength(CssRuleList instance) {
        // The list length is boxed before toPropertyValue wraps it.
        return toPropertyValue(ValueConverter.box(instance.getLength()));
    }

    /// <summary>
    /// item(int)
    /// </summary>
    private PropertyValue getItem(CssRuleList instance, PropertyValue[] args) {
        // args[0] is coerced to int before lookup, so a script call item(0) becomes
        // instance.item(0). The rule is wrapped in the binding's context when tryCast gives
        // non-null; otherwise script gets Java null.
        EventDispatcher obj = ValueConverter.tryCast(instance.item(ValueConverter.unbox(Convert.changeType((Object)args[0].getNativeValue(), ValueConverter.typeOf(int.class)), int.class)), EventDispatcher.class);
        return obj != null ? ElementWrapper.wrap(obj, getContext()).asPropertyValue() : null;
    }

    // Attaches the value supplied by the DOM service to the created object.
    @Override
    protected void initialize(PropertyValue obj) {
        super.initialize(obj);
        // Runs after super.initialize, so the attached value is added on top of whatever the base
        // binding set up; getService is looked up on every call rather than cached.
        obj.attach(getContext().getService(DomServiceType.class).resolve());
    }

}
