/*
 * Exposes an SVG displacement map filter element to scripts as SVGFEDisplacementMapElement, with
 * SVGElement as its parent mapping. registerProperties publishes five channel constants numbered 0
 * through 4, then registers five named properties. Each property is backed by an anonymous Func1
 * that casts its argument to FeDisplacementMap and calls a private getter. Each getter casts one
 * element value to EventDispatcher through ValueConverter. It returns an ElementWrapper
 * PropertyValue built with the inherited context, or null when the cast gives nothing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeDisplacementMap;

/**
 * Represents a mapping for FeDisplacementMapElement and it's properties.
 *
 */
public class FeDisplacementMapMapping extends ElementBinding<FeDisplacementMap> {
    /**
     * Initializes a new FeDisplacementMapMapping for the specified DOM document.
     *
     * @param document DOM document.
     */
    public FeDisplacementMapMapping(HtmlDocument document) {
        // The document goes to ElementBinding; getContext() in the getters below comes from that
        // base chain.
        super(document);
    }

    /**
     * Gets class name of the mapped object.
     *
     */
    @Override
    public String getJsClassName() {
        // Scripts see displacement map elements bound here under this class name.
        return "SVGFEDisplacementMapElement";
    }

    /**
     * Gets the name of parent mapping class for the current binding.
     *
     */
    @Override
    public String getParentName() {
        // Names SVGElement as the parent mapping for this binding.
        return "SVGElement";
    }

    /**
     * Registers constants before properties; every property callback reads the element each time
     * it is looked up.
     */
    @Override
    protected void registerProperties(final MemberBinder binder) {
        // Channel constants run from 0 for UNKNOWN through 1 to 4 for R, G, B and A. Each is
        // passed through ValueConverter.convert with the second argument 8 and wrapped by
        // createConstant.
        binder.addConstant("SVG_CHANNEL_UNKNOWN", createConstant(ValueConverter.convert((Object) 0, 8)));
        binder.addConstant("SVG_CHANNEL_R", createConstant(ValueConverter.convert((Object) 1, 8)));
        binder.addConstant("SVG_CHANNEL_G", createConstant(ValueConverter.convert((Object) 2, 8)));
        binder.addConstant("SVG_CHANNEL_B", createConstant(ValueConverter.convert((Object) 3, 8)));
        binder.addConstant("SVG_CHANNEL_A", createConstant(ValueConverter.convert((Object) 4, 8)));
        // Each of the five properties gets its own Func1, with the same second argument 1 and
        // trailing null.
        binder.addIndexedProperty("in1", 1, new Func1() {
            public PropertyValue getValue(FeDisplacementMap htmlElement) {
                return getIn1(htmlElement);
            }

            // The cast means an object that is not a FeDisplacementMap throws ClassCastException
            // before getIn1 is reached.
            @Override
            public Object apply(Object o) {
                return getValue((FeDisplacementMap) o);
            }
        }, null);
        binder.addIndexedProperty("in2", 1, new Func1() {
            public PropertyValue getValue(FeDisplacementMap htmlElement) {
                return getIn2(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((FeDisplacementMap) o);
            }
        }, null);
        // scale delegates to getScale, which reads the element's getScale value.
        binder.addIndexedProperty("scale", 1, new Func1() {
            public PropertyValue getValue(FeDisplacementMap htmlElement) {
                return getScale(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((FeDisplacementMap) o);
            }
        }, null);
        // The two channel selector properties use matching getters that read getXChannelSelector
        // and getYChannelSelector.
        binder.addIndexedProperty("xChannelSelector", 1, new Func1() {
            public PropertyValue getValue(FeDisplacementMap htmlElement) {
                return getXChannelSelector(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((FeDisplacementMap) o);
            }
        }, null);
        binder.addIndexedProperty("yChannelSelector", 1, new Func1() {
            public PropertyValue getValue(FeDisplacementMap htmlElement) {
                return getYChannelSelector(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((FeDisplacementMap) o);
            }
        }, null);
    }

    /**
     * Reads getIn; ElementWrapper.wrap is called only when castAs gives a non-null
     * EventDispatcher, otherwise the property is null.
     */
    private PropertyValue getIn1(FeDisplacementMap htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getIn(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    /**
     * Same as getIn1 but sourced from getIn2.
     */
    private PropertyValue getIn2(FeDisplacementMap htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getIn2(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    /**
     * Same null check and wrapping, applied to the element's scale value.
     */
    private PropertyValue getScale(FeDisplacementMap htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getScale(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    /**
     * Wraps the X channel selector value with the current context, or returns null when the cast
     * gives nothing.
     */
    private PropertyValue getXChannelSelector(FeDisplacementMap htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getXChannelSelector(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    /**
     * Mirror of getXChannelSelector for the Y channel.
     */
    private PropertyValue getYChannelSelector(FeDisplacementMap htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getYChannelSelector(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }
}
