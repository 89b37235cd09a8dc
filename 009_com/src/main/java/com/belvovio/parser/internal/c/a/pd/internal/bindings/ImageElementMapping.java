/*
 * Connects image elements to a property-binding layer: it reports the type name "HTMLImageElement"
 * with parent "HTMLElement" and registers twelve named properties on a MemberBinder. Each
 * registration pairs a Func1 getter and an Action2 setter whose untyped apply and accept methods
 * cast their arguments and forward to private helpers on the enclosing instance. Getters read the
 * element, box primitive results and wrap them with the inherited toPropertyValue. Setters take
 * the raw value out of a PropertyValue, run it through Convert.changeType toward the property's
 * Java type, and unbox it for primitive properties before writing to the element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlImageElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Specialises ElementBinding for HtmlImageElement, so the inherited toPropertyValue and the binder
 * callbacks handle image elements. It adds no fields; all element state stays on the
 * HtmlImageElement instances passed in.
 */
public class ImageElementMapping extends ElementBinding<HtmlImageElement> {
    /**
     * The document is handed straight to the superclass; this constructor does no setup of its
     * own.
     */
    public ImageElementMapping(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        // Returned as a fixed literal, so the name is the same for every instance and document.
        return "HTMLImageElement";
    }

    @Override
    public String getParentTypeName() {
        // The parent name ties this binding to the element-level binding by string, not by a Java
        // type reference.
        return "HTMLElement";
    }

