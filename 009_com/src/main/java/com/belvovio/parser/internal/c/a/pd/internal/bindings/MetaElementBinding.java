/*
 * Exposes a MetaElement to scripts as the type HTMLMetaElement, based on HTMLElement, with four
 * read-write string properties: content, httpEquiv, name and scheme. defineMembers registers each
 * property under its script name as a getter/setter pair of anonymous Func1 and Action2 objects.
 * Each of these casts its untyped arguments and forwards them to the matching private method of
 * the enclosing binding. Getters hand the element's string to toPropertyValue, and setters coerce
 * the incoming script value to String through Convert.changeType before writing it back. All four
 * properties follow the same pattern, so another string attribute needs one more
 * addIndexedProperty block and one more private getter and setter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.MetaElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class MetaElementBinding extends ElementBinding<MetaElement> {
    public MetaElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTypeName() {
        return "HTMLMetaElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void defineMembers(MemberBinder memberBinder) {
        memberBinder.addIndexedProperty("content", 3, new Func1() {
            public PropertyValue getContent(MetaElement metaElement) {
                return MetaElementBinding.this.getContent(metaElement);
            }

            @Override
            public Object apply(Object o) {
                // The cast ties this getter to MetaElement instances; the binder must only invoke
                // it with the element this binding was attached to.
                return getContent((MetaElement) o);
            }
        }, new Action2() {
            public void setContent(MetaElement metaElement, PropertyValue javaScriptValue) {
                MetaElementBinding.this.setContent(metaElement, javaScriptValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                // Arguments arrive in the order element, value; swapping them would fail on the
                // first cast.
                setContent((MetaElement) o, (PropertyValue) o1);
            }
        });
        // The string passed here, not the Java method name, is the name scripts see, so the script
        // name httpEquiv maps to the element's getHttpEquiv and setHttpEquiv.
        memberBinder.addIndexedProperty("httpEquiv", 3, new Func1() {
            public PropertyValue getHttpEquiv(MetaElement metaElement) {
                return MetaElementBinding.this.getHttpEquiv(metaElement);
            }

            @Override
            public Object apply(Object o) {
                return getHttpEquiv((MetaElement) o);
            }
        }, new Action2() {
            public void setHttpEquiv(MetaElement metaElement, PropertyValue javaScriptValue) {
                MetaElementBinding.this.setHttpEquiv(metaElement, javaScriptValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                setHttpEquiv((MetaElement) o, (PropertyValue) o1);
            }
        });
        memberBinder.addIndexedProperty("name", 3, new Func1() {
            public PropertyValue getName(MetaElement metaElement) {
                return MetaElementBinding.this.getName(metaElement);
            }

            @Override
            public Object apply(Object o) {
                return getName((MetaElement) o);
            }
        }, new Action2() {
            public void setName(MetaElement metaElement, PropertyValue javaScriptValue) {
                MetaElementBinding.this.setName(metaElement, javaScriptValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                setName((MetaElement) o, (PropertyValue) o1);
            }
        });
        memberBinder.addIndexedProperty("scheme", 3, new Func1() {
            public PropertyValue getScheme(MetaElement metaElement) {
                return MetaElementBinding.this.getScheme(metaElement);
            }

            @Override
            public Object apply(Object o) {
                return getScheme((MetaElement) o);
            }
        }, new Action2() {
            public void setScheme(MetaElement metaElement, PropertyValue javaScriptValue) {
                MetaElementBinding.this.setScheme(metaElement, javaScriptValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                setScheme((MetaElement) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getContent(MetaElement metaElement) {
            // The element's string is passed through unchanged, so how an unset attribute appears
            // to scripts is decided entirely by toPropertyValue.
            return toPropertyValue(metaElement.getContent());

    }

    private void setContent(MetaElement metaElement, PropertyValue javaScriptValue) {
        // toObject unwraps the script value first, then changeType is asked for String, so the
        // cast holds whenever changeType returns the requested type; the same conversion is used
        // by every setter in this class.
        metaElement.setContent((String) Convert.changeType(javaScriptValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getHttpEquiv(MetaElement metaElement) {
            return toPropertyValue(metaElement.getHttpEquiv());

    }

    private void setHttpEquiv(MetaElement metaElement, PropertyValue javaScriptValue) {
        metaElement.setHttpEquiv((String) Convert.changeType(javaScriptValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getName(MetaElement metaElement) {
            // The name getter reads only the element's name; it has no connection to the binding's
            // own type name.
            return toPropertyValue(metaElement.getName());

    }

    private void setName(MetaElement metaElement, PropertyValue javaScriptValue) {
        metaElement.setName((String) Convert.changeType(javaScriptValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getScheme(MetaElement metaElement) {
            return toPropertyValue(metaElement.getScheme());

    }

    private void setScheme(MetaElement metaElement, PropertyValue javaScriptValue) {
        // The scheme setter stores whatever string changeType produces, without validation.
        metaElement.setScheme((String) Convert.changeType(javaScriptValue.toObject(), ValueConverter.typeOf(String.class)));
    }
}
