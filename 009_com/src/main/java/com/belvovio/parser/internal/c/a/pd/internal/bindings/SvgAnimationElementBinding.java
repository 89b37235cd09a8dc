/*
 * Binds SvgLinkingElement instances under the type name SVGAnimationElement with the base
 * SVGElement, registering four read-only properties whose setters are null. Each anonymous Func1
 * casts its target to SvgLinkingElement and forwards to an outer private getter. All four getters
 * share one path: the element's member is passed to ValueConverter.asType for EventDispatcher. A
 * non-null result is wrapped by ElementWrapper with the binding context and turned into a
 * PropertyValue, while a null result is returned as null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgLinkingElement;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.lang.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;

public class SvgAnimationElementBinding extends Binding<SvgLinkingElement> {

    public SvgAnimationElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName()

    {
        return "SVGAnimationElement";
    }

    @Override
    public String getBaseTypeName()

    {
        return "SVGElement";
    }

    // Exposes the element's members to scripts under their DOM names.
    @Override
    protected void registerProperties(MemberBinder binder)

    {
        // targetElement is read from getHrefTarget, not from a member of the same name; like the
        // other three properties it is registered with 1 and no setter.
        binder.addIndexedProperty("targetElement", 1, new Func1() {

            // The outer method is reached through SvgAnimationElementBinding.this because this
            // same-named helper would otherwise shadow it and recurse.
            public PropertyValue getTargetElement(SvgLinkingElement element) {
                return SvgAnimationElementBinding.this.getTargetElement(element);
            }

            @Override
            public Object invoke(Object target) {
                // The cast throws ClassCastException for any target that is not an
                // SvgLinkingElement.
                return getTargetElement((SvgLinkingElement) target);
            }
        }, null);
        binder.addIndexedProperty("requiredFeatures", 1, new Func1() {

            public PropertyValue getRequiredFeatures(SvgLinkingElement element) {
                return SvgAnimationElementBinding.this.getRequiredFeatures(element);
            }

            @Override
            public Object invoke(Object target) {
                return getRequiredFeatures((SvgLinkingElement) target);
            }
        }, null);
        binder.addIndexedProperty("requiredExtensions", 1, new Func1() {

            public PropertyValue getRequiredExtensions(SvgLinkingElement element) {
                return SvgAnimationElementBinding.this.getRequiredExtensions(element);
            }

            @Override
            public Object invoke(Object target) {
                return getRequiredExtensions((SvgLinkingElement) target);
            }
        }, null);
        binder.addIndexedProperty("systemLanguage", 1, new Func1() {

            public PropertyValue getSystemLanguage(SvgLinkingElement element) {
                return SvgAnimationElementBinding.this.getSystemLanguage(element);
            }

            @Override
            public Object invoke(Object target) {
                return getSystemLanguage((SvgLinkingElement) target);
            }
        }, null);
    }

    private PropertyValue getTargetElement(SvgLinkingElement element) {
        // When asType yields null, callers get null rather than a wrapper; otherwise the result is
        // wrapped with this binding's context.
        EventDispatcher dispatcher = ValueConverter.asType(element.getHrefTarget(), EventDispatcher.class);
        return (dispatcher != null) ? ElementWrapper.wrap(dispatcher, getContext()).toValue() : null;
    }

    private PropertyValue getRequiredFeatures(SvgLinkingElement element) {
        // Uses the same EventDispatcher wrap-or-null path as targetElement, so the features object
        // reaches callers as an element wrapper only when asType returns it as a non-null
        // EventDispatcher.
        EventDispatcher dispatcher = ValueConverter.asType(element.getRequiredFeatures(), EventDispatcher.class);
        return (dispatcher != null) ? ElementWrapper.wrap(dispatcher, getContext()).toValue() : null;
    }

    private PropertyValue getRequiredExtensions(SvgLinkingElement element) {
        // Takes the same wrap-or-null path, applied to the required extensions object.
        EventDispatcher dispatcher = ValueConverter.asType(element.getRequiredExtensions(), EventDispatcher.class);
        return (dispatcher != null) ? ElementWrapper.wrap(dispatcher, getContext()).toValue() : null;
    }

    private PropertyValue getSystemLanguage(SvgLinkingElement element) {
        // Takes the same wrap-or-null path, applied to the system language object.
        EventDispatcher dispatcher = ValueConverter.asType(element.getSystemLanguage(), EventDispatcher.class);
        return (dispatcher != null) ? ElementWrapper.wrap(dispatcher, getContext()).toValue() : null;
    }
}