    // Registers each image element property with a getter and a setter.
    @Override
    protected void defineProperties(MemberBinder binder) {
        // Each property is added with the flag value 3, passed the same way for all twelve
        // properties. Its meaning is defined by MemberBinder, not here. The getter and setter
        // adapters hold no state beyond the implicit reference to the enclosing mapping.
        binder.addAccessorProperty("name", 3, new Func1() {
            public PropertyValue getValue(HtmlImageElement htmlImageElement) {
                return ImageElementMapping.this.getName(htmlImageElement);
            }

            @Override
            public Object apply(Object htmlImageElement) {
                // The binder calls apply with an Object, so the cast here assumes it only passes
                // HtmlImageElement instances; any other type throws ClassCastException before
                // getName runs.
                return this.getValue((HtmlImageElement) htmlImageElement);
            }
        }, new Action2() {
            public void setValue(HtmlImageElement htmlImageElement, PropertyValue s) {
                ImageElementMapping.this.setName(htmlImageElement, s);
            }

            @Override
            public void accept(Object htmlImageElement, Object propertyValue) {
                // Both arguments are cast before delegation: the target must be an
                // HtmlImageElement and the new value a PropertyValue, or a ClassCastException is
                // thrown.
                this.setValue((HtmlImageElement) htmlImageElement, (PropertyValue) propertyValue);
            }
        });
        // Registered with the same adapter pattern as "name"; align is handled as a String in both
        // directions.
        binder.addAccessorProperty("align", 3, new Func1() {
            public PropertyValue getValue(HtmlImageElement htmlImageElement) {
                return ImageElementMapping.this.getAlign(htmlImageElement);
            }

            @Override
            public Object apply(Object htmlImageElement) {
                return this.getValue((HtmlImageElement) htmlImageElement);
            }
        }, new Action2() {
            public void setValue(HtmlImageElement htmlImageElement, PropertyValue s) {
                ImageElementMapping.this.setAlign(htmlImageElement, s);
            }

            @Override
            public void accept(Object htmlImageElement, Object propertyValue) {
                this.setValue((HtmlImageElement) htmlImageElement, (PropertyValue) propertyValue);
            }
        });
        // The alt text is read and written as a String.
        binder.addAccessorProperty("alt", 3, new Func1() {
            public PropertyValue getValue(HtmlImageElement htmlImageElement) {
                return ImageElementMapping.this.getAlt(htmlImageElement);
            }

            @Override
            public Object apply(Object htmlImageElement) {
                return this.getValue((HtmlImageElement) htmlImageElement);
            }
        }, new Action2() {
            public void setValue(HtmlImageElement htmlImageElement, PropertyValue s) {
                ImageElementMapping.this.setAlt(htmlImageElement, s);
            }

            @Override
            public void accept(Object htmlImageElement, Object propertyValue) {
                this.setValue((HtmlImageElement) htmlImageElement, (PropertyValue) propertyValue);
            }
        });
        // Border is handled as a String here, unlike hspace and vspace, which are converted to
        // int.
        binder.addAccessorProperty("border", 3, new Func1() {
            public PropertyValue getValue(HtmlImageElement htmlImageElement) {
                return ImageElementMapping.this.getBorder(htmlImageElement);
            }

            @Override
            public Object apply(Object htmlImageElement) {
                return this.getValue((HtmlImageElement) htmlImageElement);
            }
        }, new Action2() {
            public void setValue(HtmlImageElement htmlImageElement, PropertyValue s) {
                ImageElementMapping.this.setBorder(htmlImageElement, s);
            }

            @Override
            public void accept(Object htmlImageElement, Object propertyValue) {
                this.setValue((HtmlImageElement) htmlImageElement, (PropertyValue) propertyValue);
            }
        });
        // Height is a float property, so its setter converts to Float.TYPE and unboxes rather than
        // casting to String.
        binder.addAccessorProperty("height", 3, new Func1() {
            public PropertyValue getValue(HtmlImageElement htmlImageElement) {
                return ImageElementMapping.this.getHeight(htmlImageElement);
            }

            @Override
            public Object apply(Object htmlImageElement) {
                return this.getValue((HtmlImageElement) htmlImageElement);
            }
        }, new Action2() {
            public void setValue(HtmlImageElement htmlImageElement, PropertyValue s) {
                ImageElementMapping.this.setHeight(htmlImageElement, s);
            }

            @Override
            public void accept(Object htmlImageElement, Object propertyValue) {
                this.setValue((HtmlImageElement) htmlImageElement, (PropertyValue) propertyValue);
            }
        });
        // Hspace is an int property; its setter converts to Integer.TYPE.
        binder.addAccessorProperty("hspace", 3, new Func1() {
            public PropertyValue getValue(HtmlImageElement htmlImageElement) {
                return ImageElementMapping.this.getHspace(htmlImageElement);
            }

            @Override
            public Object apply(Object htmlImageElement) {
                return this.getValue((HtmlImageElement) htmlImageElement);
            }
        }, new Action2() {
            public void setValue(HtmlImageElement htmlImageElement, PropertyValue s) {
                ImageElementMapping.this.setHspace(htmlImageElement, s);
            }

            @Override
            public void accept(Object htmlImageElement, Object propertyValue) {
                this.setValue((HtmlImageElement) htmlImageElement, (PropertyValue) propertyValue);
            }
        });
        // The script-side name is "isMap", but the helpers are isMap and setMap, which read and
        // write the element's ismap flag as a boolean.
        binder.addAccessorProperty("isMap", 3, new Func1() {
            public PropertyValue getValue(HtmlImageElement htmlImageElement) {
                return ImageElementMapping.this.isMap(htmlImageElement);
            }

            @Override
            public Object apply(Object htmlImageElement) {
                return this.getValue((HtmlImageElement) htmlImageElement);
            }
        }, new Action2() {
            public void setValue(HtmlImageElement htmlImageElement, PropertyValue s) {
                ImageElementMapping.this.setMap(htmlImageElement, s);
            }

            @Override
            public void accept(Object htmlImageElement, Object propertyValue) {
                this.setValue((HtmlImageElement) htmlImageElement, (PropertyValue) propertyValue);
            }
        });
        // Long description text is handled as a String.
        binder.addAccessorProperty("longDesc", 3, new Func1() {
            public PropertyValue getValue(HtmlImageElement htmlImageElement) {
                return ImageElementMapping.this.getLongDesc(htmlImageElement);
            }

            @Override
            public Object apply(Object htmlImageElement) {
                return this.getValue((HtmlImageElement) htmlImageElement);
            }
        }, new Action2() {
            public void setValue(HtmlImageElement htmlImageElement, PropertyValue s) {
                ImageElementMapping.this.setLongDesc(htmlImageElement, s);
            }

            @Override
            public void accept(Object htmlImageElement, Object propertyValue) {
                this.setValue((HtmlImageElement) htmlImageElement, (PropertyValue) propertyValue);
            }
        });
        // The source reference is stored and returned as a plain String; no parsing or resolution
        // happens in this class.
        binder.addAccessorProperty("src", 3, new Func1() {
            public PropertyValue getValue(HtmlImageElement htmlImageElement) {
                return ImageElementMapping.this.getSrc(htmlImageElement);
            }

            @Override
            public Object apply(Object htmlImageElement) {
                return this.getValue((HtmlImageElement) htmlImageElement);
            }
        }, new Action2() {
            public void setValue(HtmlImageElement htmlImageElement, PropertyValue s) {
                ImageElementMapping.this.setSrc(htmlImageElement, s);
            }

            @Override
            public void accept(Object htmlImageElement, Object propertyValue) {
                this.setValue((HtmlImageElement) htmlImageElement, (PropertyValue) propertyValue);
            }
        });
        // Use-map reference, also passed through as a String.
        binder.addAccessorProperty("useMap", 3, new Func1() {
            public PropertyValue getValue(HtmlImageElement htmlImageElement) {
                return ImageElementMapping.this.getUseMap(htmlImageElement);
            }

            @Override
            public Object apply(Object htmlImageElement) {
                return this.getValue((HtmlImageElement) htmlImageElement);
            }
        }, new Action2() {
            public void setValue(HtmlImageElement htmlImageElement, PropertyValue s) {
                ImageElementMapping.this.setUseMap(htmlImageElement, s);
            }

            @Override
            public void accept(Object htmlImageElement, Object propertyValue) {
                this.setValue((HtmlImageElement) htmlImageElement, (PropertyValue) propertyValue);
            }
        });
        // Vspace mirrors hspace: an int property converted to Integer.TYPE on write.
        binder.addAccessorProperty("vspace", 3, new Func1() {
            public PropertyValue getValue(HtmlImageElement htmlImageElement) {
                return ImageElementMapping.this.getVspace(htmlImageElement);
            }

            @Override
            public Object apply(Object htmlImageElement) {
                return this.getValue((HtmlImageElement) htmlImageElement);
            }
        }, new Action2() {
            public void setValue(HtmlImageElement htmlImageElement, PropertyValue s) {
                ImageElementMapping.this.setVspace(htmlImageElement, s);
            }

            @Override
            public void accept(Object htmlImageElement, Object propertyValue) {
                this.setValue((HtmlImageElement) htmlImageElement, (PropertyValue) propertyValue);
            }
        });
        // Width mirrors height: a float property converted to Float.TYPE on write. It is the last
        // of the twelve registrations.
        binder.addAccessorProperty("width", 3, new Func1() {
            public PropertyValue getValue(HtmlImageElement htmlImageElement) {
                return ImageElementMapping.this.getWidth(htmlImageElement);
            }

            @Override
            public Object apply(Object htmlImageElement) {
                return this.getValue((HtmlImageElement) htmlImageElement);
            }
        }, new Action2() {
            public void setValue(HtmlImageElement htmlImageElement, PropertyValue s) {
                ImageElementMapping.this.setWidth(htmlImageElement, s);
            }

            @Override
            public void accept(Object htmlImageElement, Object propertyValue) {
                this.setValue((HtmlImageElement) htmlImageElement, (PropertyValue) propertyValue);
            }
        });
    }

