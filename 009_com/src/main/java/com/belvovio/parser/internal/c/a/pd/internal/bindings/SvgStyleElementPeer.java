/*
 * Binds an SVG style element to a scripting layer under the name SVGStyleElement, with SVGElement
 * as its base, and gives it three read-write string properties: type, media and title.
 * defineProperties registers a Func1 getter and an Action2 setter for each one, and both cast
 * their untyped arguments and forward to private methods of this peer. Getters pass the element's
 * string through the inherited fromString. Setters convert the incoming value to String with
 * Convert.changeType before storing it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgStyleElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class SvgStyleElementPeer extends ElementBinding<SvgStyleElement> {

    public SvgStyleElementPeer(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTagName() {
        return "SVGStyleElement";
    }

    @Override
    public String getBaseTagName() {
        return "SVGElement";
    }

    @Override
    protected void defineProperties(MemberBinder memberBinder) {
        // The qualified SvgStyleElementPeer.this inside each wrapper is needed because the wrapper
        // declares a method with the same name, so an unqualified call would recurse into itself.
        memberBinder.addIndexedProperty("type", 3, new Func1() {
            public PropertyValue getType(SvgStyleElement element) {
                return SvgStyleElementPeer.this.getType(element);
            }
            @Override
            public Object apply(Object element) {
                return getType((SvgStyleElement)element);
            }
        }, new Action2() {
            public void setType(SvgStyleElement element, PropertyValue value) {
                SvgStyleElementPeer.this.setType(element, value);
            }
            @Override
            public void accept(Object element, Object value) {
                // The argument casts run before forwarding, so an element of another type or a
                // value that is not a PropertyValue throws ClassCastException.
                setType((SvgStyleElement)element, (PropertyValue)value);
            }
        });
        memberBinder.addIndexedProperty("media", 3, new Func1() {
            public PropertyValue getMedia(SvgStyleElement element) {
                return SvgStyleElementPeer.this.getMedia(element);
            }
            @Override
            public Object apply(Object element) {
                return getMedia((SvgStyleElement)element);
            }
        }, new Action2() {
            public void setMedia(SvgStyleElement element, PropertyValue value) {
                SvgStyleElementPeer.this.setMedia(element, value);
            }
            @Override
            public void accept(Object element, Object value) {
                setMedia((SvgStyleElement)element, (PropertyValue)value);
            }
        });
        memberBinder.addIndexedProperty("title", 3, new Func1() {
            public PropertyValue getTitle(SvgStyleElement element) {
                return SvgStyleElementPeer.this.getTitle(element);
            }
            @Override
            public Object apply(Object element) {
                return getTitle((SvgStyleElement)element);
            }
        }, new Action2() {
            public void setTitle(SvgStyleElement element, PropertyValue value) {
                SvgStyleElementPeer.this.setTitle(element, value);
            }
            @Override
            public void accept(Object element, Object value) {
                setTitle((SvgStyleElement)element, (PropertyValue)value);
            }
        });
    }

    private PropertyValue getType(SvgStyleElement element) {
        return fromString(element.getType());
    }

    /**
     * All three setters use the same conversion: the raw value is converted to String and cast, so
     * the converter must return a String or null, and value itself must be non-null since getValue
     * is called on it.
     */
    private void setType(SvgStyleElement element,
                         PropertyValue value) {
        element.setType((String)Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * media is read back exactly as the element reports it and passed through fromString, with no
     * parsing here.
     */
    private PropertyValue getMedia(SvgStyleElement element) {
        return fromString(element.getMedia());
    }

    private void setMedia(SvgStyleElement element,
                          PropertyValue value) {
        element.setMedia((String)Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getTitle(SvgStyleElement element) {
        return fromString(element.getTitle());
    }

    /**
     * The title setter follows the same path, so a new string property needs a getter and setter
     * like these plus a registration in defineProperties.
     */
    private void setTitle(SvgStyleElement element,
                          PropertyValue value) {
        element.setTitle((String)Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }
}
