/*
 * Exposes an HtmlTableColElement to the script side under the type name HTMLTableColElement, with
 * HTMLElement named as its base type. It binds six properties: align, ch, chOff, span, vAlign and
 * width. Each registration pairs a reader, which casts the element and calls a private getter,
 * with a writer, which casts the element and the PropertyValue and calls a private setter. Only
 * span is numeric; the other five, width included, travel as strings. The getters wrap the
 * element's value through toPropertyValue, and the setters convert the incoming raw value before
 * storing it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.shaded.engine.pd.internal.converters.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlTableColElement;

public class TableColBinding extends ElementBinding<HtmlTableColElement> {
    public TableColBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "HTMLTableColElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Every property is registered with the same pattern and the same second argument, 3. A
        // new property needs a getter/setter pair below and a matching reader/writer pair here.
        // The casts in getValue and setValue throw if the binder passes a different element class
        // or a value that is not a PropertyValue.
        binder.addIndexedProperty("align", 3,
            new Func1() {
                public PropertyValue read(HtmlTableColElement element) {
                    return getAlign(element);
                }

                @Override
                public Object getValue(Object element) {
                    return read((HtmlTableColElement) element);
                }
            },
            new Action2() {
                public void write(HtmlTableColElement element, PropertyValue value) {
                    setAlign(element, value);
                }

                @Override
                public void setValue(Object element, Object value) {
                    write((HtmlTableColElement) element, (PropertyValue) value);
                }
            });

        binder.addIndexedProperty("ch", 3,
            new Func1() {
                public PropertyValue read(HtmlTableColElement element) {
                    return getCh(element);
                }

                @Override
                public Object getValue(Object element) {
                    return read((HtmlTableColElement) element);
                }
            },
            new Action2() {
                public void write(HtmlTableColElement element, PropertyValue value) {
                    setCh(element, value);
                }

                @Override
                public void setValue(Object element, Object value) {
                    write((HtmlTableColElement) element, (PropertyValue) value);
                }
            });

        binder.addIndexedProperty("chOff", 3,
            new Func1() {
                public PropertyValue read(HtmlTableColElement element) {
                    return getChOff(element);
                }

                @Override
                public Object getValue(Object element) {
                    return read((HtmlTableColElement) element);
                }
            },
            new Action2() {
                public void write(HtmlTableColElement element, PropertyValue value) {
                    setChOff(element, value);
                }

                @Override
                public void setValue(Object element, Object value) {
                    write((HtmlTableColElement) element, (PropertyValue) value);
                }
            });

        // span is the one integer property. Its reader and writer go through the boxing and
        // unboxing helpers rather than passing a String straight through.
        binder.addIndexedProperty("span", 3,
            new Func1() {
                public PropertyValue read(HtmlTableColElement element) {
                    return getSpan(element);
                }

                @Override
                public Object getValue(Object element) {
                    return read((HtmlTableColElement) element);
                }
            },
            new Action2() {
                public void write(HtmlTableColElement element, PropertyValue value) {
                    setSpan(element, value);
                }

                @Override
                public void setValue(Object element, Object value) {
                    write((HtmlTableColElement) element, (PropertyValue) value);
                }
            });

        binder.addIndexedProperty("vAlign", 3,
            new Func1() {
                public PropertyValue read(HtmlTableColElement element) {
                    return getVAlign(element);
                }

                @Override
                public Object getValue(Object element) {
                    return read((HtmlTableColElement) element);
                }
            },
            new Action2() {
                public void write(HtmlTableColElement element, PropertyValue value) {
                    setVAlign(element, value);
                }

                @Override
                public void setValue(Object element, Object value) {
                    write((HtmlTableColElement) element, (PropertyValue) value);
                }
            });

        // width here is bound as a String, unlike the int width on the pre element binding. Its
        // getter and setter therefore use the string conversion path.
        binder.addIndexedProperty("width", 3,
            new Func1() {
                public PropertyValue read(HtmlTableColElement element) {
                    return getWidth(element);
                }

                @Override
                public Object getValue(Object element) {
                    return read((HtmlTableColElement) element);
                }
            },
            new Action2() {
                public void write(HtmlTableColElement element, PropertyValue value) {
                    setWidth(element, value);
                }

                @Override
                public void setValue(Object element, Object value) {
                    write((HtmlTableColElement) element, (PropertyValue) value);
                }
            });
    }

    /**
     * The string getters pass the element's String to toPropertyValue as it is, with no boxing
     * step.
     */
    private PropertyValue getAlign(HtmlTableColElement element) {
        return toPropertyValue(element.getAlign());
    }

    /**
     * The raw value is converted to the String type, then cast, so a non-string raw value reaches
     * the element only in the form Convert.changeType produces. The same conversion is used by
     * setCh, setChOff, setVAlign and setWidth.
     */
    private void setAlign(HtmlTableColElement element, PropertyValue value) {
        element.setAlign((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getCh(HtmlTableColElement element) {
        return toPropertyValue(element.getCh());
    }

    private void setCh(HtmlTableColElement element, PropertyValue value) {
        element.setCh((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getChOff(HtmlTableColElement element) {
        return toPropertyValue(element.getChOff());
    }

    private void setChOff(HtmlTableColElement element, PropertyValue value) {
        element.setChOff((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * The int from the element is boxed through ValueConverter before being wrapped, because
     * toPropertyValue is handed an object here rather than a primitive.
     */
    private PropertyValue getSpan(HtmlTableColElement element) {
        return toPropertyValue(ValueConverter.box(element.getSpan()));
    }

    /**
     * The raw value is converted to the int type, then unboxed and narrowed with intValue, so
     * setSpan always receives a primitive int. This is the same sequence the pre element binding
     * uses for its width.
     */
    private void setSpan(HtmlTableColElement element, PropertyValue value) {
        element.setSpan(ValueConverter.unbox(Convert.changeType(value.getRawValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    private PropertyValue getVAlign(HtmlTableColElement element) {
        return toPropertyValue(element.getVAlign());
    }

    private void setVAlign(HtmlTableColElement element, PropertyValue value) {
        element.setVAlign((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Returns the width text unchanged; no numeric parsing happens in this binding.
     */
    private PropertyValue getWidth(HtmlTableColElement element) {
        return toPropertyValue(element.getWidth());
    }

    private void setWidth(HtmlTableColElement element, PropertyValue value) {
        element.setWidth((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }
}
