/*
 * Exposes the body element's six legacy presentation attributes (aLink, background, bgColor, link,
 * text, vLink) to script under the interface name HTMLBodyElement, with HTMLElement as its base
 * interface. registerProperties gives the binder one getter delegate and one setter delegate per
 * property. Each anonymous delegate only forwards to a private helper further down. On read, the
 * helpers wrap the element's string with the inherited toPropertyValue; on write, they unwrap the
 * PropertyValue, convert it to String through Convert.changeType and cast the result. The only
 * state is the document handed to the base class in the constructor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlBodyElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Typed on HtmlBodyElement, so every delegate and helper below receives that element type without
 * casting.
 */
public class HtmlBodyElementBinding extends ElementBinding<HtmlBodyElement> {
    public HtmlBodyElementBinding(HtmlDocument document) {
        super(document);
    }

    /**
     * The binder-facing name and the base name together place this binding under HTMLElement;
     * changing either string changes the name scripts see.
     */
    @Override
    public String getInterfaceName() {
        return "HTMLBodyElement";
    }

    @Override
    public String getBaseInterfaceName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Every registration passes the same numeric argument 3 along with a getter and a setter.
        // The delegates hold no logic, so conversion changes belong in the helpers, not here.
        binder.addIndexedProperty("aLink", 3, new Func1<HtmlBodyElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlBodyElement element) {
                return getALink(element);
            }
        }, new Action2<HtmlBodyElement, PropertyValue>() {
            @Override
            public void accept(HtmlBodyElement element, PropertyValue value) {
                setALink(element, value);
            }
        });
        // Registration order follows the property names alphabetically, the same pattern as each
        // entry before and after it.
        binder.addIndexedProperty("background", 3, new Func1<HtmlBodyElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlBodyElement element) {
                return getBackground(element);
            }
        }, new Action2<HtmlBodyElement, PropertyValue>() {
            @Override
            public void accept(HtmlBodyElement element, PropertyValue value) {
                setBackground(element, value);
            }
        });
        binder.addIndexedProperty("bgColor", 3, new Func1<HtmlBodyElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlBodyElement element) {
                return getBgColor(element);
            }
        }, new Action2<HtmlBodyElement, PropertyValue>() {
            @Override
            public void accept(HtmlBodyElement element, PropertyValue value) {
                setBgColor(element, value);
            }
        });
        binder.addIndexedProperty("link", 3, new Func1<HtmlBodyElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlBodyElement element) {
                return getLink(element);
            }
        }, new Action2<HtmlBodyElement, PropertyValue>() {
            @Override
            public void accept(HtmlBodyElement element, PropertyValue value) {
                setLink(element, value);
            }
        });
        binder.addIndexedProperty("text", 3, new Func1<HtmlBodyElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlBodyElement element) {
                return getText(element);
            }
        }, new Action2<HtmlBodyElement, PropertyValue>() {
            @Override
            public void accept(HtmlBodyElement element, PropertyValue value) {
                setText(element, value);
            }
        });
        binder.addIndexedProperty("vLink", 3, new Func1<HtmlBodyElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlBodyElement element) {
                return getVLink(element);
            }
        }, new Action2<HtmlBodyElement, PropertyValue>() {
            @Override
            public void accept(HtmlBodyElement element, PropertyValue value) {
                setVLink(element, value);
            }
        });
    }

    /**
     * Read path: the attribute string is taken from the element unchanged and wrapped by the
     * inherited toPropertyValue; no conversion runs when reading.
     */
    private PropertyValue getALink(HtmlBodyElement element) {
        return toPropertyValue(element.getALink());
    }

    /**
     * Write path: value.getValue() yields the raw script value, changeType converts it to the
     * String type descriptor from ValueConverter.toType, and the cast narrows the Object result.
     */
    private void setALink(HtmlBodyElement element, PropertyValue value) {
        element.setALink((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getBackground(HtmlBodyElement element) {
        return toPropertyValue(element.getBackground());
    }

    private void setBackground(HtmlBodyElement element, PropertyValue value) {
        element.setBackground((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    /**
     * bgColor is read and written as a plain string like the others; nothing here parses or checks
     * it as a color.
     */
    private PropertyValue getBgColor(HtmlBodyElement element) {
        return toPropertyValue(element.getBgColor());
    }

    private void setBgColor(HtmlBodyElement element, PropertyValue value) {
        element.setBgColor((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getLink(HtmlBodyElement element) {
        return toPropertyValue(element.getLink());
    }

    private void setLink(HtmlBodyElement element, PropertyValue value) {
        element.setLink((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getText(HtmlBodyElement element) {
        return toPropertyValue(element.getText());
    }

    /**
     * Same conversion as the other setters; text is stored as whatever String changeType returns.
     */
    private void setText(HtmlBodyElement element, PropertyValue value) {
        element.setText((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getVLink(HtmlBodyElement element) {
        return toPropertyValue(element.getVLink());
    }

    /**
     * Nothing in these setters catches exceptions, so a failure in changeType or the cast reaches
     * whoever invoked the setter delegate.
     */
    private void setVLink(HtmlBodyElement element, PropertyValue value) {
        element.setVLink((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }
}
