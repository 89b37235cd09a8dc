/*
 * Binds SvgImageElement2 objects under the name SVGImageElement, with SVGGraphicsElement as its
 * base name, registering getters for position, size, preserveAspectRatio and href. MemberBinder
 * keeps one Func1 per property. When the binder calls apply, the object is cast to
 * SvgImageElement2 and handed to the private getter of the same name. Each getter reads the
 * element's value and tries ValueConverter.as to EventDispatcher, then returns either the value of
 * an ElementWrapper built with getContext() or null. The class declares no fields, so the only
 * state the getters use comes through the inherited getContext().
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgImageElement2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgImageElementBinding extends ElementBinding<SvgImageElement2> {
    public SvgImageElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getElementName() {
        return "SVGImageElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGGraphicsElement";
    }

    @Override
    protected void defineMembers(MemberBinder memberBinder) {
        // The x, y, width and height properties repeat the registration used in the
        // SVGForeignObjectElement binding, but here their getters read from SvgImageElement2.
        memberBinder.addIndexedProperty("x", 1, new Func1() {
            public PropertyValue invoke(SvgImageElement2 imageElement) {
                return SvgImageElementBinding.this.getX(imageElement);
            }

            @Override
            public Object apply(Object element) {
                // This cast ties each registered Func1 to SvgImageElement2, and passing another
                // element type raises ClassCastException here.
                return invoke((SvgImageElement2) element);
            }
        }, null);
        memberBinder.addIndexedProperty("y", 1, new Func1() {
            public PropertyValue invoke(SvgImageElement2 imageElement) {
                return SvgImageElementBinding.this.getY(imageElement);
            }

            @Override
            public Object apply(Object element) {
                return invoke((SvgImageElement2) element);
            }
        }, null);
        memberBinder.addIndexedProperty("width", 1, new Func1() {
            public PropertyValue invoke(SvgImageElement2 imageElement) {
                return SvgImageElementBinding.this.getWidth(imageElement);
            }

            @Override
            public Object apply(Object element) {
                return invoke((SvgImageElement2) element);
            }
        }, null);
        memberBinder.addIndexedProperty("height", 1, new Func1() {
            public PropertyValue invoke(SvgImageElement2 imageElement) {
                return SvgImageElementBinding.this.getHeight(imageElement);
            }

            @Override
            public Object apply(Object element) {
                return invoke((SvgImageElement2) element);
            }
        }, null);
        // preserveAspectRatio and href are the two properties beyond position and size, and they
        // are registered the same way, with 1 and a trailing null.
        memberBinder.addIndexedProperty("preserveAspectRatio", 1, new Func1() {
            public PropertyValue invoke(SvgImageElement2 imageElement) {
                return SvgImageElementBinding.this.getPreserveAspectRatio(imageElement);
            }

            @Override
            public Object apply(Object element) {
                return invoke((SvgImageElement2) element);
            }
        }, null);
        memberBinder.addIndexedProperty("href", 1, new Func1() {
            public PropertyValue invoke(SvgImageElement2 imageElement) {
                return SvgImageElementBinding.this.getHref(imageElement);
            }

            @Override
            public Object apply(Object element) {
                return invoke((SvgImageElement2) element);
            }
        }, null);
    }

    private PropertyValue getX(SvgImageElement2 imageElement) {
        // Every getter below follows this sequence: read from the element, convert with
        // ValueConverter.as, and only for a non-null EventDispatcher call ElementWrapper.wrap with
        // getContext() and return its value.
        EventDispatcher as = ValueConverter.as(imageElement.getX(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }

    private PropertyValue getY(SvgImageElement2 imageElement) {
        EventDispatcher as = ValueConverter.as(imageElement.getY(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }

    private PropertyValue getWidth(SvgImageElement2 imageElement) {
        EventDispatcher as = ValueConverter.as(imageElement.getWidth(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }

    private PropertyValue getHeight(SvgImageElement2 imageElement) {
        EventDispatcher as = ValueConverter.as(imageElement.getHeight(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }

    private PropertyValue getPreserveAspectRatio(SvgImageElement2 imageElement) {
        // A null result from ValueConverter.as is passed back to the binder as null, so callers of
        // this property see null.
        EventDispatcher as = ValueConverter.as(imageElement.getPreserveAspectRatio(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }

    private PropertyValue getHref(SvgImageElement2 imageElement) {
        // href is read the same way as in the gradient binding, and ElementWrapper.wrap is called
        // again on each read because it sits inside the getter.
        EventDispatcher as = ValueConverter.as(imageElement.getHref(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }
}
