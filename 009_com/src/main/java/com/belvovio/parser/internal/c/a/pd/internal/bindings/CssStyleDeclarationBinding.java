/*
 * Exposes a CssStyleDeclaration to scripts as "CSSStyleDeclaration" with the interface name
 * "CSS2Properties". cssText can be read and written, the other properties can only be read, and
 * six methods query, remove and set individual style properties. defineProperties registers every
 * member through anonymous delegates whose Object overloads cast to the typed forms and forward to
 * the private methods here. Plain results go through toPropertyValue, and object results are
 * viewed as EventDispatcher and wrapped with the document's service provider. initPrototype then
 * stamps the prototype with a type taken from the DomServiceType service.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.services.DomServiceType;

public class CssStyleDeclarationBinding extends ElementBinding<CssStyleDeclaration> {
    public CssStyleDeclarationBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getClassName() {
        return "CSSStyleDeclaration";
    }

    @Override
    public String getInterfaceName() {
        return "CSS2Properties";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // cssText is the only property in this class registered with a setter. Its Action2 casts
        // the incoming value to PropertyValue and forwards it to setCssText.
        binder.addIndexedProperty("cssText", 3, new Func1() {
            public PropertyValue apply(CssStyleDeclaration target) {
                return CssStyleDeclarationBinding.this.getCssText(target);
            }

            @Override
            public Object apply(Object target) {
                return apply((CssStyleDeclaration) target);
            }
        }, new Action2() {
            public void accept(CssStyleDeclaration target, PropertyValue value) {
                CssStyleDeclarationBinding.this.setCssText(target, value);
            }

            @Override
            public void accept(Object p1, Object p2) {
                accept((CssStyleDeclaration) p1, (PropertyValue) p2);
            }
        });
        binder.addIndexedProperty("length", 1, new Func1() {
            public PropertyValue apply(CssStyleDeclaration target) {
                return CssStyleDeclarationBinding.this.getLength(target);
            }

            @Override
            public Object apply(Object target) {
                return apply((CssStyleDeclaration) target);
            }
        }, null);
        binder.addIndexedProperty("parentRule", 1, new Func1() {
            public PropertyValue apply(CssStyleDeclaration target) {
                return CssStyleDeclarationBinding.this.getParentRule(target);
            }

            @Override
            public Object apply(Object target) {
                return apply((CssStyleDeclaration) target);
            }
        }, null);
        // Methods that return a value are registered through addMethod with a Func2. setProperty,
        // which returns nothing, is registered separately through addVoidMethod.
        binder.addMethod("item", new Func2() {
            public PropertyValue apply(CssStyleDeclaration target, PropertyValue[] parameters) {
                return CssStyleDeclarationBinding.this.item(target, parameters);
            }

            @Override
            public Object apply(Object p1, Object p2) {
                return apply((CssStyleDeclaration) p1, (PropertyValue[]) p2);
            }
        });
        binder.addMethod("getPropertyValue", new Func2() {
            public PropertyValue apply(CssStyleDeclaration target, PropertyValue[] parameters) {
                return CssStyleDeclarationBinding.this.getPropertyValue(target, parameters);
            }

            @Override
            public Object apply(Object p1, Object p2) {
                return apply((CssStyleDeclaration) p1, (PropertyValue[]) p2);
            }
        });
        binder.addMethod("getPropertyCSSValue", new Func2() {
            public PropertyValue apply(CssStyleDeclaration target, PropertyValue[] parameters) {
                return CssStyleDeclarationBinding.this.getPropertyCSSValue(target, parameters);
            }

            @Override
            public Object apply(Object p1, Object p2) {
                return apply((CssStyleDeclaration) p1, (PropertyValue[]) p2);
            }
        });
        binder.addMethod("removeProperty", new Func2() {
            public PropertyValue apply(CssStyleDeclaration target, PropertyValue[] parameters) {
                return CssStyleDeclarationBinding.this.removeProperty(target, parameters);
            }

            @Override
            public Object apply(Object p1, Object p2) {
                return apply((CssStyleDeclaration) p1, (PropertyValue[]) p2);
            }
        });
        binder.addMethod("getPropertyPriority", new Func2() {
            public PropertyValue apply(CssStyleDeclaration target, PropertyValue[] parameters) {
                return CssStyleDeclarationBinding.this.getPropertyPriority(target, parameters);
            }

            @Override
            public Object apply(Object p1, Object p2) {
                return apply((CssStyleDeclaration) p1, (PropertyValue[]) p2);
            }
        });
        binder.addVoidMethod("setProperty", new Action2() {
            // This Action2 receives a PropertyValue array as its second argument, whereas the
            // cssText setter's Action2 receives a single PropertyValue. The cast in the Object
            // overload decides which shape is expected.
            public void accept(CssStyleDeclaration target, PropertyValue[] parameters) {
                CssStyleDeclarationBinding.this.setProperty(target, parameters);
            }

            @Override
            public void accept(Object p1, Object p2) {
                accept((CssStyleDeclaration) p1, (PropertyValue[]) p2);
            }
        });
    }

    private PropertyValue getCssText(CssStyleDeclaration target) {
        return toPropertyValue(target.getCssText());
    }

    private void setCssText(CssStyleDeclaration target, PropertyValue value) {
        // Unlike the method arguments below, which are cast straight to String, the written value
        // first goes through Convert.changeType with the String type.
        target.setCssText((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getLength(CssStyleDeclaration target) {
        return toPropertyValue(ValueConverter.box(target.getLength()));
    }

    private PropertyValue getParentRule(CssStyleDeclaration target) {
        EventDispatcher cssRule = ValueConverter.asType(target.getParentRule(), EventDispatcher.class);
        // When the conversion yields null, parentRule reads as null. Otherwise the rule is wrapped
        // again on every read.
        return cssRule != null ? ElementWrapper.wrap(cssRule, getServiceProvider()).getPropertyValue() : null;
    }

    private PropertyValue getPropertyValue(CssStyleDeclaration target, PropertyValue[] parameters) {
        // The property name is cast directly from the first argument. Calling with no arguments
        // throws ArrayIndexOutOfBoundsException, and a non-string object throws
        // ClassCastException. The same holds for getPropertyCSSValue, removeProperty and
        // getPropertyPriority.
        return toPropertyValue(target.getPropertyValue((String) parameters[0].getObjectValue()));
    }

    private PropertyValue getPropertyCSSValue(CssStyleDeclaration target, PropertyValue[] parameters) {
        // The CSS value object takes the same conversion-and-wrap path as parentRule. The method
        // returns null when the conversion yields null.
        EventDispatcher cssValue = ValueConverter.asType(target.getPropertyCssValue((String) parameters[0].getObjectValue()), EventDispatcher.class);
        return cssValue != null ? ElementWrapper.wrap(cssValue, getServiceProvider()).getPropertyValue() : null;
    }

    private PropertyValue removeProperty(CssStyleDeclaration target, PropertyValue[] parameters) {
        return toPropertyValue(target.removeProperty((String) parameters[0].getObjectValue()));
    }

    private PropertyValue getPropertyPriority(CssStyleDeclaration target, PropertyValue[] parameters) {
        return toPropertyValue(target.getPropertyPriority((String) parameters[0].getObjectValue()));
    }

    /**
     * Takes string arguments in the order name, value, priority. The priority is optional and
     * defaults to an empty string; fewer than two arguments throws ArrayIndexOutOfBoundsException.
     */
    private void setProperty(CssStyleDeclaration target, PropertyValue[] parameters) {
        // A third argument that is present but not a String object fails its cast with
        // ClassCastException, rather than falling back to the empty default.
        target.setProperty((String) parameters[0].getObjectValue(), (String) parameters[1].getObjectValue(), (parameters.length > 2 ? (String)
                parameters[2].getObjectValue() : ""));
    }

    private PropertyValue item(CssStyleDeclaration target, PropertyValue[] parameters) {
        // The index is passed through Convert.changeType and convertTo to become an int before
        // get_Item is called. Whatever get_Item returns is then converted by toPropertyValue. With
        // no arguments, the array access throws.
        return toPropertyValue(target.get_Item(ValueConverter.convertTo(Convert.changeType(parameters[0].getObjectValue(), ValueConverter.typeOf(int.class)), int.class).intValue()));
    }

    @Override
    protected void initPrototype(PropertyValue prototype) {
        // The base setup runs first, so the type assigned on the next line is the last assignment
        // and the one the prototype keeps.
        super.initPrototype(prototype);
        // The type is the value of the DomServiceType service, looked up through the service
        // provider each time a prototype is initialised.
        prototype.setType(getServiceProvider().getService(DomServiceType.class).getValue());
    }
}
