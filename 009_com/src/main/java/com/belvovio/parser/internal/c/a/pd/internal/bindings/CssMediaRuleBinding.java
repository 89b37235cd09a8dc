/*
 * Exposes a CssMediaRule to script as class CSSMediaRule, reported as a subclass of CSSRule.
 * defineMembers wires four members: the media and cssRules properties, the insertRule method that
 * returns a value, and the void deleteRule. Each delegate's untyped entry point casts the
 * receiver, and for methods the argument array, then forwards to a private helper. Object-valued
 * results come back as ElementWrapper wrappers built in the binding's context. Numeric arguments
 * from script are coerced with Convert.changeType and ValueConverter.unbox before they reach the
 * rule.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.css.CssMediaRule;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Represents a CSS media rule binding.
 */
public class CssMediaRuleBinding extends ElementBinding<CssMediaRule> {
    /**
     * Initializes a new instance of the CssMediaRuleBinding class.
     *
     * @param document The document.
     */
    public CssMediaRuleBinding(HtmlDocument document) {
        super(document);
    }

    /**
     * Gets the name of the class.
     */
    @Override
    public String getClassName() {
        return "CSSMediaRule";
    }

    /**
     * Gets the name of the super class.
     */
    @Override
    public String getSuperClassName() {
        return "CSSRule";
    }

    @Override
    protected void defineMembers(MemberBinder binder) {
        binder.addIndexedProperty("media", 1, new Func1() {
            public PropertyValue apply(CssMediaRule instance) {
                return getMedia(instance);
            }

            @Override
            public Object invoke(Object o) {
                return apply((CssMediaRule) o);
            }
        }, null);
        binder.addIndexedProperty("cssRules", 1, new Func1() {
            public PropertyValue apply(CssMediaRule instance) {
                return getCssRules(instance);
            }

            @Override
            public Object invoke(Object o) {
                return apply((CssMediaRule) o);
            }
        }, null);
        // addMethod is used for insertRule because it produces a result; deleteRule below uses
        // addVoidMethod with an Action2, which hands nothing back to script.
        binder.addMethod("insertRule", new Func2() {
            public PropertyValue apply(CssMediaRule instance, PropertyValue[] args) {
                return insertRule(instance, args);
            }

            @Override
            public Object invokeWith(Object o, Object o1) {
                return apply((CssMediaRule) o, (PropertyValue[]) o1);
            }
        });
        binder.addVoidMethod("deleteRule", new Action2() {
            public void accept(CssMediaRule instance, PropertyValue[] args) {
                deleteRule(instance, args);
            }

            @Override
            public void execute(Object o, Object o1) {
                accept((CssMediaRule) o, (PropertyValue[]) o1);
            }
        });
    }

    /// <summary>
    /// media
    /// </summary>
    private PropertyValue getMedia(CssMediaRule instance) {
        // Only a non-null tryCast result is wrapped with ElementWrapper in the current context;
        // otherwise script receives Java null instead of a PropertyValue. The cssRules getter
        // follows the same rule.
        EventDispatcher obj = ValueConverter.tryCast(instance.getMedia(), EventDispatcher.class);
        return obj != null ? ElementWrapper.wrap(obj, getContext()).asPropertyValue() : null;
    }

    /// <summary>
    /// cssRules
    /// </summary>
    private PropertyValue getCssRules(CssMediaRule instance) {
        EventDispatcher obj = ValueConverter.tryCast(instance.getRules(), EventDispatcher.class);
        return obj != null ? ElementWrapper.wrap(obj, getContext()).asPropertyValue() : null;
    }

    /// <summary>
    /// insertRule(String, long)
    /// </summary>
    private PropertyValue insertRule(CssMediaRule instance, PropertyValue[] args) {
        // Reads args[0] as a String and args[1] coerced to long, passes both to findIndex and
        // boxes what it returns. For a script call insertRule("p{}", 3), changeType turns the
        // native 3 into a long and unbox yields 3L. Fewer than two arguments throws
        // ArrayIndexOutOfBoundsException, and a first argument that is not a string throws
        // ClassCastException.
        return toPropertyValue(ValueConverter.box(instance.findIndex((String)args[0].getNativeValue(), ValueConverter.unbox(Convert.changeType((Object)args[1].getNativeValue(), ValueConverter.typeOf(long.class)), long.class))));
    }

    /// <summary>
    /// deleteRule(long) : void
    /// </summary>
    private void deleteRule(CssMediaRule instance, PropertyValue[] args) {
        // The single argument is coerced to long the same way as insertRule's index and handed to
        // setPosition; nothing is returned to script.
        instance.setPosition(ValueConverter.unbox(Convert.changeType((Object)args[0].getNativeValue(), ValueConverter.typeOf(long.class)), long.class));
    }
}
