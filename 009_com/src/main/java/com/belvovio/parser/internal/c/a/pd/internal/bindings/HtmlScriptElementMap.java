/*
 * Lets script code read and write six properties of an HtmlScriptElement through a binding
 * registered as "HTMLScriptElement" with the base name "HTMLElement". registerProperties hands the
 * MemberBinder, for each property name, a getter object and a setter object. Each object's untyped
 * invoke casts its arguments and forwards to a typed apply or accept, which calls this class's
 * private get/set pair. Getters wrap the element's current value with the inherited
 * toPropertyValue. Setters pass the incoming value through Convert.changeType to a String, or to
 * boolean for defer, before calling the element's own setter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlScriptElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Binds one element type; the generic argument fixes the type that every registered getter and
 * setter casts to.
 */
public class HtmlScriptElementMap extends ElementBinding<HtmlScriptElement> {
    public HtmlScriptElementMap(HtmlDocument document) {
        // The document is only handed to ElementBinding; nothing in this class reads it again.
        super(document);
    }

    @Override
    public String getName() {
        // Exposed type name; getBaseName names the type it extends.
        return "HTMLScriptElement";
    }

    @Override
    public String getBaseName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Every property here is registered the same way: a name, the flag 3, one Func1 for reads
        // and one Action2 for writes. Adding a property means adding another call in this shape
        // plus a private get/set pair.
        binder.addAccessorProperty("text", 3, new Func1() {
            public PropertyValue apply(HtmlScriptElement htmlScriptElement) {
                return HtmlScriptElementMap.this.getText(htmlScriptElement);
            }

            @Override
            public Object invoke(Object obj) {
                // The binder passes an untyped object, so an argument that is not an
                // HtmlScriptElement fails here with a ClassCastException before any getter runs.
                return apply((HtmlScriptElement) obj);
            }
        },
                new Action2() {
                    public void accept(HtmlScriptElement htmlScriptElement, PropertyValue propertyValue) {
                        HtmlScriptElementMap.this.setText(htmlScriptElement, propertyValue);
                    }

                    @Override
                    public void invoke(Object obj, Object value) {
                        // Both arguments are cast. For example, a write of "x" to text arrives as
                        // invoke(element, value) and goes through accept and setText, which
                        // converts value.getValue() to a String and calls element.setText.
                        accept((HtmlScriptElement) obj, (PropertyValue) value);
                    }
                });
        binder.addAccessorProperty("event", 3, new Func1() {
            public PropertyValue apply(HtmlScriptElement htmlScriptElement) {
                return HtmlScriptElementMap.this.getEvent(htmlScriptElement);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((HtmlScriptElement) obj);
            }
        },
                new Action2() {
                    public void accept(HtmlScriptElement htmlScriptElement, PropertyValue propertyValue) {
                        HtmlScriptElementMap.this.setEvent(htmlScriptElement, propertyValue);
                    }

                    @Override
                    public void invoke(Object obj, Object value) {
                        accept((HtmlScriptElement) obj, (PropertyValue) value);
                    }
                });
        binder.addAccessorProperty("charset", 3, new Func1() {
            public PropertyValue apply(HtmlScriptElement htmlScriptElement) {
                return HtmlScriptElementMap.this.getCharset(htmlScriptElement);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((HtmlScriptElement) obj);
            }
        },
                new Action2() {
                    public void accept(HtmlScriptElement htmlScriptElement, PropertyValue propertyValue) {
                        HtmlScriptElementMap.this.setCharset(htmlScriptElement, propertyValue);
                    }

                    @Override
                    public void invoke(Object obj, Object value) {
                        accept((HtmlScriptElement) obj, (PropertyValue) value);
                    }
                });
        binder.addAccessorProperty("defer", 3, new Func1() {
            public PropertyValue apply(HtmlScriptElement htmlScriptElement) {
                return HtmlScriptElementMap.this.getDefer(htmlScriptElement);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((HtmlScriptElement) obj);
            }
        },
                new Action2() {
                    public void accept(HtmlScriptElement htmlScriptElement, PropertyValue propertyValue) {
                        HtmlScriptElementMap.this.setDefer(htmlScriptElement, propertyValue);
                    }

                    @Override
                    public void invoke(Object obj, Object value) {
                        accept((HtmlScriptElement) obj, (PropertyValue) value);
                    }
                });
        binder.addAccessorProperty("src", 3, new Func1() {
            public PropertyValue apply(HtmlScriptElement htmlScriptElement) {
                return HtmlScriptElementMap.this.getSrc(htmlScriptElement);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((HtmlScriptElement) obj);
            }
        },
                new Action2() {
                    public void accept(HtmlScriptElement htmlScriptElement, PropertyValue propertyValue) {
                        HtmlScriptElementMap.this.setSrc(htmlScriptElement, propertyValue);
                    }

                    @Override
                    public void invoke(Object obj, Object value) {
                        accept((HtmlScriptElement) obj, (PropertyValue) value);
                    }
                });
        binder.addAccessorProperty("type", 3, new Func1() {
            public PropertyValue apply(HtmlScriptElement htmlScriptElement) {
                return HtmlScriptElementMap.this.getType(htmlScriptElement);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((HtmlScriptElement) obj);
            }
        },
                new Action2() {
                    public void accept(HtmlScriptElement htmlScriptElement, PropertyValue propertyValue) {
                        HtmlScriptElementMap.this.setType(htmlScriptElement, propertyValue);
                    }

                    @Override
                    public void invoke(Object obj, Object value) {
                        accept((HtmlScriptElement) obj, (PropertyValue) value);
                    }
                });
    }

    private PropertyValue getText(HtmlScriptElement htmlScriptElement) {
        return toPropertyValue(htmlScriptElement.getText());
    }

    private void setText(HtmlScriptElement htmlScriptElement, PropertyValue propertyValue) {
        // changeType returns Object, so its result is cast to String. The conversion happens
        // before the element is touched, so a failing conversion leaves the element's text
        // unchanged.
        htmlScriptElement.setText((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getEvent(HtmlScriptElement htmlScriptElement) {
        return toPropertyValue(htmlScriptElement.getEvent());
    }

    private void setEvent(HtmlScriptElement htmlScriptElement, PropertyValue propertyValue) {
        htmlScriptElement.setEvent((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getCharset(HtmlScriptElement htmlScriptElement) {
        return toPropertyValue(htmlScriptElement.getCharset());
    }

    private void setCharset(HtmlScriptElement htmlScriptElement, PropertyValue propertyValue) {
        htmlScriptElement.setCharset((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getDefer(HtmlScriptElement htmlScriptElement) {
        // The primitive boolean from getDefer is boxed into an object before it is wrapped, unlike
        // the String getters, which wrap their value directly.
        return toPropertyValue(ValueConverter.box(htmlScriptElement.getDefer()));
    }

    private void setDefer(HtmlScriptElement htmlScriptElement, PropertyValue propertyValue) {
        // The incoming value is converted to the primitive boolean type, unboxed to a Boolean, and
        // then reduced with booleanValue(). The unbox result is dereferenced, so it has to be
        // non-null for the call to reach setDefer.
        htmlScriptElement.setDefer(ValueConverter.unbox(Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private PropertyValue getSrc(HtmlScriptElement htmlScriptElement) {
        return toPropertyValue(htmlScriptElement.getSrc());
    }

    private void setSrc(HtmlScriptElement htmlScriptElement, PropertyValue propertyValue) {
        // Uses the same String conversion as text, event, charset and type. The value is stored as
        // converted, with no further processing in this class.
        htmlScriptElement.setSrc((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getType(HtmlScriptElement htmlScriptElement) {
        return toPropertyValue(htmlScriptElement.getType());
    }

    private void setType(HtmlScriptElement htmlScriptElement, PropertyValue propertyValue) {
        htmlScriptElement.setType((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }
}
