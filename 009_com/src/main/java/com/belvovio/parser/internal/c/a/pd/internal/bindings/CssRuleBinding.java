/*
 * Binds CssRule objects to the member binder under the interface name CSSRule. It registers four
 * accessor properties whose getters and single setter convert between the rule's Java values and
 * PropertyValue. registerProperties gives the binder one anonymous Func1 per getter, plus an
 * Action2 for the only writable property, cssText. Each adapter casts its Object argument back to
 * CssRule and forwards to a private method of this class. Getters that return other DOM objects
 * wrap them through ElementWrapper with the inherited context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.DomObject;
import com.belvovio.parser.internal.html.dom.css.CssRule;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.external.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.external.engine.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.external.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class CssRuleBinding extends ElementBinding<CssRule> {

    public CssRuleBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "CSSRule";
    }

    /**
     * Each registration passes a name, a flag, a getter adapter and a setter adapter, and
     * read-only properties pass null as the setter. The adapters' apply and accept cast their
     * Object arguments, so the binder must hand them CssRule targets and PropertyValue values or a
     * ClassCastException follows.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
        // Flags: 1 for read-only properties, 3 for read-write ones.
        binder.addAccessorProperty(
                "type",
                1,
                new Func1() {
                    public PropertyValue invoke(CssRule po) {
                        return getType(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((CssRule) po);
                    }
                },
                null);
        binder.addAccessorProperty(
                "cssText",
                3,
                new Func1() {
                    public PropertyValue invoke(CssRule po) {
                        return getCssText(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((CssRule) po);
                    }
                },
                new Action2() {
                    public void invoke(CssRule po, PropertyValue pv) {
                        setCssText(po, pv);
                    }

                    @Override
                    public void accept(Object po, Object pv) {
                        invoke((CssRule) po, (PropertyValue) pv);
                    }
                });
        binder.addAccessorProperty(
                "parentStyleSheet",
                1,
                new Func1() {
                    public PropertyValue invoke(CssRule po) {
                        return getParentStyleSheet(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((CssRule) po);
                    }
                },
                null);
        binder.addAccessorProperty(
                "parentRule",
                1,
                new Func1() {
                    public PropertyValue invoke(CssRule po) {
                        return getParentRule(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((CssRule) po);
                    }
                },
                null);
    }

    /**
     * The rule type is boxed through ValueConverter.box before toPropertyValue turns it into a
     * PropertyValue.
     */
    private PropertyValue getType(CssRule po) {
        return toPropertyValue(ValueConverter.box(po.getType()));
    }

    private PropertyValue getCssText(CssRule po) {
        return toPropertyValue(po.getCssText());
    }

    /**
     * Converts the assigned value to String with Convert.changeType and casts the result. A null
     * PropertyValue throws NullPointerException at getValue, and a changeType result of another
     * type fails the cast with ClassCastException.
     */
    private void setCssText(CssRule po, PropertyValue value) {
        po.setCssText((String) Convert.changeType(value.getValue(),
                ValueConverter.typeOf(String.class)));
    }

    /**
     * When tryCast yields null, the getter returns null instead of a wrapper; otherwise the style
     * sheet is wrapped with getContext() and handed back as a PropertyValue.
     */
    private PropertyValue getParentStyleSheet(CssRule po) {
        DomObject thisObject = ValueConverter.tryCast(po.getParentStyleSheet(),
                DomObject.class);
        return thisObject != null
                ? ElementWrapper.wrap(thisObject, getContext()).asPropertyValue()
                : null;
    }

    /**
     * Follows the same null-or-wrap pattern as getParentStyleSheet, applied to the value of
     * getParentRule.
     */
    private PropertyValue getParentRule(CssRule po) {
        DomObject thisObject = ValueConverter.tryCast(po.getParentRule(),
                DomObject.class);
        return thisObject != null
                ? ElementWrapper.wrap(thisObject, getContext()).asPropertyValue()
                : null;
    }
}
