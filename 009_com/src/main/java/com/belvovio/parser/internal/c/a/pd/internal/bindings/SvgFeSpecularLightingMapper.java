/*
 * Exposes six read-only properties of a specular lighting filter element to script code under the
 * interface name SVGFESpecularLightingElement, with SVGElement as its parent name.
 * registerProperties gives the binder one Func1 per property. When the binder calls apply on an
 * element, the call is forwarded to a private getter of this mapper. Each getter reads one member
 * of the element and asks ValueConverter to view it as an EventDispatcher. A non-null result is
 * wrapped with ElementWrapper under the inherited context, and a null result makes the property
 * read as null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeSpecularLighting;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgFeSpecularLightingMapper extends ElementBinding<FeSpecularLighting> {
    /**
     * The mapper keeps no fields of its own; the document is handed to ElementBinding, and the
     * context later used for wrapping comes from there through getContext().
     */
    public SvgFeSpecularLightingMapper(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTagName() {
        return "SVGFESpecularLightingElement";
    }

    @Override
    public String getParentTagName() {
        return "SVGElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Null is passed as the setter argument for all six properties, so none of them gets an
        // Action2; compare colorProfile in the ICC color mapper, which supplies one.
        binder.addAccessorProperty("in1", 1, new Func1() {
            // The call must be qualified with SvgFeSpecularLightingMapper.this, because an
            // unqualified getIn1(e) inside this anonymous class would bind to this same helper and
            // recurse until the stack overflows.
            public PropertyValue getIn1(FeSpecularLighting e) {
                return SvgFeSpecularLightingMapper.this.getIn1(e);
            }

            @Override
            public Object apply(Object arg) {
                // The binder passes the target as Object, so a value that is not a
                // FeSpecularLighting fails here with ClassCastException before any getter runs.
                return getIn1((FeSpecularLighting) arg);
            }
        }, null);

        binder.addAccessorProperty("surfaceScale", 1, new Func1() {
            public PropertyValue getSurfaceScale(FeSpecularLighting e) {
                return SvgFeSpecularLightingMapper.this.getSurfaceScale(e);
            }

            @Override
            public Object apply(Object arg) {
                return getSurfaceScale((FeSpecularLighting) arg);
            }
        }, null);

        binder.addAccessorProperty("specularConstant", 1, new Func1() {
            public PropertyValue getSpecularConstant(FeSpecularLighting e) {
                return SvgFeSpecularLightingMapper.this.getSpecularConstant(e);
            }

            @Override
            public Object apply(Object arg) {
                return getSpecularConstant((FeSpecularLighting) arg);
            }
        }, null);

        binder.addAccessorProperty("specularExponent", 1, new Func1() {
            public PropertyValue getSpecularExponent(FeSpecularLighting e) {
                return SvgFeSpecularLightingMapper.this.getSpecularExponent(e);
            }

            @Override
            public Object apply(Object arg) {
                return getSpecularExponent((FeSpecularLighting) arg);
            }
        }, null);

        binder.addAccessorProperty("kernelUnitLengthX", 1, new Func1() {
            public PropertyValue getKernelUnitLengthX(FeSpecularLighting e) {
                return SvgFeSpecularLightingMapper.this.getKernelUnitLengthX(e);
            }

            @Override
            public Object apply(Object arg) {
                return getKernelUnitLengthX((FeSpecularLighting) arg);
            }
        }, null);

        binder.addAccessorProperty("kernelUnitLengthY", 1, new Func1() {
            public PropertyValue getKernelUnitLengthY(FeSpecularLighting e) {
                return SvgFeSpecularLightingMapper.this.getKernelUnitLengthY(e);
            }

            @Override
            public Object apply(Object arg) {
                return getKernelUnitLengthY((FeSpecularLighting) arg);
            }
        }, null);
    }

    /**
     * The script name is in1, but the value comes from the element's getIn member.
     */
    private PropertyValue getIn1(FeSpecularLighting e) {
        // Null from asType is the only signal checked below; for any value the converter does not
        // turn into a non-null EventDispatcher, the getter returns null instead of throwing.
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getIn(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            // The property returns the wrapper's PropertyValue, not the element member itself, and
            // the wrapper is built with the context held by the base class.
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        } else {
            return null;
        }
    }

    private PropertyValue getSurfaceScale(FeSpecularLighting e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getSurfaceScale(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        } else {
            return null;
        }
    }

    private PropertyValue getSpecularConstant(FeSpecularLighting e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getSpecularConstant(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        } else {
            return null;
        }
    }

    private PropertyValue getSpecularExponent(FeSpecularLighting e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getSpecularExponent(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        } else {
            return null;
        }
    }

    /**
     * kernelUnitLengthX and kernelUnitLengthY are two separate script properties, each read from
     * its own member of the element, and each follows the same convert, check and wrap steps as
     * the getters above.
     */
    private PropertyValue getKernelUnitLengthX(FeSpecularLighting e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getKernelUnitLengthX(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        }

        return null;
    }

    private PropertyValue getKernelUnitLengthY(FeSpecularLighting e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getKernelUnitLengthY(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher iSubVal = (EventDispatcher) converted;
            return ElementWrapper.wrap(iSubVal, getContext()).toPropertyValue();
        }

        return null;
    }
}
