/*
 * Binds the attributes of a FrameElement to script-visible properties under the HTMLFrameElement
 * interface, which inherits from HTMLElement. registerAttributes hands the binder a getter and
 * setter pair for each string attribute and for the boolean noResize, plus a getter alone for
 * contentDocument. Getters read the element and wrap the value with toValue. Setters convert the
 * incoming PropertyValue payload with Convert.changeType to the element's Java type before calling
 * the element's setter. contentDocument returns another object rather than a plain value: it wraps
 * the frame's document in an ElementWrapper tied to this binding's context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.FrameElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class FrameElementMapping extends ElementBinding<FrameElement> {
    public FrameElementMapping(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTagName() {
        return "HTMLFrameElement";
    }

    @Override
    public String getParentTagName() {
        return "HTMLElement";
    }

    @Override
    protected void registerAttributes(MemberBinder memberBinder) {
        // Eight of the nine properties use flag value 3 with both callbacks. The callbacks cast
        // their untyped arguments, so the binder must pass FrameElement instances and
        // PropertyValue values or a ClassCastException results.
        memberBinder.addIndexedProperty("frameBorder", 3, new Func1() {
            @Override
            public Object invoke(Object element) {
                return readFrameBorder((FrameElement) element);
            }
        }, new Action2() {
            @Override
            public void invoke(Object element, Object value) {
                writeFrameBorder((FrameElement) element, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("longDesc", 3, new Func1() {
            @Override
            public Object invoke(Object element) {
                return readLongDesc((FrameElement) element);
            }
        }, new Action2() {
            @Override
            public void invoke(Object element, Object value) {
                writeLongDesc((FrameElement) element, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("marginHeight", 3, new Func1() {
            @Override
            public Object invoke(Object element) {
                return readMarginHeight((FrameElement) element);
            }
        }, new Action2() {
            @Override
            public void invoke(Object element, Object value) {
                writeMarginHeight((FrameElement) element, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("marginWidth", 3, new Func1() {
            @Override
            public Object invoke(Object element) {
                return readMarginWidth((FrameElement) element);
            }
        }, new Action2() {
            @Override
            public void invoke(Object element, Object value) {
                writeMarginWidth((FrameElement) element, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("name", 3, new Func1() {
            @Override
            public Object invoke(Object element) {
                return readName((FrameElement) element);
            }
        }, new Action2() {
            @Override
            public void invoke(Object element, Object value) {
                writeName((FrameElement) element, (PropertyValue) value);
            }
        });
        // noResize is the only boolean attribute in this binding, so its getter boxes the
        // primitive and its setter converts through Boolean.TYPE instead of String.
        memberBinder.addIndexedProperty("noResize", 3, new Func1() {
            @Override
            public Object invoke(Object element) {
                return readNoResize((FrameElement) element);
            }
        }, new Action2() {
            @Override
            public void invoke(Object element, Object value) {
                writeNoResize((FrameElement) element, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("scrolling", 3, new Func1() {
            @Override
            public Object invoke(Object element) {
                return readScrolling((FrameElement) element);
            }
        }, new Action2() {
            @Override
            public void invoke(Object element, Object value) {
                writeScrolling((FrameElement) element, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("src", 3, new Func1() {
            @Override
            public Object invoke(Object element) {
                return readSrc((FrameElement) element);
            }
        }, new Action2() {
            @Override
            public void invoke(Object element, Object value) {
                writeSrc((FrameElement) element, (PropertyValue) value);
            }
        });
        // contentDocument differs from the rest: it uses flag value 1 and passes null in place of
        // the setter, so this binding supplies no write path for it.
        memberBinder.addIndexedProperty("contentDocument", 1, new Func1() {
            @Override
            public Object invoke(Object element) {
                return readContentDocument((FrameElement) element);
            }
        }, (Action2) null);
    }

    private PropertyValue readFrameBorder(FrameElement frameElement) {
        return toValue(frameElement.getFrameBorder());
    }

    private void writeFrameBorder(FrameElement frameElement, PropertyValue propertyValue) {
        // Like every string setter below, the payload goes through Convert.changeType toward
        // String and is then cast. The cast only succeeds when that conversion yields a String.
        frameElement.setFrameBorder((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readLongDesc(FrameElement frameElement) {
        return toValue(frameElement.getLongDesc());
    }

    private void writeLongDesc(FrameElement frameElement, PropertyValue propertyValue) {
        frameElement.setLongDesc((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readMarginHeight(FrameElement frameElement) {
        return toValue(frameElement.getMarginHeight());
    }

    private void writeMarginHeight(FrameElement frameElement, PropertyValue propertyValue) {
        // marginHeight and marginWidth are held as strings on the element, not numbers. A numeric
        // payload such as 10 is therefore stored after conversion toward String rather than as an
        // int.
        frameElement.setMarginHeight((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readMarginWidth(FrameElement frameElement) {
        return toValue(frameElement.getMarginWidth());
    }

    private void writeMarginWidth(FrameElement frameElement, PropertyValue propertyValue) {
        frameElement.setMarginWidth((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readName(FrameElement frameElement) {
        return toValue(frameElement.getName());
    }

    private void writeName(FrameElement frameElement, PropertyValue propertyValue) {
        frameElement.setName((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readNoResize(FrameElement frameElement) {
        // The primitive boolean is boxed before toValue wraps it, the same way the font binding
        // boxes its int size.
        return toValue(ValueConverter.box(frameElement.getNoResize()));
    }

    private void writeNoResize(FrameElement frameElement, PropertyValue propertyValue) {
        // Conversion targets the primitive boolean type, and the result is unboxed and read with
        // booleanValue. For example, a payload that converts to true sets noResize to true.
        frameElement.setNoResize(ValueConverter.unbox(Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private PropertyValue readScrolling(FrameElement frameElement) {
        return toValue(frameElement.getScrolling());
    }

    private void writeScrolling(FrameElement frameElement, PropertyValue propertyValue) {
        frameElement.setScrolling((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readSrc(FrameElement frameElement) {
        return toValue(frameElement.getSrc());
    }

    private void writeSrc(FrameElement frameElement, PropertyValue propertyValue) {
        frameElement.setSrc((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readContentDocument(FrameElement frameElement) {
        // When tryCast gives null, the getter returns null rather than building a wrapper, so a
        // frame without a document of this type reads as null.
        EventDispatcher contentDocument = ValueConverter.tryCast(frameElement.getContentDocument(), EventDispatcher.class);
        // A non-null document is wrapped with this binding's getContext(). The wrapper's own
        // PropertyValue is returned directly instead of going through toValue like the other
        // getters.
        return contentDocument != null ? ElementWrapper.wrap(contentDocument, getContext()).getPropertyValue() : null;
    }
}
