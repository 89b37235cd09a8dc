/*
 * Binds an SVG script element to a scripting layer under the name SVGScriptElement, with
 * SVGElement as its base. defineProperties registers type and crossOrigin with both a Func1 getter
 * and an Action2 setter, and href with a getter only. String properties are read through the
 * inherited fromString and written by converting the incoming PropertyValue to String with
 * Convert.changeType. href is instead cast to EventDispatcher and wrapped with the binding's
 * context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.ScriptElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgScriptElementPeer extends ElementBinding<ScriptElement> {

    public SvgScriptElementPeer(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTagName() {
        return "SVGScriptElement";
    }

    @Override
    public String getBaseTagName() {
        return "SVGElement";
    }

    @Override
    protected void defineProperties(MemberBinder memberBinder) {
        // The getter and setter for one name are registered together, and each anonymous wrapper
        // forwards to this peer through the qualified this, since an unqualified call would hit
        // the wrapper's own method of the same name.
        memberBinder.addIndexedProperty("type", 3, new Func1() {
            public PropertyValue getType(ScriptElement element) {
                return SvgScriptElementPeer.this.getType(element);
            }
            @Override
            public Object apply(Object element) {
                return getType((ScriptElement)element);
            }
        }, new Action2() {
            public void setType(ScriptElement element, PropertyValue value) {
                SvgScriptElementPeer.this.setType(element, value);
            }
            @Override
            public void accept(Object element, Object value) {
                // Both arguments arrive as Object and are cast, so a value that is not a
                // PropertyValue throws ClassCastException here.
                setType((ScriptElement)element, (PropertyValue)value);
            }
        });
        memberBinder.addIndexedProperty("crossOrigin", 3, new Func1() {
            public PropertyValue getCrossOrigin(ScriptElement element) {
                return SvgScriptElementPeer.this.getCrossOrigin(element);
            }
            @Override
            public Object apply(Object element) {
                return getCrossOrigin((ScriptElement)element);
            }
        }, new Action2() {
            public void setCrossOrigin(ScriptElement element, PropertyValue value) {
                SvgScriptElementPeer.this.setCrossOrigin(element, value);
            }
            @Override
            public void accept(Object element, Object value) {
                setCrossOrigin((ScriptElement)element, (PropertyValue)value);
            }
        });
        // href is read-only: no setter is registered
        memberBinder.addIndexedProperty("href", 1, new Func1() {
            public PropertyValue getHref(ScriptElement element) {
                return SvgScriptElementPeer.this.getHref(element);
            }
            @Override
            public Object apply(Object element) {
                return getHref((ScriptElement)element);
            }
        }, null);
    }

    private PropertyValue getType(ScriptElement element) {
        return fromString(element.getType());
    }

    /**
     * value must be non-null because getValue is called on it, and its content is converted to
     * String before it reaches the element.
     */
    private void setType(ScriptElement element,
                         PropertyValue value) {
        element.setType((String)Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getCrossOrigin(ScriptElement element) {
        return fromString(element.getCrossOrigin());
    }

    private void setCrossOrigin(ScriptElement element,
                                PropertyValue value) {
        // This uses the same conversion as setType, and the result of changeType is cast to
        // String, so the converter must give a String or null.
        element.setCrossOrigin((String)Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * If safeCast gives null, the property reads as null; otherwise the value is wrapped with this
     * binding's context and turned into a PropertyValue.
     */
    private PropertyValue getHref(ScriptElement element) {
        EventDispatcher href = ValueConverter.safeCast(element.getHref(), EventDispatcher.class);
        return href != null ? ElementWrapper.wrap(href, getContext()).toPropertyValue() : null;
    }
}
