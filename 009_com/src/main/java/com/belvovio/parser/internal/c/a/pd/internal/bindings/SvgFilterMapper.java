/*
 * Exposes seven read-only properties of an SVG filter element to script code as SVGFilterElement,
 * a child of SVGElement. These are the two unit settings, the region x, y, width and height, and
 * href. registerProperties registers one Func1 adapter per property with a null setter. Each
 * adapter casts the incoming Object to SvgFilterElement2 and calls the matching private getter.
 * Every getter reads one member, converts it with ValueConverter to an EventDispatcher, and
 * returns it wrapped by ElementWrapper in the inherited context, or null when the conversion
 * yields null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgFilterElement2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgFilterMapper extends ElementBinding<SvgFilterElement2> {
    public SvgFilterMapper(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTagName() {
        return "SVGFilterElement";
    }

    @Override
    public String getParentTagName() {
        return "SVGElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Only getters are registered here, so no property of this binding has an Action2 to
        // accept assigned values.
        binder.addAccessorProperty("filterUnits", 1, new Func1() {
            // The outer-class qualifier is required: inside the anonymous class an unqualified
            // getFilterUnits(e) would call this helper itself and recurse without end.
            public PropertyValue getFilterUnits(SvgFilterElement2 e) {
                return SvgFilterMapper.this.getFilterUnits(e);
            }

            @Override
            public Object apply(Object arg) {
                // The binder hands the target over as Object; anything other than an
                // SvgFilterElement2 fails this cast with ClassCastException.
                return getFilterUnits((SvgFilterElement2) arg);
            }
        }, null);

        binder.addAccessorProperty("primitiveUnits", 1, new Func1() {
            public PropertyValue getPrimitiveUnits(SvgFilterElement2 e) {
                return SvgFilterMapper.this.getPrimitiveUnits(e);
            }

            @Override
            public Object apply(Object arg) {
                return getPrimitiveUnits((SvgFilterElement2) arg);
            }
        }, null);

        // x, y, width and height are four independent properties, each backed by its own member of
        // the element and its own getter, so changing one leaves the others untouched.
        binder.addAccessorProperty("x", 1, new Func1() {
            public PropertyValue getX(SvgFilterElement2 e) {
                return SvgFilterMapper.this.getX(e);
            }

            @Override
            public Object apply(Object arg) {
                return getX((SvgFilterElement2) arg);
            }
        }, null);

        binder.addAccessorProperty("y", 1, new Func1() {
            public PropertyValue getY(SvgFilterElement2 e) {
                return SvgFilterMapper.this.getY(e);
            }

            @Override
            public Object apply(Object arg) {
                return getY((SvgFilterElement2) arg);
            }
        }, null);

        binder.addAccessorProperty("width", 1, new Func1() {
            public PropertyValue getWidth(SvgFilterElement2 e) {
                return SvgFilterMapper.this.getWidth(e);
            }

            @Override
            public Object apply(Object arg) {
                return getWidth((SvgFilterElement2) arg);
            }
        }, null);

        binder.addAccessorProperty("height", 1, new Func1() {
            public PropertyValue getHeight(SvgFilterElement2 e) {
                return SvgFilterMapper.this.getHeight(e);
            }

            @Override
            public Object apply(Object arg) {
                return getHeight((SvgFilterElement2) arg);
            }
        }, null);

        // href is registered last but is handled exactly like the geometric properties: it is read
        // through getHref and wrapped only when it converts to an EventDispatcher.
        binder.addAccessorProperty("href", 1, new Func1() {
            public PropertyValue getHref(SvgFilterElement2 e) {
                return SvgFilterMapper.this.getHref(e);
            }

            @Override
            public Object apply(Object arg) {
                return getHref((SvgFilterElement2) arg);
            }
        }, null);
    }

    /**
     * The result is the wrapped value's PropertyValue. If asType returns null, the method returns
     * null rather than a wrapper around nothing, so callers must accept a null PropertyValue.
     */
    private PropertyValue getFilterUnits(SvgFilterElement2 e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getFilterUnits(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            // Wrapping goes through getContext() from ElementBinding, so the wrapper is tied to
            // the context the base class holds.
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        }

        return null;
    }

    private PropertyValue getPrimitiveUnits(SvgFilterElement2 e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getPrimitiveUnits(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        }

        return null;
    }

    private PropertyValue getX(SvgFilterElement2 e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getX(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        }

        return null;
    }

    private PropertyValue getY(SvgFilterElement2 e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getY(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        }

        return null;
    }

    private PropertyValue getWidth(SvgFilterElement2 e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getWidth(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        }

        return null;
    }

    private PropertyValue getHeight(SvgFilterElement2 e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getHeight(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        }

        return null;
    }

    /**
     * Same steps as the other getters; the last return null is also reached when getHref itself
     * yields a value the converter maps to null.
     */
    private PropertyValue getHref(SvgFilterElement2 e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getHref(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        }

        return null;
    }
}
