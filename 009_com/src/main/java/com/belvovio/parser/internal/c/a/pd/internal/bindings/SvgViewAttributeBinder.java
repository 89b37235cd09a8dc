/*
 * Binds SvgViewElement objects for property access as SVGViewElement, based on SVGElement. Three
 * properties, viewTarget, viewBox and preserveAspectRatio, are getter-only and share one shape:
 * the member is passed through ValueConverter.as to EventDispatcher and, when that is non-null,
 * wrapped with the binder's context by ElementWrapper. The fourth, zoomAndPan, is readable and
 * writable. Its getter boxes the result of getCurrentView, and its setter coerces the incoming
 * value to int before calling setCurrentView.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgViewElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgViewAttributeBinder extends ElementBinding<SvgViewElement> {
    // <Protected_Methods>

    public SvgViewAttributeBinder(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTagName() {
        return "SVGViewElement";
    }

    @Override
    public String getBaseName() {
        return "SVGElement";
    }

    @Override
    protected void defineProperties(MemberBinder accessor) {
        // Like viewBox and preserveAspectRatio below, this entry is registered with 1 and no
        // setter; only zoomAndPan passes 3 with an Action2.
        accessor.addIndexedProperty("viewTarget", 1, new Func1() {
            public PropertyValue apply(SvgViewElement thisObject) {
                return SvgViewAttributeBinder.this.getViewTarget(thisObject);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgViewElement) o);
            }
        }, null);
        accessor.addIndexedProperty("viewBox", 1, new Func1() {
            public PropertyValue apply(SvgViewElement thisObject) {
                return SvgViewAttributeBinder.this.getViewBox(thisObject);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgViewElement) o);
            }
        }, null);
        accessor.addIndexedProperty("preserveAspectRatio", 1, new Func1() {
            public PropertyValue apply(SvgViewElement thisObject) {
                return SvgViewAttributeBinder.this.getPreserveAspectRatio(thisObject);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgViewElement) o);
            }
        }, null);
        // This is the only writable entry here. It is paired with an Action2 that casts the target
        // and the value before calling setZoomAndPan.
        accessor.addIndexedProperty("zoomAndPan", 3, new Func1() {
            public PropertyValue apply(SvgViewElement thisObject) {
                return SvgViewAttributeBinder.this.getZoomAndPan(thisObject);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgViewElement) o);
            }
        }, new Action2() {
            public void accept(SvgViewElement thisObject, PropertyValue value) {
                SvgViewAttributeBinder.this.setZoomAndPan(thisObject, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                // A value that is not a PropertyValue fails at this cast with ClassCastException
                // before any conversion runs.
                accept((SvgViewElement) o, (PropertyValue) o1);
            }
        });
    }

    // </Protected_Methods>

    // <Private_Methods>

    private PropertyValue getViewTarget(SvgViewElement thisObject) {
        // A non-null result is wrapped with getContext() and converted by asPropertyValue; a null
        // result from as makes the getter return null.
        EventDispatcher elementObj = ValueConverter.as(thisObject.getViewTarget(), EventDispatcher.class);
        if (elementObj != null) {
            return ElementWrapper.wrap(elementObj, getContext()).asPropertyValue();
        } else {
            return null;
        }
    }

    private PropertyValue getViewBox(SvgViewElement thisObject) {
        // This uses the same wrap-or-null logic as getViewTarget, applied to the object from
        // getViewBox.
        EventDispatcher elementObj = ValueConverter.as(thisObject.getViewBox(), EventDispatcher.class);
        if (elementObj != null) {
            return ElementWrapper.wrap(elementObj, getContext()).asPropertyValue();
        } else {
            return null;
        }
    }

    private PropertyValue getPreserveAspectRatio(SvgViewElement thisObject) {
        // This is the same pattern again; the three object getters differ only in which member
        // they read.
        EventDispatcher elementObj = ValueConverter.as(thisObject.getPreserveAspectRatio(), EventDispatcher.class);
        if (elementObj != null) {
            return ElementWrapper.wrap(elementObj, getContext()).asPropertyValue();
        } else {
            return null;
        }
    }

    private PropertyValue getZoomAndPan(SvgViewElement thisObject) {
        // The result of getCurrentView is boxed and handed to toPropertyValue, the same path the
        // numeric getters of SvgRectAttributeBinder use.
        return toPropertyValue(ValueConverter.box(thisObject.getCurrentView()));
    }

    private void setZoomAndPan(SvgViewElement thisObject, PropertyValue value) {
        // Convert.changeType coerces the payload to int, unbox yields a boxed int, and intValue
        // gives the primitive. A null value throws on getValue before any conversion.
        thisObject.setCurrentView(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    // </Private_Methods>
}
