/*
 * Exposes an SVG composite filter element to scripts as SVGFECompositeElement, with SVGElement as
 * its parent mapping. registerProperties first publishes seven operator constants numbered 0
 * through 6. It then registers seven named properties. Each property is backed by an anonymous
 * Func1 whose apply casts the incoming object to SvgFeArithmetic and calls one private getter.
 * Each getter reads one value from the element and casts it to EventDispatcher through
 * ValueConverter. When that cast gives a non-null result, the getter wraps it with ElementWrapper
 * against the binding's context; otherwise the property yields null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.SvgFeArithmetic;

/**
 * Represents a mapping for FeCompositeElement and it's properties.
 *
 */
public class FeCompositeMapping extends ElementBinding<SvgFeArithmetic> {
    /**
     * Initializes a new FeCompositeMapping for the specified DOM document.
     *
     * @param document DOM document.
     */
    public FeCompositeMapping(HtmlDocument document) {
        // The document goes to ElementBinding; getContext(), which every getter below calls, is
        // inherited rather than defined here.
        super(document);
    }

    /**
     * Gets class name of the mapped object.
     *
     */
    @Override
    public String getJsClassName() {
        // Scripts see objects bound by this mapping under this class name.
        return "SVGFECompositeElement";
    }

    /**
     * Gets the name of parent mapping class for the current binding.
     *
     */
    @Override
    public String getParentName() {
        // Places this mapping under SVGElement, so the script class for composite elements has
        // SVGElement as its parent.
        return "SVGElement";
    }

    /**
     * Registers all members on the binder: the constants first, then seven properties whose
     * callbacks read the element when the property is looked up rather than capturing values now.
     */
    @Override
    protected void registerProperties(final MemberBinder binder) {
        // Each operator constant is its integer code, from 0 for UNKNOWN up to 6 for ARITHMETIC.
        // The code is passed through ValueConverter.convert with the second argument 8 and wrapped
        // by createConstant.
        binder.addConstant("SVG_FECOMPOSITE_OPERATOR_UNKNOWN", createConstant(ValueConverter.convert((Object) 0, 8)));
        binder.addConstant("SVG_FECOMPOSITE_OPERATOR_OVER", createConstant(ValueConverter.convert((Object) 1, 8)));
        binder.addConstant("SVG_FECOMPOSITE_OPERATOR_IN", createConstant(ValueConverter.convert((Object) 2, 8)));
        binder.addConstant("SVG_FECOMPOSITE_OPERATOR_OUT", createConstant(ValueConverter.convert((Object) 3, 8)));
        binder.addConstant("SVG_FECOMPOSITE_OPERATOR_ATOP", createConstant(ValueConverter.convert((Object) 4, 8)));
        binder.addConstant("SVG_FECOMPOSITE_OPERATOR_XOR", createConstant(ValueConverter.convert((Object) 5, 8)));
        binder.addConstant("SVG_FECOMPOSITE_OPERATOR_ARITHMETIC", createConstant(ValueConverter.convert((Object) 6, 8)));
        // Every property in this method uses its own Func1 instance, with the same second argument
        // 1 and trailing null.
        binder.addIndexedProperty("in1", 1, new Func1() {
            public PropertyValue getValue(SvgFeArithmetic htmlElement) {
                return getIn1(htmlElement);
            }

            // apply is the untyped entry the binder calls; the cast means an object that is not an
            // SvgFeArithmetic throws ClassCastException before getIn1 runs.
            @Override
            public Object apply(Object o) {
                return getValue((SvgFeArithmetic) o);
            }
        }, null);
        binder.addIndexedProperty("in2", 1, new Func1() {
            public PropertyValue getValue(SvgFeArithmetic htmlElement) {
                return getIn2(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((SvgFeArithmetic) o);
            }
        }, null);
        // The operator property is served by getOperator, which reads the element's getMode value.
        binder.addIndexedProperty("operator", 1, new Func1() {
            public PropertyValue getValue(SvgFeArithmetic htmlElement) {
                return getOperator(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((SvgFeArithmetic) o);
            }
        }, null);
        // k1 through k4 repeat the same pattern, each delegating to the matching getK getter.
        binder.addIndexedProperty("k1", 1, new Func1() {
            public PropertyValue getValue(SvgFeArithmetic htmlElement) {
                return getK1(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((SvgFeArithmetic) o);
            }
        }, null);
        binder.addIndexedProperty("k2", 1, new Func1() {
            public PropertyValue getValue(SvgFeArithmetic htmlElement) {
                return getK2(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((SvgFeArithmetic) o);
            }
        }, null);
        binder.addIndexedProperty("k3", 1, new Func1() {
            public PropertyValue getValue(SvgFeArithmetic htmlElement) {
                return getK3(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((SvgFeArithmetic) o);
            }
        }, null);
        binder.addIndexedProperty("k4", 1, new Func1() {
            public PropertyValue getValue(SvgFeArithmetic htmlElement) {
                return getK4(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((SvgFeArithmetic) o);
            }
        }, null);
    }

    /**
     * Reads the element's getIn value. The conditional returns null instead of wrapping when
     * castAs yields null, so wrap is only reached with a non-null EventDispatcher.
     */
    private PropertyValue getIn1(SvgFeArithmetic htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getIn(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getIn2(SvgFeArithmetic htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getIn2(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    /**
     * Same shape as getIn1, but the value is taken from getMode; the result is the wrapper's
     * PropertyValue, or null.
     */
    private PropertyValue getOperator(SvgFeArithmetic htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getMode(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    /**
     * getK1 through getK4 differ only in which element getter they call; each read calls
     * ElementWrapper.wrap with the context current at that moment.
     */
    private PropertyValue getK1(SvgFeArithmetic htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getK1(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getK2(SvgFeArithmetic htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getK2(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getK3(SvgFeArithmetic htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getK3(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getK4(SvgFeArithmetic htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getK4(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }
}
