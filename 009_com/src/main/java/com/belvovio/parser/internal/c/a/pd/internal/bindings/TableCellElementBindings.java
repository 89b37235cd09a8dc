/*
 * Exposes the cell properties of a TableCellElement to a MemberBinder under the type name
 * "HTMLTableCellElement", whose parent type is named "HTMLElement". registerProperties gives the
 * binder one getter delegate per property and, for every property except cellIndex, a setter
 * delegate as well. Each delegate casts its untyped arguments and forwards to a private get or set
 * method further down. Those methods read or write the element and convert between the element's
 * own types and PropertyValue. Getters pass their results through wrapValue from ElementBinding,
 * boxing int and boolean results with ValueConverter first, and setters convert the incoming value
 * to the element's type before assigning it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.TableCellElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Binds TableCellElement instances; the HtmlDocument given to the constructor is passed straight
 * to ElementBinding and no field of this class keeps it.
 */
public class TableCellElementBindings extends ElementBinding<TableCellElement> {
    public TableCellElementBindings(HtmlDocument document) {
        super(document);
    }

    /**
     * Both name methods return fixed literals, so every instance of this class reports the same
     * pair of type names.
     */
    @Override
    public String getTypeName() {
        return "HTMLTableCellElement";
    }

    @Override
    public String getParentTypeName() {
        return "HTMLElement";
    }