    private PropertyValue getName(HtmlImageElement htmlImageElement) {
        // String values go to toPropertyValue unboxed; only the primitive-valued getters box
        // first.
        return toPropertyValue(htmlImageElement.getName());
    }

    private void setName(HtmlImageElement htmlImageElement, PropertyValue s) {
        // If s is null, s.getValue() throws NullPointerException. Whatever Convert.changeType
        // returns for the String type token is cast to String, so a non-String result throws
        // ClassCastException.
        htmlImageElement.setName((String) Convert.changeType(s.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getAlign(HtmlImageElement htmlImageElement) {
        return toPropertyValue(htmlImageElement.getAlign());
    }

    private void setAlign(HtmlImageElement htmlImageElement, PropertyValue s) {
        // The value follows the same conversion path as setName: raw value, then changeType toward
        // String, then a cast.
        htmlImageElement.setAlign((String) Convert.changeType(s.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getAlt(HtmlImageElement htmlImageElement) {
        return toPropertyValue(htmlImageElement.getAlt());
    }

    private void setAlt(HtmlImageElement htmlImageElement, PropertyValue s) {
        htmlImageElement.setAlt((String) Convert.changeType(s.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getBorder(HtmlImageElement htmlImageElement) {
        return toPropertyValue(htmlImageElement.getBorder());
    }

    private void setBorder(HtmlImageElement htmlImageElement, PropertyValue s) {
        // Because border is converted to String, a numeric script value reaches the element only
        // in whatever String form changeType produces.
        htmlImageElement.setBorder((String) Convert.changeType(s.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getHeight(HtmlImageElement htmlImageElement) {
        // The primitive float from the element is boxed first, because toPropertyValue receives an
        // object here.
        return toPropertyValue(ValueConverter.box(htmlImageElement.getHeight()));
    }

    private void setHeight(HtmlImageElement htmlImageElement, PropertyValue s) {
        // The value is converted toward the primitive float type, unboxed with Float.TYPE, and
        // then read with floatValue(). For example, an input that converts to 12.5 ends up stored
        // on the element as 12.5f.
        htmlImageElement.setHeight(ValueConverter.unbox(Convert.changeType(s.getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue());
    }

    private PropertyValue getHspace(HtmlImageElement htmlImageElement) {
        // The int result is boxed before wrapping, like the float getters.
        return toPropertyValue(ValueConverter.box(htmlImageElement.getHspace()));
    }

    private void setHspace(HtmlImageElement htmlImageElement, PropertyValue s) {
        // The path matches setHeight but uses Integer.TYPE and intValue(), so the element always
        // receives a primitive int.
        htmlImageElement.setHspace(ValueConverter.unbox(Convert.changeType(s.getValue(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }

    private PropertyValue isMap(HtmlImageElement htmlImageElement) {
        // Reads the element's ismap flag and boxes the boolean before wrapping it.
        return toPropertyValue(ValueConverter.box(htmlImageElement.getIsmap()));
    }

    private void setMap(HtmlImageElement htmlImageElement, PropertyValue s) {
        // The value is converted toward the primitive boolean type, unboxed, and read with
        // booleanValue(). Any failure inside changeType or unbox reaches the caller before
        // setIsmap is called.
        htmlImageElement.setIsmap(ValueConverter.unbox(Convert.changeType(s.getValue(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private PropertyValue getLongDesc(HtmlImageElement htmlImageElement) {
        return toPropertyValue(htmlImageElement.getLongDesc());
    }

    private void setLongDesc(HtmlImageElement htmlImageElement, PropertyValue s) {
        // The same String conversion and cast as the other text setters.
        htmlImageElement.setLongDesc((String) Convert.changeType(s.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getSrc(HtmlImageElement htmlImageElement) {
        return toPropertyValue(htmlImageElement.getSrc());
    }

    private void setSrc(HtmlImageElement htmlImageElement, PropertyValue s) {
        // The src value is written exactly as returned by the conversion. This class does no
        // validation or normalisation of it.
        htmlImageElement.setSrc((String) Convert.changeType(s.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getUseMap(HtmlImageElement htmlImageElement) {
        return toPropertyValue(htmlImageElement.getUseMap());
    }

    private void setUseMap(HtmlImageElement htmlImageElement, PropertyValue s) {
        // The same String conversion path as setSrc.
        htmlImageElement.setUseMap((String) Convert.changeType(s.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getVspace(HtmlImageElement htmlImageElement) {
        return toPropertyValue(ValueConverter.box(htmlImageElement.getVspace()));
    }

    private void setVspace(HtmlImageElement htmlImageElement, PropertyValue s) {
        // Matches setHspace: convert to Integer.TYPE, unbox, then intValue().
        htmlImageElement.setVspace(ValueConverter.unbox(Convert.changeType(s.getValue(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }

    private PropertyValue getWidth(HtmlImageElement htmlImageElement) {
        // Boxes the float width before wrapping, matching getHeight.
        return toPropertyValue(ValueConverter.box(htmlImageElement.getWidth()));
    }

    private void setWidth(HtmlImageElement htmlImageElement, PropertyValue s) {
        // Matches setHeight: convert to Float.TYPE, unbox, then floatValue() before storing on the
        // element.
        htmlImageElement.setWidth(ValueConverter.unbox(Convert.changeType(s.getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue());
    }
}
