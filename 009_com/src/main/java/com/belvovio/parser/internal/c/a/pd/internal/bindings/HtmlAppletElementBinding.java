/*
 * Exposes eleven named properties of an HtmlAppletElement, from align to width, through a
 * MemberBinder, and gives HTMLAppletElement as its name and HTMLElement as its base type name.
 * registerAttributes pairs each property name with an anonymous Func1 getter and Action2 setter.
 * Their untyped invoke casts its arguments and forwards them to a private accessor below. Getters
 * wrap the element's current value with toPropertyValue. Setters take the raw value out of the
 * PropertyValue and convert it with Convert.changeType before storing it. Nine properties are
 * handled as String, while hspace and vspace are handled as int.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlAppletElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * The generic argument fixes the element type that every cast in the delegates below relies on.
 */
public class HtmlAppletElementBinding extends ElementBinding<HtmlAppletElement> {
    /**
     * The document goes straight to ElementBinding, and nothing in this class reads it.
     */
    public HtmlAppletElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    /**
     * Returns the same fixed string on every call, and its case differs from the Java class name
     * HtmlAppletElement.
     */
    @Override public String getElementName() {
        return "HTMLAppletElement";
    }

    @Override public String getBaseTypeName() {
        return "HTMLElement";
    }

    /**
     * Properties are registered in the order align, alt, archive, code, codeBase, height, hspace,
     * name, object, vspace, width, each with the same flag value 0x3 and a getter/setter pair
     * built the same way.
     */
    @Override
    protected void registerAttributes(MemberBinder memberBinder) {
        // Each entry is a raw Func1 and Action2, so the binder works through the untyped invoke
        // methods; in the code shown, the typed apply and accept are reached only through invoke.
        memberBinder.addIndexedProperty("align", 0x3, new Func1() {
            public PropertyValue apply(HtmlAppletElement input) {
                return HtmlAppletElementBinding.this.getAlign(input);
            }

            // Because of this cast, a target that is not an HtmlAppletElement fails with
            // ClassCastException before any getter runs.
            @Override
            public Object invoke(Object input) {
                return apply((HtmlAppletElement) input);
            }
        }, new Action2() {
            public void accept(HtmlAppletElement target, PropertyValue value) {
                HtmlAppletElementBinding.this.setAlign(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                // Both arguments are cast, so a value that is not a PropertyValue also fails with
                // ClassCastException.
                accept((HtmlAppletElement) target, (PropertyValue) value);
            }
        });
        // alt, archive, code and codeBase repeat the align wiring unchanged except for the name
        // and the accessor pair they forward to.
        memberBinder.addIndexedProperty("alt", 0x3, new Func1() {
            public PropertyValue apply(HtmlAppletElement input) {
                return HtmlAppletElementBinding.this.getAlt(input);
            }

            @Override
            public Object invoke(Object input) {
                return apply((HtmlAppletElement) input);
            }
        }, new Action2() {
            public void accept(HtmlAppletElement target, PropertyValue value) {
                HtmlAppletElementBinding.this.setAlt(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlAppletElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("archive", 0x3, new Func1() {
            public PropertyValue apply(HtmlAppletElement input) {
                return HtmlAppletElementBinding.this.getArchive(input);
            }

            @Override
            public Object invoke(Object input) {
                return apply((HtmlAppletElement) input);
            }
        }, new Action2() {
            public void accept(HtmlAppletElement target, PropertyValue value) {
                HtmlAppletElementBinding.this.setArchive(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlAppletElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("code", 0x3, new Func1() {
            public PropertyValue apply(HtmlAppletElement input) {
                return HtmlAppletElementBinding.this.getCode(input);
            }

            @Override
            public Object invoke(Object input) {
                return apply((HtmlAppletElement) input);
            }
        }, new Action2() {
            public void accept(HtmlAppletElement target, PropertyValue value) {
                HtmlAppletElementBinding.this.setCode(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlAppletElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("codeBase", 0x3, new Func1() {
            public PropertyValue apply(HtmlAppletElement input) {
                return HtmlAppletElementBinding.this.getCodeBase(input);
            }

            @Override
            public Object invoke(Object input) {
                return apply((HtmlAppletElement) input);
            }
        }, new Action2() {
            public void accept(HtmlAppletElement target, PropertyValue value) {
                HtmlAppletElementBinding.this.setCodeBase(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlAppletElement) target, (PropertyValue) value);
            }
        });
        // height is registered like the text properties, and its setter converts to String, not to
        // a number.
        memberBinder.addIndexedProperty("height", 0x3, new Func1() {
            public PropertyValue apply(HtmlAppletElement input) {
                return HtmlAppletElementBinding.this.getHeight(input);
            }

            @Override
            public Object invoke(Object input) {
                return apply((HtmlAppletElement) input);
            }
        }, new Action2() {
            public void accept(HtmlAppletElement target, PropertyValue value) {
                HtmlAppletElementBinding.this.setHeight(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlAppletElement) target, (PropertyValue) value);
            }
        });
        // hspace is the first of the two int-valued properties; its accessors box the value on
        // read and unbox it on write.
        memberBinder.addIndexedProperty("hspace", 0x3, new Func1() {
            public PropertyValue apply(HtmlAppletElement input) {
                return HtmlAppletElementBinding.this.getHspace(input);
            }

            @Override
            public Object invoke(Object input) {
                return apply((HtmlAppletElement) input);
            }
        }, new Action2() {
            public void accept(HtmlAppletElement target, PropertyValue value) {
                HtmlAppletElementBinding.this.setHspace(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlAppletElement) target, (PropertyValue) value);
            }
        });
        // name and object go back to the String path.
        memberBinder.addIndexedProperty("name", 0x3, new Func1() {
            public PropertyValue apply(HtmlAppletElement input) {
                return HtmlAppletElementBinding.this.getName(input);
            }

            @Override
            public Object invoke(Object input) {
                return apply((HtmlAppletElement) input);
            }
        }, new Action2() {
            public void accept(HtmlAppletElement target, PropertyValue value) {
                HtmlAppletElementBinding.this.setName(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlAppletElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("object", 0x3, new Func1() {
            public PropertyValue apply(HtmlAppletElement input) {
                return HtmlAppletElementBinding.this.getObject(input);
            }

            @Override
            public Object invoke(Object input) {
                return apply((HtmlAppletElement) input);
            }
        }, new Action2() {
            public void accept(HtmlAppletElement target, PropertyValue value) {
                HtmlAppletElementBinding.this.setObject(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlAppletElement) target, (PropertyValue) value);
            }
        });
        // vspace mirrors hspace, using getVSpace and setVSpace.
        memberBinder.addIndexedProperty("vspace", 0x3, new Func1() {
            public PropertyValue apply(HtmlAppletElement input) {
                return HtmlAppletElementBinding.this.getVspace(input);
            }

            @Override
            public Object invoke(Object input) {
                return apply((HtmlAppletElement) input);
            }
        }, new Action2() {
            public void accept(HtmlAppletElement target, PropertyValue value) {
                HtmlAppletElementBinding.this.setVspace(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlAppletElement) target, (PropertyValue) value);
            }
        });
        // width, like height, goes through the String conversion.
        memberBinder.addIndexedProperty("width", 0x3, new Func1() {
            public PropertyValue apply(HtmlAppletElement input) {
                return HtmlAppletElementBinding.this.getWidth(input);
            }

            @Override
            public Object invoke(Object input) {
                return apply((HtmlAppletElement) input);
            }
        }, new Action2() {
            public void accept(HtmlAppletElement target, PropertyValue value) {
                HtmlAppletElementBinding.this.setWidth(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                accept((HtmlAppletElement) target, (PropertyValue) value);
            }
        });
    }

    /**
     * Every String property is read this way: fetch the element's field and wrap it with
     * toPropertyValue, with no conversion on the way out.
     */
    private PropertyValue getAlign(HtmlAppletElement target) {
        return toPropertyValue(target.getAlign());
    }

    /**
     * Conversion happens before the element is touched: value.getValue() is passed to
     * Convert.changeType with the String type token, and the result is cast to String for
     * setAlign. A null PropertyValue throws NullPointerException at value.getValue() before
     * setAlign is called.
     */
    private void setAlign(HtmlAppletElement target, PropertyValue value) {
        target.setAlign((String) com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert.changeType
                (value.getValue(),
                        ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getAlt(HtmlAppletElement target) {
        return toPropertyValue(target.getAlt());
    }

    private void setAlt(HtmlAppletElement target, PropertyValue value) {
        // This is the same conversion as setAlign, and only the target setter differs, so a change
        // to the String conversion has to be made in each of the nine String setters.
        target.setAlt((String) com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert.changeType
                (value.getValue(),
                        ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getArchive(HtmlAppletElement target) {
        return toPropertyValue(target.getArchive());
    }

    private void setArchive(HtmlAppletElement target, PropertyValue value) {
        target.setArchive((String) com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert.changeType
                (value.getValue(),
                        ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getCode(HtmlAppletElement target) {
        return toPropertyValue(target.getCode());
    }

    private void setCode(HtmlAppletElement target, PropertyValue value) {
        target.setCode((String) com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert.changeType
                (value.getValue(),
                        ValueConverter.typeOf(String.class)));
    }

    /**
     * codeBase follows the String read path, and its registered name uses a capital B to match
     * this accessor pair.
     */
    private PropertyValue getCodeBase(HtmlAppletElement target) {
        return toPropertyValue(target.getCodeBase());
    }

    private void setCodeBase(HtmlAppletElement target, PropertyValue value) {
        target.setCodeBase((String) com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert.changeType
                (value.getValue(),
                        ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getHeight(HtmlAppletElement target) {
        return toPropertyValue(target.getHeight());
    }

    private void setHeight(HtmlAppletElement target, PropertyValue value) {
        target.setHeight((String) com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert.changeType
                (value.getValue(),
                        ValueConverter.typeOf(String.class)));
    }

    /**
     * ValueConverter.box boxes the int from getHSpace before toPropertyValue wraps it, so this
     * getter hands over an object even though the field is primitive.
     */
    private PropertyValue getHspace(HtmlAppletElement target) {
        return toPropertyValue(ValueConverter.box(target.getHSpace()));
    }

    /**
     * The int write path has three steps: changeType converts the raw value toward the int type
     * token, castTo narrows that result to the int class, and intValue unboxes it. For example, if
     * changeType yields 12, castTo gives a number whose intValue is 12, and setHSpace(12) is
     * called.
     */
    private void setHspace(HtmlAppletElement target, PropertyValue value) {
        target.setHSpace(ValueConverter.castTo(
                com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert
                        .changeType(value.getValue(), ValueConverter.typeOf(int.class)), int.class)
                .intValue());
    }

    private PropertyValue getName(HtmlAppletElement target) {
        return toPropertyValue(target.getName());
    }

    private void setName(HtmlAppletElement target, PropertyValue value) {
        target.setName((String) com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert.changeType
                (value.getValue(),
                        ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getObject(HtmlAppletElement target) {
        return toPropertyValue(target.getObject());
    }

    /**
     * object is written as a String, like the other text properties.
     */
    private void setObject(HtmlAppletElement target, PropertyValue value) {
        target.setObject((String) com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert.changeType
                (value.getValue(),
                        ValueConverter.typeOf(String.class)));
    }

    /**
     * Uses the same boxing as getHspace, applied to getVSpace.
     */
    private PropertyValue getVspace(HtmlAppletElement target) {
        return toPropertyValue(ValueConverter.box(target.getVSpace()));
    }

    /**
     * Uses the same three-step int conversion as setHspace; if changeType or castTo throws, vspace
     * is left unchanged, because setVSpace is reached only after both succeed.
     */
    private void setVspace(HtmlAppletElement target, PropertyValue value) {
        target.setVSpace(ValueConverter.castTo(
                com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert
                        .changeType(value.getValue(), ValueConverter.typeOf(int.class)), int.class)
                .intValue());
    }

    /**
     * This is the last accessor pair; setWidth takes a String, so the read side needs no boxing.
     */
    private PropertyValue getWidth(HtmlAppletElement target) {
        return toPropertyValue(target.getWidth());
    }

    /**
     * Identical to setHeight except for the target setter.
     */
    private void setWidth(HtmlAppletElement target, PropertyValue value) {
        target.setWidth((String) com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert.changeType
                (value.getValue(),
                        ValueConverter.typeOf(String.class)));
    }
}