    // Registers the table cell properties; "cellIndex" has no setter.
    @Override
    protected void registerProperties(MemberBinder binder) {
        // cellIndex passes 1 where every other property below passes 3, and it passes null in
        // place of an Action2, so the binder receives no write delegate for it.
        binder.addAccessorProperty("cellIndex", 1, new Func1() {
            // Typed read helper with no @Override; the binder reaches it only through invoke,
            // which does the cast first.
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getCellIndex(target);
            }

            // The cast to TableCellElement runs before any getter, so handing this delegate any
            // other kind of object throws ClassCastException and nothing is read.
            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, null);

        // From here on each property follows one pattern: a Func1 whose invoke casts and calls the
        // private getX, and an Action2 whose invoke casts both arguments and calls the matching
        // setX.
        binder.addAccessorProperty("abbr", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getAbbr(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setAbbr(target, value);
            }

            // Both casts run before write, so a target of the wrong class or a value that is not a
            // PropertyValue fails with ClassCastException and nothing is written; a null value
            // passes the cast and only fails later, when the set method calls getValue on it.
            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        binder.addAccessorProperty("align", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getAlign(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setAlign(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        binder.addAccessorProperty("axis", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getAxis(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setAxis(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        // bgColor, like abbr, align and axis above, is a String property, so its delegates end in
        // the String conversion used by setAbbr.
        binder.addAccessorProperty("bgColor", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getBgColor(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setBgColor(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        binder.addAccessorProperty("ch", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getCh(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setCh(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        binder.addAccessorProperty("chOff", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getChOff(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setChOff(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        // colSpan is one of the three non-String writable properties, together with rowSpan (int)
        // and noWrap (boolean); their set methods take an extra coerce step that the String
        // setters skip.
        binder.addAccessorProperty("colSpan", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getColSpan(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setColSpan(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        binder.addAccessorProperty("headers", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getHeaders(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setHeaders(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        binder.addAccessorProperty("height", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getHeight(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setHeight(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        // noWrap is the only boolean property here; its getter boxes and its setter converts to
        // boolean before unboxing.
        binder.addAccessorProperty("noWrap", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getNoWrap(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setNoWrap(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        // rowSpan uses the same int conversion path as colSpan.
        binder.addAccessorProperty("rowSpan", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getRowSpan(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setRowSpan(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        binder.addAccessorProperty("scope", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getScope(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setScope(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        binder.addAccessorProperty("vAlign", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getVAlign(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setVAlign(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });

        // width is the last registration; any new property needs both a delegate pair here and its
        // private get and set methods below.
        binder.addAccessorProperty("width", 3, new Func1() {
            public PropertyValue read(TableCellElement target) {
                return TableCellElementBindings.this.getWidth(target);
            }

            @Override
            public Object invoke(Object o) {
                return read((TableCellElement) o);
            }
        }, new Action2() {
            public void write(TableCellElement target, PropertyValue value) {
                TableCellElementBindings.this.setWidth(target, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                write((TableCellElement) o, (PropertyValue) o1);
            }
        });
    }

    /**
     * Boxes the primitive int from the element with ValueConverter.box before wrapValue receives
     * it; for example, a cell whose getCellIndex returns 2 yields a boxed 2, which is then wrapped
     * into a PropertyValue.
     */
    private PropertyValue getCellIndex(TableCellElement nde) {
        return wrapValue(ValueConverter.box(nde.getCellIndex()));
    }

    /**
     * String getters hand the element's String to wrapValue unchanged, with no boxing step, unlike
     * the int and boolean getters.
     */
    private PropertyValue getAbbr(TableCellElement nde) {
        return wrapValue(nde.getAbbr());
    }

    /**
     * Converts value.getValue() with Convert.changeType toward the type from
     * ValueConverter.typeOf(String.class) and casts the result to String; a null PropertyValue
     * throws NullPointerException at getValue before the element is touched. Every other String
     * setter in this class uses the same two steps.
     */
    private void setAbbr(TableCellElement nde, PropertyValue value) {
        nde.setAbbr((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * The same read pattern as getAbbr, for the align attribute.
     */
    private PropertyValue getAlign(TableCellElement nde) {
        return wrapValue(nde.getAlign());
    }

    private void setAlign(TableCellElement nde, PropertyValue value) {
        nde.setAlign((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getAxis(TableCellElement nde) {
        return wrapValue(nde.getAxis());
    }

    private void setAxis(TableCellElement nde, PropertyValue value) {
        nde.setAxis((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * bgColor is read as a String like the other text properties; no color parsing takes place in
     * this class.
     */
    private PropertyValue getBgColor(TableCellElement nde) {
        return wrapValue(nde.getBgColor());
    }

    private void setBgColor(TableCellElement nde, PropertyValue value) {
        nde.setBgColor((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getCh(TableCellElement nde) {
        return wrapValue(nde.getCh());
    }

    private void setCh(TableCellElement nde, PropertyValue value) {
        nde.setCh((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getChOff(TableCellElement nde) {
        return wrapValue(nde.getChOff());
    }

    private void setChOff(TableCellElement nde, PropertyValue value) {
        nde.setChOff((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Same boxing as getCellIndex, applied to the column span.
     */
    private PropertyValue getColSpan(TableCellElement nde) {
        return wrapValue(ValueConverter.box(nde.getColSpan()));
    }

    /**
     * Runs two conversions in order: Convert.changeType toward int's type, then
     * ValueConverter.coerce to int.class, whose result is unboxed with intValue and passed to
     * setColSpan. This method performs no range check of its own.
     */
    private void setColSpan(TableCellElement nde, PropertyValue value) {
        nde.setColSpan(ValueConverter.coerce(Convert.changeType(value.getValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    /**
     * headers is exposed as a single String, read and written without splitting.
     */
    private PropertyValue getHeaders(TableCellElement nde) {
        return wrapValue(nde.getHeaders());
    }

    private void setHeaders(TableCellElement nde, PropertyValue value) {
        nde.setHeaders((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getHeight(TableCellElement nde) {
        return wrapValue(nde.getHeight());
    }

    private void setHeight(TableCellElement nde, PropertyValue value) {
        nde.setHeight((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Boxes the primitive boolean with ValueConverter.box, just as the int getters box their
     * values.
     */
    private PropertyValue getNoWrap(TableCellElement nde) {
        return wrapValue(ValueConverter.box(nde.getNoWrap()));
    }

    /**
     * Mirrors setColSpan with boolean in place of int: changeType toward boolean's type, coerce to
     * boolean.class, then booleanValue supplies the primitive passed to setNoWrap.
     */
    private void setNoWrap(TableCellElement nde, PropertyValue value) {
        nde.setNoWrap(ValueConverter.coerce(Convert.changeType(value.getValue(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    /**
     * Same boxing as getColSpan, for the row span.
     */
    private PropertyValue getRowSpan(TableCellElement nde) {
        return wrapValue(ValueConverter.box(nde.getRowSpan()));
    }

    /**
     * Same changeType, coerce and intValue sequence as setColSpan, ending in setRowSpan.
     */
    private void setRowSpan(TableCellElement nde, PropertyValue value) {
        nde.setRowSpan(ValueConverter.coerce(Convert.changeType(value.getValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    private PropertyValue getScope(TableCellElement nde) {
        return wrapValue(nde.getScope());
    }

    /**
     * scope is assigned as a String after conversion; this method checks no set of allowed values.
     */
    private void setScope(TableCellElement nde, PropertyValue value) {
        nde.setScope((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getVAlign(TableCellElement nde) {
        return wrapValue(nde.getVAlign());
    }

    /**
     * vAlign is converted like the other String setters; the element receives the converted text
     * unchanged.
     */
    private void setVAlign(TableCellElement nde, PropertyValue value) {
        nde.setVAlign((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getWidth(TableCellElement nde) {
        return wrapValue(nde.getWidth());
    }

    /**
     * width, like height, stays a String here and is never converted to a number.
     */
    private void setWidth(TableCellElement nde, PropertyValue value) {
        nde.setWidth((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }
}
