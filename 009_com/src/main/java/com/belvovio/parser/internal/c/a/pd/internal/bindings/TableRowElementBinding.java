/*
 * Binds an HtmlTableRowElement as "HTMLTableRowElement" beneath "HTMLElement". rowIndex,
 * sectionRowIndex and cells are registered with a getter and a null setter. align, bgColor, ch,
 * chOff and vAlign are string properties with both a getter and a setter. insertCell and
 * deleteCell are registered as methods. Getters wrap element values with toPropertyValue, except
 * cells and the cell that insertCell returns, which are cast to EventDispatcher and wrapped
 * through ElementWrapper with the script context. Both methods receive their arguments as a
 * PropertyValue array and read only the first element, converted to int.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlTableRowElement;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class TableRowElementBinding extends ElementBinding<HtmlTableRowElement> {
    public TableRowElementBinding(HtmlDocument context) {
        super(context);
    }

    @Override
    public String getElementTypeName() {
        // Type name reported for this binding; getParentTypeName places it beneath HTMLElement.
        return "HTMLTableRowElement";
    }

    @Override
    public String getParentTypeName() {
        return "HTMLElement";
    }

    // Each delegate's untyped invoke casts its arguments and forwards to the typed accessor.
    @Override
    protected void registerProperties(MemberBinder binder) {
        // Passing null for the setter registers rowIndex with no write path; sectionRowIndex and
        // cells below are registered the same way.
        binder.addProperty("rowIndex", 1, new Func1() {
            public PropertyValue apply(HtmlTableRowElement args1) {
                // The qualified TableRowElementBinding.this reaches the enclosing binding's
                // private getter, because inside the anonymous Func1 a plain this would refer to
                // the delegate.
                return TableRowElementBinding.this.getRowIndex(args1);
            }

            @Override
            public Object invoke(Object o) {
                // A target that is not an HtmlTableRowElement makes this cast throw
                // ClassCastException.
                return apply((HtmlTableRowElement) o);
            }
        }, null);

        binder.addProperty("sectionRowIndex", 1, new Func1() {
            public PropertyValue apply(HtmlTableRowElement args1) {
                return TableRowElementBinding.this.getSectionRowIndex(args1);
            }

            @Override
            public Object invoke(Object o) {
                return apply((HtmlTableRowElement) o);
            }
        }, null);

        // cells goes through getCells, which wraps an EventDispatcher instead of calling
        // toPropertyValue directly.
        binder.addProperty("cells", 1, new Func1() {
            public PropertyValue apply(HtmlTableRowElement args1) {
                return TableRowElementBinding.this.getCells(args1);
            }

            @Override
            public Object invoke(Object o) {
                return apply((HtmlTableRowElement) o);
            }
        }, null);

        // align and the four string properties after it share one pattern: a getter delegate plus
        // an Action2 that forwards to a private setter converting the value to String.
        binder.addProperty("align", 3, new Func1() {
            public PropertyValue apply(HtmlTableRowElement args1) {
                return TableRowElementBinding.this.getAlign(args1);
            }

            @Override
            public Object invoke(Object o) {
                return apply((HtmlTableRowElement) o);
            }
        }, new Action2() {
            public void accept(HtmlTableRowElement args1, PropertyValue args2) {
                TableRowElementBinding.this.setAlign(args1, args2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                // The setter's second argument must be a single PropertyValue; method delegates
                // below receive a PropertyValue array instead.
                accept((HtmlTableRowElement) o, (PropertyValue) o1);
            }
        });

        binder.addProperty("bgColor", 3, new Func1() {
            public PropertyValue apply(HtmlTableRowElement args1) {
                return TableRowElementBinding.this.getBgColor(args1);
            }

            @Override
            public Object invoke(Object o) {
                return apply((HtmlTableRowElement) o);
            }
        }, new Action2() {
            public void accept(HtmlTableRowElement args1, PropertyValue args2) {
                TableRowElementBinding.this.setBgColor(args1, args2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((HtmlTableRowElement) o, (PropertyValue) o1);
            }
        });

        binder.addProperty("ch", 3, new Func1() {
            public PropertyValue apply(HtmlTableRowElement args1) {
                return TableRowElementBinding.this.getCh(args1);
            }

            @Override
            public Object invoke(Object o) {
                return apply((HtmlTableRowElement) o);
            }
        }, new Action2() {
            public void accept(HtmlTableRowElement args1, PropertyValue args2) {
                TableRowElementBinding.this.setCh(args1, args2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((HtmlTableRowElement) o, (PropertyValue) o1);
            }
        });

        binder.addProperty("chOff", 3, new Func1() {
            public PropertyValue apply(HtmlTableRowElement args1) {
                return TableRowElementBinding.this.getChOff(args1);
            }

            @Override
            public Object invoke(Object o) {
                return apply((HtmlTableRowElement) o);
            }
        }, new Action2() {
            public void accept(HtmlTableRowElement args1, PropertyValue args2) {
                TableRowElementBinding.this.setChOff(args1, args2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((HtmlTableRowElement) o, (PropertyValue) o1);
            }
        });

        binder.addProperty("vAlign", 3, new Func1() {
            public PropertyValue apply(HtmlTableRowElement args1) {
                return TableRowElementBinding.this.getVAlign(args1);
            }

            @Override
            public Object invoke(Object o) {
                return apply((HtmlTableRowElement) o);
            }
        }, new Action2() {
            public void accept(HtmlTableRowElement args1, PropertyValue args2) {
                TableRowElementBinding.this.setVAlign(args1, args2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((HtmlTableRowElement) o, (PropertyValue) o1);
            }
        });

        // insertCell uses addMethod with a Func2 because it returns the new cell, whereas
        // deleteCell below uses addVoidMethod with an Action2 that returns nothing.
        binder.addMethod("insertCell", new Func2() {
            public PropertyValue apply(HtmlTableRowElement args1, PropertyValue[] args2) {
                return TableRowElementBinding.this.insertTableCell(args1, args2);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                // The argument list arrives as one Object and is cast to PropertyValue[], so
                // passing anything else throws ClassCastException.
                return apply((HtmlTableRowElement) o, (PropertyValue[]) o1);
            }
        });

        // deleteCell returns no value to the caller, so it is bound as a void method.
        binder.addVoidMethod("deleteCell", new Action2() {
            public void accept(HtmlTableRowElement args1, PropertyValue[] args2) {
                TableRowElementBinding.this.removeTableCell(args1, args2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((HtmlTableRowElement) o, (PropertyValue[]) o1);
            }
        });
    }

    private PropertyValue getRowIndex(HtmlTableRowElement context) {
        // The int index is boxed before toPropertyValue; sectionRowIndex below is handled the same
        // way.
        return toPropertyValue(ValueConverter.box(context.getRowIndex()));
    }

    private PropertyValue getSectionRowIndex(HtmlTableRowElement context) {
        return toPropertyValue(ValueConverter.box(context.getSectionRowIndex()));
    }

    private PropertyValue getCells(HtmlTableRowElement context) {
        // When castAs gives null the getter returns null instead of a wrapper; otherwise the
        // collection is wrapped with the current script context and converted to a PropertyValue.
        EventDispatcher item = ValueConverter.castAs(context.getCells(), EventDispatcher.class);
        return item != null ? ElementWrapper.of(item, getScriptContext()).asPropertyValue() : null;
    }

    private PropertyValue getAlign(HtmlTableRowElement context) {
        return toPropertyValue(context.getAlign());
    }

    private void setAlign(HtmlTableRowElement context, PropertyValue value) {
        // changeType returns Object, hence the String cast; the setters for bgColor, ch, chOff and
        // vAlign repeat this conversion.
        context.setAlign((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getBgColor(HtmlTableRowElement context) {
        return toPropertyValue(context.getBgColor());
    }

    private void setBgColor(HtmlTableRowElement context, PropertyValue value) {
        context.setBgColor((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getCh(HtmlTableRowElement context) {
        return toPropertyValue(context.getCh());
    }

    private void setCh(HtmlTableRowElement context, PropertyValue value) {
        context.setCh((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getChOff(HtmlTableRowElement context) {
        return toPropertyValue(context.getChOff());
    }

    private void setChOff(HtmlTableRowElement context, PropertyValue value) {
        context.setChOff((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getVAlign(HtmlTableRowElement context) {
        return toPropertyValue(context.getVAlign());
    }

    private void setVAlign(HtmlTableRowElement context, PropertyValue value) {
        context.setVAlign((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue insertTableCell(HtmlTableRowElement context, PropertyValue[] values) {
        // Only values[0] is read, so extra arguments are ignored and an empty array throws
        // ArrayIndexOutOfBoundsException. Unlike the property setters, this uses
        // getPrimitiveValue. For example, an argument of 2 is changed to int, unboxed to 2, and
        // passed to insertCell(2), and the returned cell then goes through castAs.
        EventDispatcher item = ValueConverter.castAs(
            context.insertCell(ValueConverter.unbox(Convert.changeType(values[0].getPrimitiveValue(), ValueConverter.toType(int.class)), int.class)),
            EventDispatcher.class);
        // Same null check and wrapping as getCells, so a null from castAs reaches the caller as
        // null.
        return item != null ? ElementWrapper.of(item, getScriptContext()).asPropertyValue() : null;
    }

    private void removeTableCell(HtmlTableRowElement context, PropertyValue[] values) {
        // The index follows the same path as in insertTableCell, first argument through
        // getPrimitiveValue, changeType and unbox, but nothing is returned.
        context.deleteCell(ValueConverter.unbox(Convert.changeType(values[0].getPrimitiveValue(), ValueConverter.toType(int.class)), int.class));
    }
}
